/*
 * Fetches channel information for a given type and routes the parsed reply to a ChannelInfoView. A
 * reply whose code equals the inherited SUCCESS value delivers its data through channelInfo. Any
 * other code, or a network error, reaches onFailed with a message, so each delivered result ends
 * in one of those two view calls.
 */
package com.qw7277.sdk.mvp.presenter;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.qw7277.sdk.mvp.BasePresenter;
import com.qw7277.sdk.mvp.model.ChannelInfoModel;
import com.qw7277.sdk.mvp.view.ChannelInfoView;
import com.qw7277.sdk.network.GsonRequest;
import com.qw7277.sdk.network.SDKUrls;

import java.util.HashMap;

public class ChannelInfoPresenter extends BasePresenter<ChannelInfoView> {

    public ChannelInfoPresenter(ChannelInfoView view) {
        mView = view;
    }


    public void getChannelInfo(String type) {
        // Built from a fresh map rather than the common parameters, so only the type field is
        // posted.
        HashMap<String, String> params = new HashMap<>();
        params.put("type",type);
        mRequest = new GsonRequest<>(Request.Method.POST, SDKUrls.getApiChannel(), params,
                 ChannelInfoModel.class,
                new Response.Listener<ChannelInfoModel>() {
                    @Override
                    public void onResponse(ChannelInfoModel response) {
                        if (response.getCode() == SUCCESS) {
                            mView.channelInfo(response.getData());
                        } else {
                            mView.onFailed(response.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mView.onFailed(volleyError.getMessage());
            }
        });

        addRequest();
    }


}
