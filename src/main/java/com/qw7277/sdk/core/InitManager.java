/*
 * Drives SDK start-up on one shared instance. It loads manifest meta-data into
 * SDKConstant.metaInfo, resolves the client (channel) id from several packaging sources, gets the
 * OAID and sends the activation, and fetches the game configuration into SDKConstant.gameConfig.
 * The host flow runs initHost. On a reply, or after a failure on a domain that CheckHost finds
 * working, it sets the API host and calls startActive, which may ask the server for a channel id.
 * Results travel through listener callbacks and shared static fields in SDKConstant, SDKUrls and
 * HttpParams, so the channel and activation steps depend on metaInfo being loaded first.
 */
package com.qw7277.sdk.core;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.bytedance.hume.readapk.HumeSDK;
import com.google.gson.Gson;
import com.kwai.monitor.payload.TurboHelper;
import com.qw7277.sdk.bean.MetaInfo;
import com.qw7277.sdk.constant.SDKConstant;
import com.qw7277.sdk.interfaces.ConfigInitListener;
import com.qw7277.sdk.interfaces.PermissionListener;
import com.qw7277.sdk.mvp.BaseView;
import com.qw7277.sdk.mvp.model.ChannelInfoModel;
import com.qw7277.sdk.mvp.model.GameConfigModel;
import com.qw7277.sdk.mvp.model.HostModel;
import com.qw7277.sdk.mvp.presenter.ActivePresenter;
import com.qw7277.sdk.mvp.presenter.ChannelInfoPresenter;
import com.qw7277.sdk.mvp.presenter.GameConfigPresenter;
import com.qw7277.sdk.mvp.presenter.HostPresenter;
import com.qw7277.sdk.mvp.view.ChannelInfoView;
import com.qw7277.sdk.mvp.view.GameConfigView;
import com.qw7277.sdk.mvp.view.HostView;
import com.qw7277.sdk.network.HttpParams;
import com.qw7277.sdk.network.SDKUrls;
import com.qw7277.sdk.open.SDKApp;
import com.qw7277.sdk.report.ReportDispatcher;
import com.qw7277.sdk.utils.AndroidTools;
import com.qw7277.sdk.utils.CrashUtil;
import com.qw7277.sdk.utils.LogUtil;
import com.qw7277.sdk.utils.NetworkTester;
import com.qw7277.sdk.utils.OAIDUtil;
import com.qw7277.sdk.utils.SDKToast;
import com.qw7277.sdk.utils.SPUtils;
import com.qw7277.sdk.utils.permission.PermissionCallback;
import com.qw7277.sdk.utils.permission.PermissionHelper;
import com.tencent.vasdolly.helper.ChannelReaderUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class InitManager {

    /**
     * Set before the OAID request starts, so only the first initOAID call ever requests ids. Later
     * calls, even after a failed lookup, return without invoking their listener.
     */
    private boolean isGetOAID = false;
    /**
     * The config callbacks read this through InitManager.this, so a second initServerConfig call
     * sends the replies of an earlier, still pending request to the newer listener.
     */
    private ConfigInitListener mConfigInitListener;
    private Activity mActivity;

    public static InitManager get() {
        return InitManagerHolder.INSTANCE;
    }

    /**
     * The JVM initializes this holder class once, on the first get(), so concurrent first calls
     * share one instance.
     */
    private static final class InitManagerHolder {
        static final InitManager INSTANCE = new InitManager();
    }

    private InitManager() {

    }

    private void initCrash(Context context) {
        LogUtil.d("initCrash");
        // Crash capture is set up with the context before reportCrash is called, and both run on
        // every initLocalConfig call.
        CrashUtil.getInstance().init(context);
        CrashUtil.getInstance().reportCrash();
    }

    /*获取OAID（只获取一次），结果通过监听返回*/
    public void initOAID(Context context, OAIDUtil.OAIDListener oaidListener) {
        if (isGetOAID) return;
        isGetOAID = true;
        OAIDUtil oaidUtil = new OAIDUtil(oaidListener);
        oaidUtil.getDeviceIds(context);
    }

    //初始化并获取Host，获取成功后检查激活
    public void initHost() {
        new HostPresenter(new HostView() {
            @Override
            public void hostSuccess(HostModel.Host host) {
                if (!TextUtils.isEmpty(host.getTimestamp())) {
                    try {
                        // Offset in whole seconds between the server and device clocks. For
                        // example, a timestamp of "5000" with a local clock of 4990000 ms gives
                        // 5000 - 4990 = 10. A non-numeric timestamp is ignored and the previous
                        // offset is kept.
                        SDKConstant.TIMESTAMP_OFFSET = Long.parseLong(host.getTimestamp()) - System.currentTimeMillis() / 1000;
                    } catch (Exception ignored) {
                    }
                }
                SDKUrls.setHost(host.getDomainName());
                // startActive runs only after a host is known, either here or in CheckHost.
                startActive();
            }

            // On failure, activation is deferred to CheckHost, which calls startActive only when
            // one of its domains responds.
            @Override
            public void hostFailed(String msg) {
                //服务器连接失败时检测备用域名的连通性
                CheckHost();
            }
        }).initHost();
    }

    //初始化渠道号（data参数和Cpack使用）
    public void initChannelInfo(Context context) {
        LogUtil.d("initChannelInfo");
        // A channel id saved earlier by getChannelIdByServer wins over every packaged source and
        // ends the lookup. This method writes into SDKConstant.metaInfo, and initMetaData replaces
        // that object, so initMetaData has to run before this.
        String channel = SPUtils.getInstance().getString("channel_id");
        if (!TextUtils.isEmpty(channel)) {
            SDKConstant.metaInfo.setClientId(channel);
            LogUtil.d("服务器返回的渠道号：" + SDKConstant.metaInfo.getClientId());
            return;
        }

        //渠道号优先级（后面优先级低于前面，如果前面有值则不再继续）
        //1、服务器
        //2、V2自定义渠道号
        //3、Readn V1获取渠道
        //4、抖音Hume 获取渠道
        //5、快手 Turbo获取渠道
        //6、广点通 加固 获取渠道

        /*2、V2自定义渠道号*/
        channel = ChannelReaderUtil.getChannel(context);
        // Only dash-separated values count at this step, and the part before the first dash is
        // kept, so "12-abc" gives "12". Values without a dash fall through and may still be
        // accepted unchanged by the last step.
        if (!TextUtils.isEmpty(channel) && channel.contains("-")) {
            String[] channelArr = channel.split("-");
            SDKConstant.metaInfo.setClientId(channelArr[0]);
            LogUtil.d("我们的V2分包号：" + SDKConstant.metaInfo.getClientId());
            return;
        }

        /*3、Readn V1获取渠道*/
        channel = AndroidTools.getLogicChannel(context, "sid");
        if (!TextUtils.isEmpty(channel)) {
            // Keeps the text after the first "/", so "abc/34" gives "34". With no slash, indexOf
            // returns -1 and the whole value is kept.
            SDKConstant.metaInfo.setClientId(channel.substring(channel.indexOf("/") + 1));
            LogUtil.d("我们的V1分包号：" + SDKConstant.metaInfo.getClientId());
            return;
        }

        /*4、抖音Hume 获取渠道*/
        channel = HumeSDK.getChannel(context);
        // An empty result, or one equal to the fixed literal compared here, counts as no channel.
        if (!TextUtils.isEmpty(channel) && !channel.equals("bytedance_hume")) {
            SDKConstant.metaInfo.setClientId(channel);
            LogUtil.d("抖音分包号：" + SDKConstant.metaInfo.getClientId());
            return;
        }

        /*5、快手 Turbo获取渠道*/
        channel = TurboHelper.getChannel(context);
        // Accepted only when AndroidTools.isNumber approves the value.
        if (!TextUtils.isEmpty(channel) && AndroidTools.isNumber(channel)) {
            SDKConstant.metaInfo.setClientId(channel);
            LogUtil.d("快手分包号：" + SDKConstant.metaInfo.getClientId());
            return;
        }
        /*6、广点通 加固 获取渠道*/
        channel = ChannelReaderUtil.getChannel(context);
        // Last resort: any non-empty value from ChannelReaderUtil is used as is. If every step is
        // empty, clientId keeps whatever value metaInfo already held.
        if (!TextUtils.isEmpty(channel)) {
            SDKConstant.metaInfo.setClientId(channel);
            LogUtil.d("广点通分包号：" + SDKConstant.metaInfo.getClientId());
        }
    }

    //获取服务器游戏配置
    public void initServerConfig(ConfigInitListener listener) {
        this.mConfigInitListener = listener;
        new GameConfigPresenter(new GameConfigView() {
            @Override
            public void initSuccess(String result) {
                try {
                    JSONObject resultJson = new JSONObject(result);
                    // Any code other than 1 is treated as a server-side failure, and the raw
                    // response goes to onFailed.
                    if (resultJson.getInt("code") != 1) {
                        InitManager.this.mConfigInitListener.onFailed(result);
                        return;
                    }
                    // A missing "code" or "data" key, or non-JSON text, raises JSONException and
                    // is reported as a data error with the response attached.
                    JSONObject dataJson = resultJson.getJSONObject("data");
                    Gson gson = new Gson();
                    // Both the parsed object and the raw JSON of data are stored in SDKConstant
                    // before onSuccess fires, so listeners can read them at once.
                    SDKConstant.gameConfig = gson.fromJson(dataJson.toString(), GameConfigModel.GameConfig.class);
                    SDKConstant.gameConfigStr = dataJson.toString();
                    InitManager.this.mConfigInitListener.onSuccess();
                } catch (JSONException e) {
                    InitManager.this.mConfigInitListener.onFailed("数据异常:" + result);
                    e.printStackTrace();
                }
            }

            @Override
            public void initFailed(String msg) {
                InitManager.this.mConfigInitListener.onFailed(msg);
            }
        }).initGame();
    }

    //检查服务器渠道号，并应用本地保存的自定义地址
    private void startActive() {
        // The saved custom address replaces only the page base (SDKUrls.setBaseUrl); the channel
        // lookup in CheckServerId goes to the api base, which setHost has already set.
        InitManager.get().CheckServerId();

        String url = SPUtils.getInstance().getString("customUrl");
        if (!TextUtils.isEmpty(url)) {
            SDKUrls.setBaseUrl(url);
        }
    }

    //获取OAID后进行激活
    public void active(Context context) {
        LogUtil.d("初始化OAID");
        // The OAID is both stored globally and passed to activation. Because initOAID runs only
        // once, a second active(Context) call sends no second activation.
        InitManager.get().initOAID(context, new OAIDUtil.OAIDListener() {
            @Override
            public void onIdsValid(String oaid) {
                SDKConstant.OAID = oaid;
                LogUtil.d("初始化OAID完成" + oaid);
                InitManager.get().active(context, oaid);
            }
        });
    }

    public void active(Context context, String oaid) {
        // The game id is read fresh from the manifest, not from metaInfo. The client id comes from
        // metaInfo, so channel resolution should already have run.
        String QNGameId = getMetaData(context, "QNGameId");
        // The empty view means the activation result is not handled here.
        new ActivePresenter(new BaseView() {

        }).active(QNGameId, SDKConstant.metaInfo.getClientId(), oaid);
    }

    public void initLocalConfig(Activity activity) {
        LogUtil.d("initLocalConfig");
        // A null activity throws NullPointerException. Otherwise the activity is kept and crash
        // capture is set up with it.
        if (activity == null) {
            throw new NullPointerException("context不能为空！");
        } else {
            mActivity = activity;
            InitManager.get().initCrash(activity);
        }
    }

    //初始化MetaData配置
    public void initMetaData(Context context) {
        LogUtil.d("initMetaData");
        Gson gson = new Gson();
        String metaInfoStr = SPUtils.getInstance().getString("meta_info");
        MetaInfo metaInfo;
        // Reuses the copy saved under "meta_info". Without one, it starts from an empty MetaInfo.
        if (TextUtils.isEmpty(metaInfoStr)) {
            metaInfo = new MetaInfo();
        } else {
            metaInfo = gson.fromJson(metaInfoStr, MetaInfo.class);
        }
        String localGameId = metaInfo.getQNGameId();
        String gameId = getMetaData(context, "QNGameId");

        // The manifest is re-read only when no game id is cached or the cached one differs from
        // the manifest's. With a matching id, changes to other manifest keys are not picked up.
        if (TextUtils.isEmpty(localGameId) || !localGameId.equals(gameId)) {
            if (!TextUtils.isEmpty(localGameId) && !localGameId.equals(gameId)) {
                LogUtil.d("保存的GameId和Manifest里的不一致，重新加载");
            }
            //调试日志开关，只接受Manifest配置
            metaInfo.setDebugLog(getMetaData(context, "debugLog"));

            //文案初始化
            metaInfo.setTitle(getMetaData(context, "title"));
            metaInfo.setCompany(getMetaData(context, "company"));

            //SDK、渠道分配参数
            metaInfo.setQNGameId(getMetaData(context, "QNGameId"));
            metaInfo.setQNAppKey(getMetaData(context, "QNAppKey"));

            metaInfo.setPermissionStatement(getMetaData(context, "permissStatement"));
            metaInfo.setPayJump(getMetaData(context, "payJump"));

            metaInfo.setTtAppId(getMetaData(context, "ttAppId"));

            metaInfo.setKsAppId(getMetaData(context, "ksAppId"));
            metaInfo.setKsAppName(getMetaData(context, "ksAppName"));

            metaInfo.setRyAppKey(getMetaData(context, "ryAppKey"));

            metaInfo.setGdtAppId(getMetaData(context, "gdtAppId"));
            metaInfo.setGdtSecretKey(getMetaData(context, "gdtSecretKey"));

            SPUtils.getInstance().setString("meta_info", gson.toJson(metaInfo));
        }
        LogUtil.d("meta-data参数信息" + metaInfo.toString());
        // Replaces the previous SDKConstant.metaInfo object along with any clientId set on it
        // before this call.
        SDKConstant.metaInfo = metaInfo;

        String log = metaInfo.getDebugLog();
        // Logging is on only for the exact string "true". Messages logged above this line follow
        // the previous setting.
        LogUtil.enable = log != null && log.equals("true");
    }

    private String getMetaData(Context context, String key) {
        return AndroidTools.getMetaData(context, key);
    }

    public void initReportSDK(final Activity activity) {
        ReportDispatcher.get().init(activity);
    }

    //初始化权限
    public void initPermission(final Activity activity, final PermissionListener permissionListener) {
        LogUtil.d("初始化权限");
        // The permission prompt is possible only on API 23 to 29 (M to Q). Outside that range the
        // listener finishes immediately.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M || Build.VERSION.SDK_INT > Build.VERSION_CODES.Q) {
            permissionListener.onFinish();
        } else {
            // Reads the server config, so this must run after initServerConfig has succeeded, as
            // SDKManager does.
            String isPermissionAuth = SDKConstant.gameConfig.getIsPermissAuth();
            if (!isPermissionAuth.equals("Y")) {
                permissionListener.onFinish();
            } else {
                // Any saved denial stops future prompts, so the user is asked only until the first
                // refusal.
                String denied_permissions = SPUtils.getInstance().getString("denied_permissions");
                if (!TextUtils.isEmpty(denied_permissions)) {
                    permissionListener.onFinish();
                } else {
                    PermissionHelper.requestPermission(activity, new String[]{"android.permission.READ_PHONE_STATE"}, new PermissionCallback() {
                        @Override
                        public void onComplete(List<String> granted, List<String> denied, List<String> never) {
                            if (denied.size() > 0) {
                                // Only the first denied permission is stored. Later checks use its
                                // presence, not its value.
                                SPUtils.getInstance().setString("denied_permissions", denied.get(0));
                            }
                            // The IMEI is read whether or not the permission was granted, and
                            // onFinish is called in every case.
                            HttpParams.imei = AndroidTools.getIMEI(SDKApp.getContext());
                            permissionListener.onFinish();
                        }
                    });
                }
            }
        }
    }

    public void CheckServerId() {
        MetaInfo metaInfo = SDKConstant.metaInfo;
        //只有渠道号为默认值"1"时，才通过服务器接口获取渠道号
        if (!metaInfo.getClientId().equals("1")) {
            return;
        }

        // Each configured ad app id sends its own request, so up to three may run. Each reply
        // overwrites clientId and the saved channel_id, so the last reply to arrive wins.
        if (!TextUtils.isEmpty(metaInfo.getTtAppId())) {
            getChannelIdByServer("DY");
        }
        if (!TextUtils.isEmpty(metaInfo.getKsAppId())) {
            getChannelIdByServer("KS");
        }
        if (!TextUtils.isEmpty(metaInfo.getGdtAppId())) {
            getChannelIdByServer("GDT");
        }
    }

    private void getChannelIdByServer(String channel) {
        new ChannelInfoPresenter(new ChannelInfoView() {

            @Override
            public void channelInfo(ChannelInfoModel.ChannelInfo result) {
                LogUtil.d("服务器获取渠道号成功：" + result.getClientId());
                // Saving the id makes initChannelInfo use it first on later starts.
                SPUtils.getInstance().setString("channel_id", result.getClientId());
                SDKConstant.metaInfo.setClientId(result.getClientId());
            }

            @Override
            public void onFailed(String msg) {
                LogUtil.d("服务器获取渠道号失败");
                // A failure resets clientId to "1", which also undoes an id that another
                // concurrent request may have set.
                SDKConstant.metaInfo.setClientId("1");
            }
        }).getChannelInfo(channel);
    }

    private void CheckHost() {
        ArrayList<String> domainList = new ArrayList<>(Arrays.asList(new String[]{"sdk-primary.example", "sdk-backup.example", "sdk-third.example"}));
        // Tests the listed domains. NetworkTester reports one that responds, or an exception.
        NetworkTester.testApis(domainList, new NetworkTester.ApiCallback() {
            @Override
            public void onFinish(String serverUrl, Exception e) {
                // An error only shows its message as a toast, and activation is not started.
                if (e != null) {
                    SDKToast.showToast(e.getMessage());
                    return;
                }
                // startActive runs only for a non-empty server url.
                if (!TextUtils.isEmpty(serverUrl)) {
                    SDKUrls.setHost(serverUrl);
                    InitManager.this.startActive();
                }
            }
        });
    }
}
