/*
 * Base for full-screen, transparent dialogs whose layout is looked up by name. The constructor
 * applies the dialog style, immersive system UI flags and cutout handling, then inflates the
 * layout named by the subclass's getLayoutName. initView and initData run from onStart, after the
 * content exists. isPortrait compares the default display's dimensions.
 */
package com.qw7277.sdk.base;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.view.Display;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.qw7277.sdk.utils.MResource;

public abstract class BaseDialog extends Dialog {

    /**
     * Used by isPortrait to reach resources and the window manager.
     */
    protected Activity mActivity;

    public abstract String getLayoutName();
    public abstract void initView();
    public abstract void initData();

    public BaseDialog(Context context) {
        super(context, MResource.getStyleId(context, "new7277_DialogStyle"));
        // The context must be an Activity, otherwise this cast throws ClassCastException.
        mActivity = (Activity) context;
        // 重置全屏相关flag
        View decorView = getWindow().getDecorView();
        getWindow().setStatusBarColor(Color.TRANSPARENT);
        // On API 28 and above, SHORT_EDGES lets the window extend into a display cutout along the
        // short edges.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            WindowManager.LayoutParams lp = getWindow().getAttributes();
            lp.layoutInDisplayCutoutMode =
                    WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
            getWindow().setAttributes(lp);
        }
        // Sticky immersive mode hides both bars; a swipe shows them briefly and they hide again.
        decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_STABLE |// 布局稳定
                View.SYSTEM_UI_FLAG_LAYOUT_HIDE_NAVIGATION | // 隐藏布局底部导航
                View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | // 隐藏布局顶部状态栏
                View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | // 隐藏底部导航
                View.SYSTEM_UI_FLAG_FULLSCREEN | // 全屏幕
                View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY); // 沉浸式


        LayoutInflater inflater = LayoutInflater.from(context);
        // getLayoutName is called from this constructor, before the subclass's own field
        // initializers run, so its result must not depend on subclass fields.
        int layoutIdByName = MResource.getIdByName(context, "layout", getLayoutName());
        View view = inflater.inflate(layoutIdByName, null);
        Window window = getWindow();
        window.setContentView(view);
        // A transparent background leaves only the inflated layout visible over the activity.
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }


    protected void onStart() {
        super.onStart();
        // onStart runs on every show, so initView and initData run again each time the dialog is
        // shown.
        initView();
        initData();
    }

    public boolean isPortrait() {
        int orientation = mActivity.getResources().getConfiguration().orientation;
        WindowManager windowManager = (WindowManager)mActivity.getSystemService(Context.WINDOW_SERVICE);
        Display defaultDisplay = windowManager.getDefaultDisplay();

        // Every branch applies the same test, so orientation does not change the result: a
        // 1080x2340 display gives true, 2340x1080 gives false, and a square display counts as
        // portrait.
        if (orientation == Configuration.ORIENTATION_PORTRAIT) {
            return (defaultDisplay.getWidth() <= defaultDisplay.getHeight());
        } else if (orientation == Configuration.ORIENTATION_LANDSCAPE) {
            return (defaultDisplay.getWidth() <= defaultDisplay.getHeight());
        }
        return (defaultDisplay.getWidth() <= defaultDisplay.getHeight());
    }
}
