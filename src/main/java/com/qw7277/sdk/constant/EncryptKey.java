/*
 * Builds the character tables used to turn digits into letters and back. Three maps each send the
 * digits "0" to "9" to ten letters, and one reverse map built once at class load sends every
 * letter from all three back to its digit. The three letter sets do not overlap, so the reverse
 * map has thirty entries.
 */
package com.qw7277.sdk.constant;

import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 传输加密用的字符表：数字由三张表之一随机替换成字母，解密时再换回数字
 */
public class EncryptKey {

    // 小写：deHex 先转小写再按位置查找
    public static final String hexString = "0123456789abcdef";

    /**
     * Each map sends digit i to the letter at index i of its string; for example the first map
     * sends "3" to "j" and the third sends "3" to "J".
     */
    public static final List<Map<String, String>> valnumList = Arrays.asList(
            digitMap("ghijklmnop"), digitMap("qrstuvwxyz"), digitMap("GHIJKLMNOP"));

    public static final Map<String, String> decryptCharMap = new HashMap<>();

    static {
        // Runs once when the class loads; the three letter sets are disjoint, so no put overwrites
        // another and "j", "t" and "J" all map back to "3".
        for (Map<String, String> map : valnumList) {
            for (Map.Entry<String, String> entry : map.entrySet()) {
                decryptCharMap.put(entry.getValue(), entry.getKey());
            }
        }
    }

    private static Map<String, String> digitMap(String letters) {
        Map<String, String> map = new HashMap<>();
        // The letters string must have at least ten characters, or charAt throws
        // StringIndexOutOfBoundsException.
        for (int i = 0; i < 10; i++) {
            map.put(String.valueOf(i), String.valueOf(letters.charAt(i)));
        }
        return map;
    }
}
