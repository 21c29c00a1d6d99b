/*
 * Asks the server, with the common parameters only, whether a message is pending and tells a
 * MessageView. A success code delivers the data to hasMessage. Every other reply and every network
 * error ends in noMessage, so the view gets one of the two calls per delivered result.
 */
package com.qw7277.sdk.mvp.presenter;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.qw7277.sdk.constant.SDKConstant;
import com.qw7277.sdk.core.SDKManager;
import com.qw7277.sdk.mvp.BasePresenter;
import com.qw7277.sdk.mvp.model.MessageModel;
import com.qw7277.sdk.mvp.view.MessageView;
import com.qw7277.sdk.network.GsonRequest;
import com.qw7277.sdk.network.HttpParams;
import com.qw7277.sdk.network.SDKUrls;

import java.util.HashMap;

public class MessagePresenter extends BasePresenter<MessageView> {

    public MessagePresenter(MessageView view) {
        mView = view;
    }


    public void checkMessage() {
        HashMap<String, String> params = HttpParams.getCommonParams();
        mRequest = new GsonRequest<>(Request.Method.POST, SDKUrls.getApiCheckReal(), params,
                 MessageModel.class,
                new Response.Listener<MessageModel>() {
                    @Override
                    public void onResponse(MessageModel response) {
                        if (response.getCode() == SUCCESS) {
                            mView.hasMessage(response.getData());
                        } else {
                            // A rejection whose message appears in SDKConstant.errMsgList also
                            // logs the SDK out before the view is told there is no message.
                            if (SDKConstant.errMsgList.contains(response.getMsg())) {
                                SDKManager.get().logout();
                            }
                            mView.noMessage();
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mView.noMessage();
            }
        },true);

        addRequest();
    }


}
