/*
 * Validates a token with the server and reports the outcome to a LoginView. The token is encrypted
 * into the POST body, and the reply is decrypted and parsed as JSON. A success code yields the
 * data string through loginSuccess. Every other outcome, including a parse error or a network
 * failure, ends in onFailed.
 */
package com.qw7277.sdk.mvp.presenter;

import com.android.volley.AuthFailureError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.StringRequest;
import com.qw7277.sdk.mvp.BasePresenter;
import com.qw7277.sdk.mvp.view.LoginView;
import com.qw7277.sdk.network.RequestManager;
import com.qw7277.sdk.network.SDKUrls;
import com.qw7277.sdk.utils.DataUtils;
import com.qw7277.sdk.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class LoginPresenter extends BasePresenter<LoginView> {

    public LoginPresenter(LoginView view) {
        mView = view;
    }


    public void cmccLogin(String token) {
        StringRequest request = new StringRequest(Request.Method.POST, SDKUrls.getApiTokenValidate(), new Response.Listener<String>() {
            @Override
            public void onResponse(String response) {
                String result = DataUtils.decryptResponseData(response);
                LogUtil.d(result);
                JSONObject jsonObject;
                try {
                    jsonObject = new JSONObject(result);
                    // getInt and getString throw JSONException when a key is missing or has the
                    // wrong type, so a malformed reply goes to the catch block and still reaches
                    // onFailed.
                    int code = jsonObject.getInt("code");
                    if (code == SUCCESS) {
                        // On success the data field is read as a plain string and handed to the
                        // view unchanged.
                        String sync_id = jsonObject.getString("data");
                        LogUtil.d(sync_id);
                        mView.loginSuccess(sync_id);
                    } else {
                        String msg = jsonObject.getString("msg");
                        mView.onFailed(msg);
                    }
                } catch (JSONException e) {
                    mView.onFailed(e.getMessage().toString());
                    e.printStackTrace();
                }


            }
        }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mView.onFailed(volleyError.getMessage());
            }
        }) {
            @Override
            protected Map<String, String> getParams() throws AuthFailureError {
                HashMap<String, String> params = new HashMap<>();
                params.put("token", token);
                return DataUtils.encryptRequestData(params);

            }
        };
        RequestManager.getInstance().addToRequestQueue(request);
    }


}
