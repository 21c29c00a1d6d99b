/*
 * Asks the server for the result of a given order, identified only by its server order id, and
 * reports a true or false for that order to an OrderView. A network error always reports false, so
 * every delivered result maps to exactly one onResult call.
 */
package com.qw7277.sdk.mvp.presenter;

import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.qw7277.sdk.mvp.BaseModel;
import com.qw7277.sdk.mvp.BasePresenter;
import com.qw7277.sdk.mvp.view.OrderView;
import com.qw7277.sdk.network.GsonRequest;
import com.qw7277.sdk.network.SDKUrls;
import com.qw7277.sdk.open.OrderInfo;
import com.qw7277.sdk.utils.LogUtil;

import java.util.HashMap;

public class QueryOrderPresenter extends BasePresenter<OrderView> {

    /**
     * Overwritten on each call; none of the listeners read it.
     */
    private OrderInfo mOrderInfo;

    public QueryOrderPresenter(OrderView view) {
        mView = view;
    }

    public void queryOrder(final OrderInfo orderInfo) {
        // Each callback reports its result against the order that this call asked about.
        mOrderInfo = orderInfo;
        HashMap<String, String> params = new HashMap<>();
        params.put("order_id", orderInfo.getServer_order_id());
        mRequest = new GsonRequest<>(Request.Method.POST, SDKUrls.getApiOrderResult(), params,
                 BaseModel.class,
                new Response.Listener<BaseModel>() {
                    @Override
                    public void onResponse(BaseModel loginModel) {
                        LogUtil.d("queryOrder","check order url: "+ SDKUrls.getApiOrderResult()+", resCode: "+loginModel.getCode());
                        // Only a code of exactly 1 reports true; for example, a reply with code 0
                        // or 2 reports false, the same as a network error.
                        if (loginModel.getCode() == 1) {
                            mView.onResult(orderInfo, true);
                        } else {
                            mView.onResult(orderInfo, false);
                        }
                    }
                }, new Response.ErrorListener() {
            @Override
            public void onErrorResponse(VolleyError volleyError) {
                mView.onResult(orderInfo, false);
            }
        });

        addRequest();
    }


}
