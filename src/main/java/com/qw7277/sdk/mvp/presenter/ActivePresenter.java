/*
 * Sends a one-off activation POST built from the shared common parameters plus game, client, OS
 * and OAID fields. The outcome is only logged: the view passed in is stored, but neither listener
 * calls it, so callers learn nothing of success or failure.
 */
package com.qw7277.sdk.mvp.presenter;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.qw7277.sdk.mvp.BaseModel;
import com.qw7277.sdk.mvp.BasePresenter;
import com.qw7277.sdk.mvp.BaseView;
import com.qw7277.sdk.network.GsonRequest;
import com.qw7277.sdk.network.HttpParams;
import com.qw7277.sdk.network.SDKUrls;
import com.qw7277.sdk.utils.LogUtil;

import java.util.HashMap;

public class ActivePresenter extends BasePresenter<BaseView> {

    public ActivePresenter(BaseView view) {
        mView = view;
    }


    public void active(String gameId, String clientId, String oaid) {
        HashMap<String, String> params = HttpParams.getCommonParams();
        params.put("game_id", gameId);
        params.put("client_id", clientId);
        // The OS field is fixed to "1" for every call; these puts come after the common
        // parameters, so any common key with the same name is replaced.
        params.put("os", "1");
        params.put("oaid", oaid);

        mRequest = new GsonRequest<>(Request.Method.POST, SDKUrls.getApiActive(), params,
                 BaseModel.class,
                new Response.Listener<BaseModel>() {
                    @Override
                    public void onResponse(BaseModel response) {
                        LogUtil.d("激活成功");
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LogUtil.d("激活失败："+volleyError.getMessage());
            }
        });

        addRequest();
    }


}
