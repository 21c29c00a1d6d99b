/*
 * Holds plain public static fields that any SDK class can read or reassign, mixing fixed settings
 * with state that changes at run time. The values live for the process and reset to these
 * initializers on the next start.
 */
package com.qw7277.sdk.constant;

import com.qw7277.sdk.bean.MetaInfo;
import com.qw7277.sdk.mvp.model.GameConfigModel;

import java.util.Arrays;
import java.util.List;

/**
 * SDK全局常量及运行时状态
 */
public class SDKConstant {

    // Manifest meta-data，由InitManager.initMetaData读取并缓存
    public static MetaInfo metaInfo = new MetaInfo();

    // 服务器游戏配置，初始化成功后赋值
    public static GameConfigModel.GameConfig gameConfig;

    /**
     * Starts as an empty string, not null, so callers can use it before any config arrives.
     */
    public static String gameConfigStr = "";

    // 是否需要显示隐私声明
    public static boolean needShowStatement = false;

    /**
     * Starts false; any class can set it through direct field access.
     */
    public static boolean isPermissionFinish = false;

    // 服务器与本机的时间差（秒）
    public static long TIMESTAMP_OFFSET = 0;

    /**
     * Empty until assigned; an empty string rather than null is what readers see first.
     */
    public static String OAID = "";

    // 读取不到IMEI时上报的设备号
    public static String defaultDeviceID = "000000000000000";

    /**
     * Version text is fixed here and not read from the package.
     */
    public static String sdkVersionName = "1.0.0";

    // 服务器返回这些信息时说明登录已失效，需要登出
    public static List<String> errMsgList = Arrays.asList("登录已失效，请重新登录", "token已过期，请重新登录");

    // appAuth 拉起应用的请求码
    public static int N7277_REQUST_CODE = 7277;

    // 网页加载出错次数
    public static int ERROR_COUNT = 0;

    // 网页超时重试次数
    public static int TRY_COUNT = 0;
}
