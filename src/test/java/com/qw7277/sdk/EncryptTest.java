/*
 * Checks both directions of the wire format. DataUtils.encryptRequestData encrypts each request
 * value with EncryptUtils, adds game_id and an MD5 sign, and adds a plain transmission_mod marker.
 * The test decrypts everything back and recomputes the sign. DataUtils.decryptResponseData turns
 * an answer whose values are encrypted strings back into JSON with nested objects and arrays.
 */
package com.qw7277.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import com.qw7277.sdk.utils.DataUtils;
import com.qw7277.sdk.utils.EncryptUtils;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.HashMap;
import java.util.Map;
import java.util.TreeMap;

/** Request values encrypted and signed, answers decrypted. */
@RunWith(RobolectricTestRunner.class)
public class EncryptTest {

    @Test
    public void requestIsEncryptedAndSigned() {
        Map<String, String> send = new HashMap<>();
        // The value mixes non-ASCII text with space, '&' and '=' to show that it survives the
        // round trip unchanged.
        send.put("role_name", "勇者 No.1 & =");
        Map<String, String> sent = DataUtils.encryptRequestData(send);
        assertEquals("2", sent.get("transmission_mod"));
        assertNotEquals("勇者 No.1 & =", sent.get("role_name"));

        // A TreeMap sorts the keys, so the sign text below is built in ascending key order.
        Map<String, String> plain = new TreeMap<>();
        for (Map.Entry<String, String> entry : sent.entrySet()) {
            // transmission_mod is sent in plain text, so it is the one entry left out of
            // decryption.
            if (!entry.getKey().equals("transmission_mod")) {
                plain.put(entry.getKey(), EncryptUtils.decrypt(entry.getValue()));
            }
        }
        assertEquals("勇者 No.1 & =", plain.get("role_name"));
        assertEquals("7277", plain.get("game_id"));
        // sign is taken out because it is not part of its own input.
        String sign = plain.remove("sign");
        StringBuilder text = new StringBuilder();
        for (Map.Entry<String, String> entry : plain.entrySet()) {
            text.append(entry.getKey()).append('=').append(entry.getValue()).append('&');
        }
        // Each pair ends with '&' and the key pair comes last. For example, {a=1, b=2} gives
        // "a=1&b=2&key=..." before MD5.
        assertEquals(EncryptUtils.toMD5(text + "key=a7277demokey"), sign);
    }

    @Test
    public void answerIsDecrypted() throws Exception {
        // the same text encrypts differently each time, and both decrypt
        String once = EncryptUtils.encrypt("0123456789");
        assertNotEquals(once, EncryptUtils.encrypt("0123456789"));
        assertEquals("0123456789", EncryptUtils.decrypt(once));

        String answer = "{\"code\":\"" + EncryptUtils.encrypt("1") + "\",\"msg\":\"" + EncryptUtils.encrypt("成功")
                + "\",\"data\":\"" + EncryptUtils.encrypt("{\"client_id\":\"101\"}") + "\",\"list\":\""
                + EncryptUtils.encrypt("[1,2]") + "\"}";
        // getJSONObject and getJSONArray need real JSON values, so decryptResponseData must insert
        // the decrypted data and list as nested JSON, not as strings.
        JSONObject json = new JSONObject(DataUtils.decryptResponseData(answer));
        assertEquals(1, json.getInt("code"));
        assertEquals("成功", json.getString("msg"));
        assertEquals("101", json.getJSONObject("data").getString("client_id"));
        assertEquals(2, json.getJSONArray("list").length());
    }
}
