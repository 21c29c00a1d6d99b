/*
 * Posts the SDK initialisation request and hands the decrypted reply text to a GameConfigView.
 * Unlike the Gson-based presenters, it builds a plain StringRequest and queues it directly through
 * RequestManager, bypassing mRequest and addRequest.
 */
package com.qw7277.sdk.mvp.presenter;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.qw7277.sdk.mvp.BasePresenter;
import com.qw7277.sdk.mvp.view.GameConfigView;
import com.qw7277.sdk.network.RequestManager;
import com.qw7277.sdk.network.SDKUrls;
import com.qw7277.sdk.utils.DataUtils;
import com.qw7277.sdk.utils.LogUtil;

import java.util.Map;

public class GameConfigPresenter extends BasePresenter<GameConfigView> {

    public GameConfigPresenter(GameConfigView view) {
        mView = view;
    }


    public void initGame() {
        StringRequest request = new StringRequest(Request.Method.POST, SDKUrls.getApiInit(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                // The reply is decrypted and passed on as raw text, with no check of any code
                // field, so any reply that arrives counts as success.
                String result = DataUtils.decryptResponseData(response);
                LogUtil.d(result);
                mView.initSuccess(result);
            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mView.initFailed("HttpError:" + volleyError.getMessage());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                return DataUtils.encryptRequestData(null);

            }
        };
        RequestManager.getInstance().addToRequestQueue(request);
    }


}
