/*
 * Shows and dismisses one lazily created LoadingDialog for a single Activity. Both actions run on
 * its UI thread, and only while the activity is not finishing and its decor view is visible.
 */
package com.qw7277.sdk.utils;

import android.app.Activity;
import android.view.View;

import com.qw7277.sdk.dialog.LoadingDialog;

public class LoadingDialogUtils {
    private final Activity mActivity;
    private LoadingDialog mLoadingDialog;

    public LoadingDialogUtils(Activity activity){
        mActivity = activity;
    }

    private boolean isValidActivity(){
        return !mActivity.isFinishing();
    }

    public void dismissLoading() {
        // These checks run on the calling thread; the null check then runs on the UI thread.
        if (isShowing() && isValidActivity()) {
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    if (mLoadingDialog != null)
                        mLoadingDialog.dismissDialog();
                }
            });
        }
    }

    /**
     * Reports whether the activity's decor view is visible, not whether the dialog is showing.
     */
    public boolean isShowing() {
        final View view = mActivity.getWindow().getDecorView();
        return view != null && view.getVisibility() == View.VISIBLE;
    }

    public void showLoading() {
        // Created on the calling thread and reused on later calls.
        if (mLoadingDialog == null)
            mLoadingDialog = new LoadingDialog(mActivity);

        mActivity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                // The checks are repeated when the task runs on the UI thread.
                if (isShowing() && isValidActivity())
                    mLoadingDialog.showDialog();
            }
        });

    }
}
