/*
 * Static helpers over the Android Context: unit conversion, manifest meta-data and package
 * lookups, device and network descriptions, asset property loading, channel lookup among the APK's
 * own zip entries, and small input checks. Many lookups catch their exceptions and fall back to a
 * default such as an empty string, null, 0 or WRAP_CONTENT instead of throwing. The only mutable
 * shared state is lastClickTime, which isFastClick reads and overwrites on every call.
 */
package com.qw7277.sdk.utils;

import android.Manifest;
import android.content.ComponentName;
import android.content.Context;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.view.ViewGroup;
import android.webkit.WebSettings;

import com.qw7277.sdk.constant.SDKConstant;

import java.io.IOException;
import java.io.InputStream;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.Properties;
import java.util.regex.Pattern;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;

public class AndroidTools {

  /**
   * Window in milliseconds within which a call to isFastClick counts as fast; lastClickTime is
   * static and taken without any lock.
   */
  private static final int FAST_CLICK_DELAY_TIME = 3000;
  private static long lastClickTime = 0;

  public static int dpToPx(Context context, float dp) {
    final float scale = context.getResources().getDisplayMetrics().density;
    // Adding 0.5 before truncating rounds to the nearest pixel: 10 dp at density 2.625 gives 26.25
    // + 0.5, which becomes 26.
    return (int) (dp * scale + 0.5f);
  }

  public static String getActivityMetaData(
      Context context, Class<?> activityClass, String metaKey) {
    try {
      ComponentName cn = new ComponentName(context, activityClass);
      ActivityInfo info =
          context.getPackageManager().getActivityInfo(cn, PackageManager.GET_META_DATA);
      Bundle bundle = info.metaData;
      if (bundle != null) {
        // Bundle.getString returns null for a missing key or a non-string value, so null can still
        // come back; "" is returned only when the activity is not found or has no meta-data.
        return bundle.getString(metaKey);
      }
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return "";
  }

  public static String getAndroidID(Context context) {
    return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
  }

  public static String getAndroidSDKVersion() {
    int version = Build.VERSION.SDK_INT;
    // The API level is appended with no space, so level 29 gives "Android29".
    return "Android" + version;
  }

  public static String getAppName(Context context) {
    PackageManager pm = context.getPackageManager();
    PackageInfo packageInfo;
    String appName = null;
    try {
      packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
      int labelRes = packageInfo.applicationInfo.labelRes;
      CharSequence nonLocalizedLabel = packageInfo.applicationInfo.nonLocalizedLabel;
      // A label resource takes priority over the plain label; with neither, or when the package
      // lookup fails, null is returned.
      if (labelRes != 0) {
        appName = context.getResources().getString(labelRes);
      } else if (nonLocalizedLabel != null) {
        appName = nonLocalizedLabel.toString();
      }
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return appName;
  }

  public static Map<String, String> getAssetPropConfig(Context context, String assetFileName) {
    try (InputStream inputStream = context.getAssets().open(assetFileName)) {
      Properties properties = new Properties();
      properties.load(inputStream);
      Map<String, String> propMap = new HashMap<>();
      for (Map.Entry<Object, Object> entry : properties.entrySet()) {
        String key = entry.getKey().toString().trim();
        String value = entry.getValue().toString().trim();
        // Keys and values are trimmed; if two keys trim to the same text, the first one met while
        // iterating the Properties is kept.
        if (!propMap.containsKey(key)) {
          propMap.put(key, value);
        }
      }
      return propMap;
    } catch (Exception e) {
      e.printStackTrace();
    }
    // Returns null on any failure, including a missing asset.
    return null;
  }

  public static String getDeviceInfo(Context context) {
    String model = android.os.Build.MODEL;
    String sdkVersion = android.os.Build.VERSION.RELEASE;
    String network = getNetworkState(context);
    // The parts are joined by single spaces; when offline, network is empty, which leaves two
    // spaces in the text.
    return android.os.Build.MANUFACTURER + " " + model + " " + network + " Android " + sdkVersion;
  }

  public static String getIMEI(Context context) {
    // Starts from SDKConstant.defaultDeviceID, which is also returned when the permission is
    // missing, the lookup throws, or it yields an empty value.
    String deviceID = SDKConstant.defaultDeviceID;
    if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
        != PackageManager.PERMISSION_GRANTED) {
      LogUtil.d("没有权限");
      return deviceID;
    }
    try {
      TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
      if (tm != null) {
        // getImei is used from API 26 upward and getDeviceId below that.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
          deviceID = tm.getImei();
        } else {
          deviceID = tm.getDeviceId();
        }
      }
    } catch (Exception e) {
      e.printStackTrace();
    }

    if (TextUtils.isEmpty(deviceID)) {
      deviceID = SDKConstant.defaultDeviceID;
    }

    return deviceID;
  }

