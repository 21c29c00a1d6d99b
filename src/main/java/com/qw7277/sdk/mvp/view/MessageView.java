/*
 * View callbacks reporting either a received message object or that none exists.
 */
package com.qw7277.sdk.mvp.view;

import com.qw7277.sdk.mvp.BaseView;
import com.qw7277.sdk.mvp.model.MessageModel;

public interface MessageView extends BaseView {

    void hasMessage(MessageModel.Message message);

    void noMessage();
}
