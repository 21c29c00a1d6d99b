// Part of the stand-in for the SDK's backend (see BackendServer): the project's form decoding, sign check
// and answer encryption, seen from the server side. Not a real service.
package backend;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.qw7277.sdk.utils.EncryptUtils;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.TreeMap;

/**
 * The project's transport encoding as seen from the server side: encrypted form params with an
 * MD5 sign, and answers whose top-level values are encrypted one by one.
 */
final class BackendProtocol {

    static final String TRANSMISSION_MOD = "transmission_mod";

    private BackendProtocol() {
    }

    /**
     * Parses a form body and decrypts every value except transmission_mod. A value that cannot
     * be decrypted makes this throw a RuntimeException.
     */
    static Map<String, String> decodeForm(String body) {
        Map<String, String> params = new LinkedHashMap<>();
        for (String pair : body.split("&")) {
            if (pair.isEmpty()) {
                continue;
            }
            int eq = pair.indexOf('=');
            String key = URLDecoder.decode(eq < 0 ? pair : pair.substring(0, eq), StandardCharsets.UTF_8);
            String value = eq < 0 ? "" : URLDecoder.decode(pair.substring(eq + 1), StandardCharsets.UTF_8);
            params.put(key, key.equals(TRANSMISSION_MOD) ? value : EncryptUtils.decrypt(value));
        }
        return params;
    }

    /**
     * The sign is the MD5 of "k=v&" for every other param sorted by key, followed by
     * "key=<appKey>".
     */
    static boolean signValid(Map<String, String> params, String appKey) {
        String sign = params.get("sign");
        if (sign == null || appKey == null) {
            return false;
        }
        Map<String, String> sorted = new TreeMap<>(params);
        sorted.remove("sign");
        sorted.remove(TRANSMISSION_MOD);
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : sorted.entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        text.append("key=").append(appKey);
        return EncryptUtils.toMD5(text.toString()).equals(sign);
    }

    static JsonObject answer(int code, String msg) {
        JsonObject answer = new JsonObject();
        answer.addProperty("code", code);
        answer.addProperty("msg", msg);
        return answer;
    }

    static JsonObject answer(int code, String msg, JsonElement data) {
        JsonObject answer = answer(code, msg);
        answer.add("data", data);
        return answer;
    }

    /** Encrypts each top-level value; objects and arrays are sent as their JSON text. */
    static String encrypt(JsonObject answer) {
        JsonObject encrypted = new JsonObject();
        for (Map.Entry<String, JsonElement> entry : answer.entrySet()) {
            JsonElement value = entry.getValue();
            String text = value.isJsonPrimitive() ? value.getAsString() : value.toString();
            encrypted.addProperty(entry.getKey(), EncryptUtils.encrypt(text));
        }
        return encrypted.toString();
    }
}
