/*
 * Starts activities from URLs and package queries. handleUrl routes WebView links to external
 * apps, agreement dialogs or the WebView itself. Other helpers find the launcher activity, install
 * an APK and start the game box. startApp is the shared launcher: it resolves the VIEW intent
 * first and shows a toast instead of failing when no app can handle it.
 */
package com.qw7277.sdk.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;
import android.text.TextUtils;
import android.webkit.WebView;

import com.qw7277.sdk.dialog.AgreementDialog;

import java.io.File;
import java.net.URLEncoder;
import java.util.List;

public class IntentUtils {

    /**
     * 获取主启动Activity的类名
     * @param context
     * @return
     */
    public static String getLauncherActivity(Context context) {
        // Limited to this app's own package. Returns the first matching class name, or "" when
        // none is found.
        Intent intent = new Intent("android.intent.action.MAIN", null);
        intent.addCategory("android.intent.category.LAUNCHER");
        intent.setPackage(context.getPackageName());
        // 通过getPackageManager()的queryIntentActivities方法遍历,得到所有能打开的activity的类名
        List<ResolveInfo> list = context.getPackageManager().queryIntentActivities(intent, 0);
        if(list.size() == 0)
            return "";

        return list.get(0).activityInfo.name;
    }

    public static void handleUrl(Context context, String[] schemeArr, String url, WebView webView) {
        if(TextUtils.isEmpty(url))
            return;

        // 包含特定scheme的url交由外部应用打开
        if(schemeArr != null && schemeArr.length > 0){
            // Schemes are tried in order. A match returns only if startApp actually launched
            // something; otherwise the rules below still apply.
            for(String scheme : schemeArr){
                if(url.startsWith(scheme) && startApp(context, url))
                    return;
            }
        }

        // Substring checks run before prefix checks, so a "weixin:" URL containing "outLinkBro=1"
        // takes the browser branch. A URL containing both agreement markers gets 1002.
        if(url.contains("yhxy") || url.contains("ysxy")) {
            int agreementFlag = 1001;
            if (url.contains("yhxy"))
                agreementFlag = 1002;

            AgreementDialog agreementDialog = new AgreementDialog(context, agreementFlag);
            agreementDialog.show();
        } else if (url.contains("outLinkBro=1")) {
            // 打开系统浏览器
            startApp(context, url.replace("outLinkBro=1", ""));
        } else if (url.startsWith("weixin:")) {
            // 安装微信拉起微信
            if (AndroidTools.isAppInstalled(context, "com.tencent.mm"))
                startApp(context, url);
            else
                SDKToast.showToast(MResource.getStringByName(context, "string", "new7277_no_install_wechat"));
        } else if (url.startsWith("alipays:")) {
            // 安装了支付宝 拉起支付宝
            if (AndroidTools.isAppInstalled(context, "com.eg.android.AlipayGphone"))
                startApp(context, url);
            else
                SDKToast.showToast(MResource.getStringByName(context, "string", "new7277_no_install_alipay"));
        } else if (url.contains("work.weixin.qq.com")) {
            // 拉起企业微信
            if(!AndroidTools.isAppInstalled(context, "com.tencent.mm"))
                SDKToast.showToast(MResource.getStringByName(context, "string", "new7277_no_install_wechat"));

            // "/ca/" URLs are URL-encoded after "?caschema=1" is added and appended to the profile
            // scheme. "/kfid/" URLs are inserted as they are. Other paths launch nothing. The
            // not-installed toast above does not stop the attempt.
            String weixinUrl = "";
            if (url.contains("work.weixin.qq.com/ca/"))
                weixinUrl = "weixin://biz/ww/profile/"+ URLEncoder.encode(url+"?caschema=1");
            else if (url.contains("work.weixin.qq.com/kfid/"))
                weixinUrl  = String.format("weixin://biz/ww/kefu/%s?schema=1&refkey=", url);

            if(!TextUtils.isEmpty(weixinUrl))
                startApp(context, weixinUrl);
        } else if (url.startsWith("tel:")) {
            // tel: links go to an external dialer-style handler. If none exists, startApp shows
            // its toast.
            startApp(context, url);
        }  else {
            // Everything else loads in the given WebView, so webView must be non-null for these
            // URLs.
            LogUtil.d("使用内置WebView加载:" + url);
            webView.loadUrl(url);
        }
    }

