/*
 * Single callback handing back an order and whether it has completed.
 */
package com.qw7277.sdk.mvp.view;

import com.qw7277.sdk.mvp.BaseView;
import com.qw7277.sdk.open.OrderInfo;

public interface OrderView extends BaseView {

    void onResult(OrderInfo orderInfo, boolean completed);

}
