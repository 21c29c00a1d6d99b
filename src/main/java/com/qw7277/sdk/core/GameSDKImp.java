/*
 * Implements the game-facing SDK calls by passing each one to a manager. Account, pay and role
 * calls go to the SDKManager singleton, pause and resume go to ReportDispatcher, and activity
 * results are posted on EventBus. inputAddress shows a dialog and hands the confirmed address to
 * SDKUrls.setBaseUrl.
 */
package com.qw7277.sdk.core;

import android.app.Activity;
import android.content.Intent;

import com.qw7277.sdk.bean.ActivityResultEvent;
import com.qw7277.sdk.dialog.AddressDialog;
import com.qw7277.sdk.network.SDKUrls;
import com.qw7277.sdk.open.ISDKCallBack;
import com.qw7277.sdk.open.OrderInfo;
import com.qw7277.sdk.open.RoleInfo;
import com.qw7277.sdk.report.ReportDispatcher;
import com.qw7277.sdk.utils.download.DownloadQueueManager;

import org.greenrobot.eventbus.EventBus;

/**
 * GameSDK 的实现，把调用交给各个管理类
 */
public class GameSDKImp implements GameSDKInterface {

    @Override
    public void exit() {
        SDKManager.get().exit();
    }

    @Override
    public void init(Activity activity, ISDKCallBack callback) {
        // 下载队列需要 Activity，在这里启动
        DownloadQueueManager.getInstance().init(activity);
        // Runs after the download queue init, so the queue already has its Activity when
        // SDKManager starts.
        SDKManager.get().init(activity, callback);
    }

    @Override
    public void login() {
        SDKManager.get().login();
    }

    @Override
    public void logout() {
        SDKManager.get().logout();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 网页弹窗订阅此事件，把结果回传给页面
        EventBus.getDefault().post(new ActivityResultEvent(requestCode, resultCode, data));
    }

    @Override
    public void onPause(Activity activity) {
        // Reporting is tied to the activity lifecycle; the host must call this from its own
        // onPause.
        ReportDispatcher.get().onPause(activity);
    }

    @Override
    public void onResume(Activity activity) {
        ReportDispatcher.get().onResume(activity);
    }

    @Override
    public void inputAddress() {
        // Uses the activity SDKManager holds, so init must have run before this dialog is shown.
        new AddressDialog(SDKManager.get().getActivity(), new AddressDialog.AddressListener() {
            @Override
            public void onConfirm(String address) {
                // Only a confirmed address reaches SDKUrls; dismissing the dialog without
                // confirming leaves the base URL unchanged.
                SDKUrls.setBaseUrl(address);
            }
        }).show();
    }

    @Override
    public void pay(OrderInfo orderInfo) {
        // The order goes to SDKManager unchanged; no field is checked here.
        SDKManager.get().pay(orderInfo);
    }

    @Override
    public void submitRoleInfo(RoleInfo roleInfo) {
        SDKManager.get().submitRoleInfo(roleInfo);
    }
}
