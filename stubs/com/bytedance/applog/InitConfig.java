// Stand-in for the ByteDance AppLog SDK's InitConfig, written for this project's
// build and tests; not the vendor's code. It only stores the values it is given.
package com.bytedance.applog;

public class InitConfig {

    private final String appId;
    private final String channel;
    private int uriConfig;
    private boolean logEnable;
    private ILogger logger;
    private boolean imeiEnable;
    private boolean macEnable;
    private boolean androidIdEnabled;
    private boolean iccIdEnabled;
    private boolean autoTrackEnabled;
    private boolean enablePlay;
    private boolean abEnable;
    private boolean autoStart;

    public InitConfig(String appId, String channel) {
        this.appId = appId;
        this.channel = channel;
    }

    public String getAppId() {
        return appId;
    }

    public String getChannel() {
        return channel;
    }

    public ILogger getLogger() {
        return logger;
    }

    public void setUriConfig(int uriConfig) {
        this.uriConfig = uriConfig;
    }

    public void setLogEnable(boolean logEnable) {
        this.logEnable = logEnable;
    }

    public void setLogger(ILogger logger) {
        this.logger = logger;
    }

    public void setImeiEnable(boolean imeiEnable) {
        this.imeiEnable = imeiEnable;
    }

    public void setMacEnable(boolean macEnable) {
        this.macEnable = macEnable;
    }

    public void setAndroidIdEnabled(boolean androidIdEnabled) {
        this.androidIdEnabled = androidIdEnabled;
    }

    public void setIccIdEnabled(boolean iccIdEnabled) {
        this.iccIdEnabled = iccIdEnabled;
    }

    public void setAutoTrackEnabled(boolean autoTrackEnabled) {
        this.autoTrackEnabled = autoTrackEnabled;
    }

    public void setEnablePlay(boolean enablePlay) {
        this.enablePlay = enablePlay;
    }

    public void setAbEnable(boolean abEnable) {
        this.abEnable = abEnable;
    }

    public void setAutoStart(boolean autoStart) {
        this.autoStart = autoStart;
    }

    @Override
    public String toString() {
        return "InitConfig{appId=" + appId + ", channel=" + channel
                + ", uriConfig=" + uriConfig + ", logEnable=" + logEnable
                + ", imeiEnable=" + imeiEnable + ", macEnable=" + macEnable
                + ", androidIdEnabled=" + androidIdEnabled + ", iccIdEnabled=" + iccIdEnabled
                + ", autoTrackEnabled=" + autoTrackEnabled + ", enablePlay=" + enablePlay
                + ", abEnable=" + abEnable + ", autoStart=" + autoStart + "}";
    }
}
