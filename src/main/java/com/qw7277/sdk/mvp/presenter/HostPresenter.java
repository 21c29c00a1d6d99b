/*
 * Requests host information from a fixed address using only the common parameters, and reports the
 * result to a HostView. Success is judged by the payload rather than by a code: hostSuccess fires
 * only when data is present and has a non-empty domain name.
 */
package com.qw7277.sdk.mvp.presenter;

import android.text.TextUtils;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.qw7277.sdk.mvp.BasePresenter;
import com.qw7277.sdk.mvp.model.HostModel;
import com.qw7277.sdk.mvp.view.HostView;
import com.qw7277.sdk.network.GsonRequest;
import com.qw7277.sdk.network.HttpParams;

import java.util.HashMap;

public class HostPresenter extends BasePresenter<HostView> {

    public HostPresenter(HostView view) {
        mView = view;
    }


    public void initHost() {
        HashMap<String, String> params = HttpParams.getCommonParams();
        mRequest = new GsonRequest<>(Request.Method.POST, "https://sdk-host.example", params,
                 HostModel.class,
                new Response.Listener<HostModel>() {
                    @Override
                    public void onResponse(HostModel response) {
                        HostModel.Host data = response.getData();
                        // For example, a reply whose data carries an empty domain name goes to
                        // hostFailed with the reply's msg, whatever its code; a reply with null
                        // data goes the same way.
                        if (data != null && !TextUtils.isEmpty(data.getDomainName())) {
                            mView.hostSuccess(response.getData());
                        } else {
                            mView.hostFailed(response.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mView.hostFailed(volleyError.getMessage());
            }
        },false);

        addRequest();
    }


}
