/*
 * Singleton that fans app events out to the reporters configured in SDKConstant.metaInfo and
 * queues orders so that each one is checked through QueryOrderPresenter before it is reported as a
 * purchase. init chooses the reporters and has to run first, because every other method iterates
 * the same mReports list. Orders enter through pushOrderInfor, only the head is queried by
 * queryOrder, and popOrderInfor removes it after success or after its attempts run out, then moves
 * on to the next.
 */
package com.qw7277.sdk.report;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.qw7277.sdk.constant.SDKConstant;
import com.qw7277.sdk.mvp.presenter.QueryOrderPresenter;
import com.qw7277.sdk.mvp.view.OrderView;
import com.qw7277.sdk.open.OrderInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * 启动时初始化，Resume、Pause调用相应方法
 * 因为没有监听生命周期的关系，只能手动调用
 */
public class ReportDispatcher {

    /**
     * Filled only by init; each call appends again, so a second init would register and initialise
     * every reporter twice.
     */
    private final List<ISDKReport> mReports = new ArrayList<>();

    private ReportDispatcher() {
    }

    public static ReportDispatcher get() {
        return ReportManagerHolder.mInstance;
    }

    private static final class ReportManagerHolder {
        static final ReportDispatcher mInstance = new ReportDispatcher();
    }

    public void init(Activity activity) {
        String ttAppId = SDKConstant.metaInfo.getTtAppId();
        // A reporter is added only when its id is non-empty and not the literal placeholder text;
        // the order of adding is the order events reach the reporters.
        if (!TextUtils.isEmpty(ttAppId) && !ttAppId.equals("${TtAppId}")) {
            mReports.add(new TTReport());
        }
        String ksAppId = SDKConstant.metaInfo.getKsAppId();
        if (!TextUtils.isEmpty(ksAppId) && !ksAppId.equals("${KsAppId}")) {
            mReports.add(new KSReport());
        }
        String gdtAppId = SDKConstant.metaInfo.getGdtAppId();
        if (!TextUtils.isEmpty(gdtAppId) && !gdtAppId.equals("${GdtAppId}")) {
            mReports.add(new GDTReport());
        }

        for (ISDKReport sdkReport : mReports) {
            try {
                // Each reporter runs in its own try, so one SDK throwing does not stop the others;
                // a reporter that failed here stays in the list.
                sdkReport.init(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }


    public void onResume(Activity activity) {
        for (ISDKReport sdkReport : mReports) {
            try {
                sdkReport.onResume(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onPause(Activity activity) {
        for (ISDKReport sdkReport : mReports) {
            try {
                sdkReport.onPause(activity);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    public void onRegister(String userID) {
        for (ISDKReport sdkReport : mReports) {
            try {
                sdkReport.register(userID);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * pushOrderInfor starts a query only when the push makes this list one item long; later pushes
     * wait until popOrderInfor moves on to them.
     */
    private List<OrderInfo> orderReportList = new ArrayList<>();

    public void popOrderInfor() {
        // remove(0) throws on an empty list, so this must only be called while an order is queued.
        orderReportList.remove(0);
        if (!orderReportList.isEmpty()) {
            queryOrder();
        }
    }

    public void pushOrderInfor(OrderInfo orderInfo) {
        // The product count field is overwritten and reused as the number of query attempts left.
        orderInfo.setProduct_count("5");//剩余查询次数
        orderReportList.add(orderInfo);
        if (orderReportList.size() == 1) {
            queryOrder();
        }
    }


    public void queryOrder() {
        // With no reporters, nothing is queried and the queue is left untouched.
        if (mReports.isEmpty()) {
            return;
        }
        if (orderReportList.isEmpty()) {
            return;
        }
        final OrderInfo currentOrder = orderReportList.get(0);
        new QueryOrderPresenter(new OrderView() {
            @Override
            public void onResult(OrderInfo orderInfo, boolean isSuccess) {
                // On success, the order handed back by the presenter, not currentOrder, goes to
                // every reporter as a successful purchase.
                if (isSuccess) {
                    for (ISDKReport sdkReport : mReports) {
                        try {
                            sdkReport.purchase(orderInfo, true);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }
                    popOrderInfor();
                } else {
                    // Trace from the starting count of 5: failures at 5, 4, 3 and 2 each wait,
                    // decrement and query again, and a failure at 1 drops the order, so it gets
                    // five queries in all.
                    int errNum = Integer.parseInt(currentOrder.getProduct_count());
                    if (errNum == 1) {
                        popOrderInfor();//错误次数过多删除
                    } else {
                        // new Handler() binds to the looper of the thread running onResult, so
                        // that thread needs a Looper; the retry runs there five seconds later.
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                int errNum = Integer.parseInt(currentOrder.getProduct_count());
                                int index = errNum - 1;
                                currentOrder.setProduct_count(index + "");//错误之后次数减1
                                queryOrder();
                            }
                        }, 5 * 1000);
                    }
                }
            }
        }).queryOrder(currentOrder);
    }


    public void setOrderInfo(OrderInfo orderInfo) {
        if (orderInfo != null) {
            pushOrderInfor(orderInfo);
        }
    }
}
