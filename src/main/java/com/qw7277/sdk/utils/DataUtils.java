/*
 * Builds signed, encrypted request parameter maps and turns encrypted responses back into plain
 * JSON. encryptRequestData merges the common parameters with the caller's, signs them through
 * signMap, then adds the entries produced by HttpParams.encryptMap and a mode flag. signMap sorts
 * the keys, joins them as key=value&, appends the app key and returns the lowercase MD5.
 * decryptResponseData reads the response as a flat string map and decodes each value with
 * EncryptUtils, nesting values that parse as JSON arrays or objects.
 */
package com.qw7277.sdk.utils;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.qw7277.sdk.network.HttpParams;
import com.qw7277.sdk.open.SDKApp;

import java.util.Comparator;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
import java.util.TreeMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class DataUtils {

    /**
     * Empty input gives a new empty map. Text that is not a JSON object of strings makes Gson
     * throw.
     */
    public static Map<String, String> stringToMap(String json) {
        if (TextUtils.isEmpty(json))
            return new HashMap<>();
        Gson gson = new Gson();
        return gson.fromJson(json, new TypeToken<HashMap<String, String>>() {}.getType());
    }

    /**
     * Only the first and last characters are checked after trimming, so "{abc}" also counts as
     * JSON.
     */
    public static boolean isJson(String json){
        return !(TextUtils.isEmpty(json)) && ((json.trim().startsWith("{") && json.trim().endsWith("}"))
            || (json.trim().startsWith("[") && json.trim().endsWith("]")));
    }

    public static Map<String, String> sortMap(Map<String, String> oldMap){
        // Returns null, not an empty map, when there is nothing to sort.
        if(oldMap == null || oldMap.isEmpty())
            return null;

        // Same order as natural String comparison (UTF-16 code units), so for example "Z" sorts
        // before "a".
        Map<String, String> newMap = new TreeMap<>(new Comparator<String>() {
            @Override
            public int compare(String key1, String key2) {
                return key1.compareTo(key2);
            }
        });

        newMap.putAll(oldMap);
        return newMap;
    }

    public static String signMap(Map<String, String> unSignMap){
        // Example: {b=2, a=1} becomes "a=1&b=2&key=<app key>", and its MD5 is returned in
        // lowercase.
        unSignMap = sortMap(unSignMap);
        Set<String> set = unSignMap.keySet();
        StringBuilder stringBuilder = new StringBuilder();
        for(String key : set){
            stringBuilder.append(key).append("=").append(unSignMap.get(key)).append("&");
        }

        // The app key comes from the manifest meta-data "QNAppKey". It is always appended last and
        // is not sorted with the other keys.
        String appKey = AndroidTools.getMetaData(SDKApp.getContext(), "QNAppKey");
        stringBuilder.append("key=").append(appKey);

        // The logged string has the app key masked, but the digest is computed over the unmasked
        // string.
        LogUtil.d("签名原串：" + stringBuilder.toString().replace("key=" + appKey, "key=***"));
        return EncryptUtils.toMD5(stringBuilder.toString()).toLowerCase();
    }

    public static Map<String, String> encryptRequestData(Map<String, String> sendMap){
        // Common parameters go in first, so the caller's values win on duplicate keys.
        Map<String, String> hsMap = HttpParams.getCommonParams();
        if(sendMap != null)
            hsMap.putAll(sendMap);
        // The sign is computed before it and the encrypted entries are added, so it covers only
        // the plain parameters.
        hsMap.put("sign", DataUtils.signMap(hsMap));
        // Entries returned by encryptMap are added on top and replace any plain entry with the
        // same key.
        hsMap.putAll(HttpParams.encryptMap(hsMap));
        hsMap.put("transmission_mod", "2");
        return hsMap;
    }

    public static String decryptResponseData(String encryptData){
        JSONObject jsonObject = new JSONObject();
        Map<String, String> codeMap = stringToMap(encryptData);
        Set<String> codeSet = codeMap.keySet();
        for(String key : codeSet){
            // Each value is unscrambled with deHex, then the resulting hex is turned back into
            // text.
            String decryptValue = EncryptUtils.hex2str(EncryptUtils.deHex(codeMap.get(key)));
            try{
                String format = decryptValue.trim();
                // A trimmed value wrapped in brackets or braces is nested as a JSON array or
                // object. If parsing fails, the untrimmed decoded string is stored instead.
                if(format.startsWith("[") && format.endsWith("]")){
                    try {
                        jsonObject.put(key, new JSONArray(format));
                    } catch (JSONException e){
                        jsonObject.put(key, decryptValue);
                    }
                } else if(format.startsWith("{") && format.endsWith("}")){
                    try {
                        jsonObject.put(key, new JSONObject(format));
                    } catch (JSONException e){
                        jsonObject.put(key, decryptValue);
                    }
                } else {
                    jsonObject.put(key, decryptValue);
                }
            }catch (Exception e){
                e.printStackTrace();
                try {
                    jsonObject.put(key, decryptValue);
                } catch (JSONException e1) {
                    throw new RuntimeException(e1);
                }
            }
        }

        return jsonObject.toString();
    }
}
