/*
 * Callback contract delivering either parsed channel info or an error text.
 */
package com.qw7277.sdk.mvp.view;

import com.qw7277.sdk.mvp.BaseView;
import com.qw7277.sdk.mvp.model.ChannelInfoModel;

public interface ChannelInfoView extends BaseView {

    void channelInfo(ChannelInfoModel.ChannelInfo channelInfo);

    void onFailed(String error);
}