  public static String getLanguageTag() {
    String language = Locale.getDefault().getLanguage();
    String country = Locale.getDefault().getCountry();

    if (language.equals("zh")) {
      // Chinese with an HK, TW or MO country gives zh-Hant, other Chinese gives zh-Hans, and every
      // other language gives en.
      if (country.contains("HK") || country.contains("TW") || country.contains("MO")) {
        return "zh-Hant";
      }
      return "zh-Hans";
    } else {
      return "en";
    }
  }

  public static String getLogicChannel(Context context, String channelName) {
    String apkPath = context.getApplicationInfo().sourceDir;
    String fileStart = "META-INF/" + channelName;
    String replaceName = channelName + "_";
    // Returns the first entry whose name starts with "META-INF/" plus channelName, with every
    // channelName + "_" removed: for channel "ch", "META-INF/ch_abc" gives "META-INF/abc". It
    // returns null when nothing matches or the APK cannot be read.
    try (ZipFile zipFile = new ZipFile(apkPath)) {
      for (Enumeration<? extends ZipEntry> entries = zipFile.entries(); entries.hasMoreElements(); ) {
        ZipEntry entry = entries.nextElement();
        String entryName = entry.getName();
        if (entryName.startsWith(fileStart)) {
          return entryName.replace(replaceName, "");
        }
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return null;
  }

  public static String getMetaData(Context context, String key) {
    try {
      ApplicationInfo info =
          context
              .getPackageManager()
              .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
      if (info.metaData != null && info.metaData.containsKey(key)) {
        // Concatenation turns any meta-data type into text, so an integer value 123 comes back as
        // "123".
        return "" + info.metaData.get(key);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return "";
  }

  public static String getNetworkState(Context context) {
    ConnectivityManager
            connManager =
            (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = connManager.getActiveNetworkInfo();
    String network = "";
    // Returns "" when no network is active or the type is neither Wi-Fi nor mobile; Wi-Fi gives
    // "WIFI" and mobile is classed by subtype.
    if (info != null && info.isAvailable()) {
      if (info.getType() == ConnectivityManager.TYPE_WIFI) {
        network = "WIFI";
      } else if (info.getType() == ConnectivityManager.TYPE_MOBILE) {
        String subTypeName = info.getSubtypeName();
        int subType = info.getSubtype();
        switch (subType) {
          //2g
          case TelephonyManager.NETWORK_TYPE_GPRS:
          case TelephonyManager.NETWORK_TYPE_EDGE:
          case TelephonyManager.NETWORK_TYPE_CDMA:
          case TelephonyManager.NETWORK_TYPE_1xRTT:
          case TelephonyManager.NETWORK_TYPE_IDEN:
            network = "2G";
            break;
          //3g
          case TelephonyManager.NETWORK_TYPE_UMTS:
          case TelephonyManager.NETWORK_TYPE_EVDO_0:
          case TelephonyManager.NETWORK_TYPE_EVDO_A:
          case TelephonyManager.NETWORK_TYPE_HSDPA:
          case TelephonyManager.NETWORK_TYPE_HSUPA:
          case TelephonyManager.NETWORK_TYPE_HSPA:
          case TelephonyManager.NETWORK_TYPE_EVDO_B:
          case TelephonyManager.NETWORK_TYPE_HSPAP:
          case TelephonyManager.NETWORK_TYPE_EHRPD:
            network = "3G";
            break;
          //4g
          case TelephonyManager.NETWORK_TYPE_LTE:
            network = "4G";
            break;
          // Subtypes not listed above are matched by name against the three 3G standards; anything
          // else returns the raw subtype name.
          default:
            // 中国移动 联通 电信 三种3G制式
            if (subTypeName.equalsIgnoreCase("TD-SCDMA")
                || subTypeName.equalsIgnoreCase("WCDMA")
                || subTypeName.equalsIgnoreCase("CDMA2000")) {
              network = "3G";
            } else {
              network = subTypeName;
            }
            break;
        }
      }
    }
    return network;
  }

  public static String getUserAgent(Context context) {
    // API 17 and later ask WebSettings; older versions go through LegacyUAHelper and return "" if
    // it throws.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
      return WebSettings.getDefaultUserAgent(context.getApplicationContext());
    } else {
      // Android 4.2以前
      try {
        return LegacyUAHelper.getUA(context);
      } catch (Exception e) {
        e.printStackTrace();
        return "";
      }
    }
  }

  public static int getVersionCode(Context context) {
    PackageManager pm = context.getPackageManager();
    try {
      PackageInfo packageInfo = pm.getPackageInfo(context.getPackageName(), 0);
      // 0 comes back only when the app's own package is not found.
      return packageInfo.versionCode;
    } catch (PackageManager.NameNotFoundException e) {
      e.printStackTrace();
    }
    return 0;
  }

  public static boolean hasReadPhonePermission(Context context) {
    return ContextCompat.checkSelfPermission(context, Manifest.permission.READ_PHONE_STATE)
        == PackageManager.PERMISSION_GRANTED;
  }

  public static boolean isAppInstalled(Context context, String packageName) {
    PackageManager pm = context.getPackageManager();
    PackageInfo packageInfo;
    try {
      // Only whether the package is found matters.
      packageInfo = pm.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
    } catch (PackageManager.NameNotFoundException e) {
      packageInfo = null;
    }
    return packageInfo != null;
  }

  public static boolean isFastClick() {
    boolean flag = false;
    long curClickTime = System.currentTimeMillis();
    // The first call compares against 0 and so is never fast; every call, fast or not, resets the
    // timestamp, so taps every 2 s stay fast for as long as they go on.
    if ((curClickTime - lastClickTime) < FAST_CLICK_DELAY_TIME) {
      flag = true;
    }
    lastClickTime = curClickTime;
    return flag;
  }

  public static boolean isNetworkAvailable(Context context) {
    ConnectivityManager connManager =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    if (connManager == null) {
      return false;
    }
    NetworkInfo info = connManager.getActiveNetworkInfo();
    // True only for an active network that reports itself connected; available but not yet
    // connected counts as false.
    return (info != null && info.isConnected());
  }

  public static boolean isNumber(String input) {
    // The * lets the empty string match, so isNumber("") is true; only ASCII digits pass, with no
    // sign or decimal point.
    Pattern pattern = Pattern.compile("[0-9]*");
    return pattern.matcher(input).matches();
  }

  public static boolean isPhone(String phone) {
    // Exactly eleven digits beginning with 1; a leading + or any space makes the match fail.
    String regex = "^(1)\\d{10}$";
    return Pattern.compile(regex).matcher(phone).matches();
  }

  public static boolean isPortrait(Context context) {
    return context.getResources().getConfiguration().orientation
        == Configuration.ORIENTATION_PORTRAIT;
  }

  /**
   * Examples with screenSize 1080: "50%" gives 540, "12.5%" gives 135, "300" gives 300, and "",
   * "abc" or "5.5" give WRAP_CONTENT.
   */
  public static int parseDimension(String size, int screenSize) {
    if (TextUtils.isEmpty(size)) {
      return ViewGroup.LayoutParams.WRAP_CONTENT;
    }
    if (size.endsWith("%")) {
      float percentage;
      try {
        percentage = Float.parseFloat(size.substring(0, size.length() - 1));
      } catch (NumberFormatException e) {
        LogUtil.e(e.getMessage());
        return ViewGroup.LayoutParams.WRAP_CONTENT;
      }
      return (int) (screenSize * (percentage / 100));
    }
    try {
      return Integer.parseInt(size);
    } catch (NumberFormatException e) {
      LogUtil.e(e.getMessage());
    }
    return ViewGroup.LayoutParams.WRAP_CONTENT;
  }

  public static int pxToDp(Context context, int px) {
    float scale = context.getResources().getDisplayMetrics().density;
    // Truncates with no rounding, so 27 px at density 2.625 (10.28 dp) gives 10.
    return (int) (px / scale);
  }
}
