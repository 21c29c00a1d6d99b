/*
 * View callbacks receiving either a resolved host model or a failure message.
 */
package com.qw7277.sdk.mvp.view;

import com.qw7277.sdk.mvp.BaseView;
import com.qw7277.sdk.mvp.model.HostModel;

public interface HostView extends BaseView {

    void hostSuccess(HostModel.Host host);

    void hostFailed(String error);
}
