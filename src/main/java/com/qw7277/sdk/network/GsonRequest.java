/*
 * Volley request that sends its form parameters through DataUtils.encryptRequestData and turns the
 * response body into an object of the given class with Gson. On the way out, getParams builds or
 * reuses the parameter map, encrypts it and logs the encrypted form. On the way back,
 * parseNetworkResponse runs DataUtils.decryptResponseData on the body unless decryption was turned
 * off, then parses it. deliverResponse then hands the parsed object to the success listener. Any
 * exception from decryption or parsing becomes a ParseError, which Volley routes to the error
 * listener instead.
 */
package com.qw7277.sdk.network;

import com.android.volley.NetworkResponse;
import com.android.volley.ParseError;
import com.android.volley.Request;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.google.gson.Gson;
import com.qw7277.sdk.utils.DataUtils;
import com.qw7277.sdk.utils.LogUtil;

import java.util.HashMap;
import java.util.Map;

public class GsonRequest<T> extends Request<T> {

    private final Response.Listener<T> mListener;

    private Map<String, String> mParams;

    private Gson mGson = new Gson();

    private Class<T> mClass;

    /**
     * Defaults to true; only the seven-argument constructor can turn decryption off, so endpoints
     * that answer in plain JSON must use that one.
     */
    private boolean mNeedDecrypt = true;

    /**
     * Defaults to GET and leaves the parameter map null.
     */
    public GsonRequest(String url, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        this(Method.GET, url, clazz, listener, errorListener);
    }

    public GsonRequest(int method, String url, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
        mClass = clazz;
    }

    public GsonRequest(int method, String url, Map<String, String> params, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        mListener = listener;
        mParams = params;
        mClass = clazz;
    }

    public GsonRequest(int method, String url, Map<String, String> params, Class<T> clazz, Response.Listener<T> listener, Response.ErrorListener errorListener, boolean needDecrypt) {
        super(method, url, errorListener);
        mListener = listener;
        mParams = params;
        mClass = clazz;
        mNeedDecrypt = needDecrypt;
    }

    @Override
    public void deliverError(VolleyError error) {
        super.deliverError(error);
    }

    @Override
    protected void deliverResponse(T response) {
        mListener.onResponse(response);
    }

    @Override
    public Map<String, String> getHeaders() {
        Map<String, String> headers = new HashMap<>();
        headers.put("Charset", "UTF-8");
        return headers;
    }

    @Override
    protected Map<String, String> getParams() {
        // Constructors without a params map leave it null; creating an empty map means the
        // encryption call never receives null.
        if (mParams == null) {
            mParams = new HashMap<>();
        }
        Map<String, String> encryptRequestData = DataUtils.encryptRequestData(mParams);
        // The log shows the encrypted map, not the caller's plain values.
        LogUtil.d("请求接口：" + getUrl() + " 请求参数：" + mGson.toJson(encryptRequestData));
        return encryptRequestData;
    }

    @Override
    protected Response<T> parseNetworkResponse(NetworkResponse response) {
        try {
            String json;
            if (mNeedDecrypt) {
                // new String(byte[]) decodes with the platform default charset, not a charset
                // taken from the response headers.
                json = DataUtils.decryptResponseData(new String(response.data));
            } else {
                json = new String(response.data);
            }
            LogUtil.d("请求接口：" + getUrl() + " 返回数据：" + json);
            // Cache headers are parsed from the response so Volley's cache can honour them for
            // this parsed result.
            return Response.success(mGson.fromJson(json, mClass), HttpHeaderParser.parseCacheHeaders(response));
        } catch (Exception e) {
            // Catching Exception covers both decryption failures and Gson syntax errors, so
            // neither escapes to the network thread.
            return Response.error(new ParseError(e));
        }
    }

}
