/*
 * Fires reporting requests that have no view: error text, a logout notice and role details. Each
 * method stores a GsonRequest in the inherited mRequest and then calls addRequest. Only
 * reportRoleInfo reports back, through the ISDKCallBack it is given. When the server rejects it
 * with a message listed in SDKConstant.errMsgList, it also logs the whole SDK out via SDKManager
 * before reporting failure.
 */
package com.qw7277.sdk.mvp.presenter;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.qw7277.sdk.constant.SDKConstant;
import com.qw7277.sdk.core.SDKManager;
import com.qw7277.sdk.mvp.BaseModel;
import com.qw7277.sdk.mvp.BasePresenter;
import com.qw7277.sdk.network.GsonRequest;
import com.qw7277.sdk.network.SDKUrls;
import com.qw7277.sdk.open.ISDKCallBack;
import com.qw7277.sdk.open.RoleInfo;
import com.qw7277.sdk.open.SDKCode;
import com.qw7277.sdk.utils.LogUtil;

import java.util.HashMap;

public class LogPresenter extends BasePresenter {

    /**
     * No view is passed in, and the raw BasePresenter type fits because none of the methods here
     * touch mView.
     */
    public LogPresenter() {

    }

    /**
     * Posts the message alone; a success is logged, while a failure is dropped silently by the
     * empty error listener.
     */
    public void reportErrorInfo(String msg) {
        HashMap<String, String> params = new HashMap<>();
        params.put("msg", msg);
        mRequest = new GsonRequest<>(Request.Method.POST, SDKUrls.getApiBugly(), params,
                BaseModel.class,
                new Response.Listener<BaseModel>() {
                    @Override
                    public void onResponse(BaseModel response) {
                        LogUtil.d("上传错误日志成功");
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
            }
        });

        addRequest();
    }


    /**
     * Posts an empty parameter map, so the request carries no fields of its own; both outcomes are
     * only logged.
     */
    public void reportOutLog() {
        mRequest = new GsonRequest<>(Request.Method.POST, SDKUrls.getApiOutLog(), new HashMap<>(),
                 BaseModel.class,
                new Response.Listener<BaseModel>() {
                    @Override
                    public void onResponse(BaseModel response) {
                        LogUtil.d("登出成功");
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                LogUtil.d("登出失败："+volleyError.getMessage());
            }
        });

        addRequest();
    }

    /**
     * Copies the role fields into string parameters and posts them. info is read at once, so a
     * null info throws NullPointerException before any request exists. sdkCallBack is used only
     * when a reply or error arrives, and it receives one onSubmitRoleFinish call per delivered
     * result.
     */
    public void reportRoleInfo(RoleInfo info, ISDKCallBack sdkCallBack) {
        HashMap<String, String> params = new HashMap<>();
        params.put("data_type", info.getData_type());
        params.put("server_id", info.getServer_id());
        params.put("server_name", info.getServer_name());
        params.put("role_id", info.getRole_id());
        params.put("role_name", info.getRole_name());
        params.put("party_name", info.getParty_name());
        params.put("role_level", info.getRole_level());
        params.put("role_vip", info.getRole_vip());
        params.put("role_balance", info.getRole_balance());
        params.put("rolelevel_mtime", info.getUpdate_time());
        // The occupation, party and party-master fields below are sent as the fixed string "0",
        // and extension as an empty JSON object.
        params.put("role_occupation_id", "0");//暂无
        params.put("role_occupation_name", "0");//暂无
        params.put("party_id", "0");//暂无
        params.put("party_name", "0");//暂无
        params.put("party_master_id", "0");//暂无
        params.put("party_master_name", "0");//暂无
        params.put("create_time", info.getCreate_time());
        params.put("update_time", info.getUpdate_time());
        params.put("role_power", info.getRole_power());
        params.put("extension", "{}");//暂无

        mRequest = new GsonRequest<>(Request.Method.POST, SDKUrls.getApiRoleUp(), params,
                 BaseModel.class,
                new Response.Listener<BaseModel>() {
                    @Override
                    public void onResponse(BaseModel response) {
                        if (response.getCode() == SUCCESS) {
                            sdkCallBack.onSubmitRoleFinish(SDKCode.SUCCEED,"上传角色成功");
                        } else {
                            // A message listed in SDKConstant.errMsgList triggers logout() first,
                            // so the caller's failure callback runs only after logout() has
                            // returned.
                            if (SDKConstant.errMsgList.contains(response.getMsg())) {
                                SDKManager.get().logout();
                            }
                            sdkCallBack.onSubmitRoleFinish(SDKCode.FAIL,"上传角色失败:" + response.getMsg());
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                sdkCallBack.onSubmitRoleFinish(SDKCode.FAIL,"上传角色失败:" + volleyError.getMessage());
            }
        });

        addRequest();
    }

}
