package com.qw7277.sdk.base;

import android.app.Activity;
import android.os.Bundle;

import com.qw7277.sdk.utils.MResource;

/**
 * Base for SDK activities. Subclasses supply a layout name by resource name and fill views in
 * initView and initData, as BaseDialog does.
 */
public abstract class BaseActivity extends Activity {

    protected Activity mActivity;

    public abstract String getLayoutName();
    public abstract void initView();
    public abstract void initData();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mActivity = this;
        // getLayoutName must name an existing layout resource, because the id is looked up by name
        // at runtime.
        setContentView(MResource.getIdByName(this, "layout", getLayoutName()));
        // initView runs before initData, so initData can use views that initView has already
        // found.
        initView();
        initData();
    }
}
