/*
 * Presenter base holding a view and one Gson request that a subclass builds, then submits to the
 * shared request queue.
 */
package com.qw7277.sdk.mvp;

import com.qw7277.sdk.network.GsonRequest;
import com.qw7277.sdk.network.RequestManager;

public class BasePresenter<V> {

    protected V mView;

    // 网络请求相关
    protected GsonRequest mRequest;
    protected int SUCCESS = 1;

    protected void addRequest() {
        if (mRequest == null) return;
        RequestManager.getInstance().addToRequestQueue(mRequest);
    }

}
