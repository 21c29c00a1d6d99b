/*
 * Asks the OAID source from OAIDFactory for the device id and forwards the result to a single
 * listener.
 */
package com.qw7277.sdk.utils;

import android.content.Context;

import com.qw7277.sdk.utils.oaid.IGetter;
import com.qw7277.sdk.utils.oaid.impl.OAIDFactory;

/**
 * 获取 OAID，拿不到时回调空字符串，激活照常进行
 */
public class OAIDUtil {

    public interface OAIDListener {
        void onIdsValid(String oaid);
    }

    private final OAIDListener mListener;

    public OAIDUtil(OAIDListener listener) {
        mListener = listener;
    }

    public void getDeviceIds(Context context) {
        OAIDFactory.create(context).doGet(new IGetter() {
            @Override
            public void onOAIDGetComplete(String oaid) {
                mListener.onIdsValid(oaid);
            }

            @Override
            public void onOAIDGetError(Exception error) {
                // A failure is logged and then passed on as an empty string, so the listener only
                // sees onIdsValid and must treat "" as no id.
                LogUtil.d("获取OAID失败：" + error.getMessage());
                mListener.onIdsValid("");
            }
        });
    }
}