    public static void installApk(Context context, String apkPath, String url) {
        LogUtil.d("安装Apk："+ apkPath);
        try{
            File file = new File(apkPath);
            // NEW_TASK is needed because context may not be an Activity.
            Intent intent = new Intent(Intent.ACTION_VIEW); // 由于没有在Activity环境下启动Activity,设置下面的标签
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK); // 7.0以上需要添加临时读取权限
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
                //android 7.0以上安装app方法
                Uri apkOutUri = FileProvider.getUriForFile(context, context.getPackageName() + ".provider", file);
                intent.setDataAndType(apkOutUri, "application/vnd.android.package-archive");
            } else {
                intent.setDataAndType(Uri.fromFile(file),"application/vnd.android.package-archive");
            }

            // Any failure, including a missing provider or no installer, ends in a toast rather
            // than a crash.
            context.startActivity(intent);
        }catch (Exception e){
            // 无法启动安装界面
            SDKToast.showToast(MResource.getStringByName(context, "string", "new7277_install_fail_message"));
            e.printStackTrace();
        }
    }

    /**
     * 判断是否安装了指定app
     * @param packageName 包名
     * @return 是否安装
     */
    public static boolean isAppInstalled(Context context, String packageName) {
        final PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        try {
            packageInfo = packageManager.getPackageInfo(packageName, PackageManager.GET_ACTIVITIES);
        } catch (PackageManager.NameNotFoundException e) {
            packageInfo = null;
        }

        // Returns false only when the package lookup throws NameNotFoundException.
        return packageInfo != null;
    }

    public static void openWeChat(Context context, String url){
        if(TextUtils.isEmpty(url))
            return;

        // Same rules as the matching part of handleUrl, but with the prefix check first. URLs
        // matching none of the three rules are ignored.
        if (url.startsWith("weixin:")) {
            // 安装微信拉起微信
            if (AndroidTools.isAppInstalled(context, "com.tencent.mm"))
                startApp(context, url);
            else
                SDKToast.showToast(MResource.getStringByName(context, "string", "new7277_no_install_wechat"));
        }else if (url.contains("outLinkBro=1")) {
            // 打开系统浏览器
            startApp(context, url.replace("outLinkBro=1", ""));
        }else if (url.contains("work.weixin.qq.com")) {
            // 拉起企业微信
            if(!AndroidTools.isAppInstalled(context, "com.tencent.mm"))
                SDKToast.showToast(MResource.getStringByName(context, "string", "new7277_no_install_wechat"));

            String weixinUrl = "";
            if (url.contains("work.weixin.qq.com/ca/"))
                weixinUrl = "weixin://biz/ww/profile/"+ URLEncoder.encode(url+"?caschema=1");
            else if (url.contains("work.weixin.qq.com/kfid/"))
                weixinUrl  = String.format("weixin://biz/ww/kefu/%s?schema=1&refkey=", url);

            if(!TextUtils.isEmpty(weixinUrl))
                startApp(context, weixinUrl);
        }
    }

    public static boolean startApp(Context context, String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // resolveActivity is null when no app handles the URL. The toast then shows the message
        // followed by the URL.
        if(intent.resolveActivity(context.getPackageManager()) != null) {
            context.startActivity(intent);
            return true;
        } else {
            SDKToast.showToast(MResource.getStringByName(context,"string", "new7277_cannot_open") + url);
            return false;
        }
    }

    public static boolean startAppResult(Activity activity, String url, int resultFlag){
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));

        // No NEW_TASK flag is set here. resultFlag is the request code that comes back in the
        // activity's onActivityResult.
        if(intent.resolveActivity(activity.getPackageManager()) != null){
            activity.startActivityForResult(intent, resultFlag);
            return true;
        } else {
            SDKToast.showToast(MResource.getStringByName(activity,"string", "new7277_cannot_open") + url);
            return false;
        }
    }

    public static void startGameBox(Context context, String authParam){
        // Unlike startApp, the action is not resolved first, so startActivity throws if no app
        // handles it.
        Intent intent = new Intent("com.qw7277.game.ACTION_START");
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.putExtra("AuthParams", authParam);
        context.startActivity(intent);
    }
}
