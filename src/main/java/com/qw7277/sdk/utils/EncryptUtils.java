/*
 * Converts text to and from a scrambled hex form using the tables in EncryptKey, and computes MD5
 * hex digests. encrypt runs str2hex then enHex, and decrypt runs deHex then hex2str. enHex
 * reverses the hex, swaps every character outside a–f/A–F through one of three randomly chosen
 * valnumList tables, randomly upper-cases letters, sprinkles odd filler digits, adds a leading
 * digit and a trailing letter, and pads with '='. deHex undoes these steps, so a round trip works
 * only if every table output is a non-digit that decryptCharMap maps back.
 */
package com.qw7277.sdk.utils;

import com.qw7277.sdk.constant.EncryptKey;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Random;
import java.util.Set;

public class EncryptUtils {
    public static String deHex(String enStr){
        String newStr;
        if(enStr.contains("="))
            enStr = enStr.replace("=", "");
        // Drops the random leading digit and trailing letter added by enHex. After the '=' removal
        // the input must have at least two characters, or substring throws.
        newStr = enStr.substring(1, enStr.length()-1);
        // Removes every digit, which strips the filler digits enHex inserted.
        newStr =  newStr.replaceAll("[0-9]", "");
        StringBuilder sb = new StringBuilder();
        int len = newStr.length();
        Set<String> keys = EncryptKey.decryptCharMap.keySet();

        for(int i = 0; i < len; i++) {
            String enChar = "" + newStr.charAt(i);
            // Characters missing from decryptCharMap, such as the plain hex letters, pass through
            // unchanged.
            if (keys.contains(enChar))
                sb.append(EncryptKey.decryptCharMap.get(enChar));
            else
                sb.append(enChar);
        }

        // Reversing undoes enHex's reversal, and lowercasing undoes its random upper-casing.
        newStr = sb.reverse().toString().toLowerCase();
        return newStr;
    }

    public static String decrypt(String strData){
        return hex2str(deHex(strData));
    }

    public static String enHex(String deStr){
        String secStr = "";
        String newStr = new StringBuffer(deStr).reverse().toString();

        StringBuilder newStrBuilder = new StringBuilder();
        int len = newStr.length();
        Random random = new Random();

        for(int i = 0; i < len; ++i) {
            secStr = "" + newStr.charAt(i);
            // ran is 0, 1 or 2. It selects a table for substituted characters and upper-cases a
            // hex letter only when it is 1.
            int ran = random.nextInt(3);

            if ("abcdefABCDEF".contains(secStr)) {
                if (ran % 2 == 1)
                    secStr = secStr.toUpperCase();
            } else {
                secStr = EncryptKey.valnumList.get(ran).get(secStr);
            }

            newStrBuilder.append(secStr);
            // ran is 0 to 8, and only the odd values 1, 3, 5 and 7 are appended as filler, so
            // about 4 in 9 characters are followed by a digit.
            ran = random.nextInt(9);
            if (ran % 2 == 1) {
                newStrBuilder.append(ran);
            }
        }

        // deHex's substring removes exactly these two added characters.
        newStrBuilder.insert(0, random.nextInt(9));
        newStrBuilder.append("abcdefABCDEF".charAt(random.nextInt(6)));
        int length = newStrBuilder.length();
        // Adds length % 4 '=' signs. For example, length 13 gets one and length 14 gets two.
        int padding = length % 4;
        for(int i = 0; i < padding; ++i)
            newStrBuilder.append("=");

        return newStrBuilder.toString();
    }

    public static String encrypt(String deStr){
        return enHex(str2hex(deStr));
    }

    public static String hex2str(String hexStr){
        // Reads two characters at a time and uses their positions in hexString as the high and low
        // nibbles. An odd length makes charAt throw. Bytes are decoded with the platform default
        // charset.
        ByteArrayOutputStream baos = new ByteArrayOutputStream(hexStr.length() / 2);

        // we need to divide the string into 2 chars bytes, and then transform to integer
        for(int index = 0; index < hexStr.length(); index += 2) {
            baos.write((EncryptKey.hexString.indexOf(hexStr.charAt(index)) << 4 | EncryptKey.hexString.indexOf(hexStr.charAt(index + 1))));
        }

        return baos.toString();
    }

    public static String str2hex(String str){
        // Uses the platform default charset. Masking before the shift keeps negative bytes in
        // range: byte 0xE4 gives indexes 14 and 4.
        byte[] bytes = str.getBytes();
        StringBuilder builder = new StringBuilder(bytes.length * 2);

        // we'll gradually build the string from the byte array
        for(int i = 0; i < bytes.length; ++i) {
            builder.append(EncryptKey.hexString.charAt((bytes[i] & 0xf0) >> 4));
            builder.append(EncryptKey.hexString.charAt((bytes[i] & 0xf)));
        }

        return builder.toString();
    }

    public static String toMD5(String text){
        try {
            //Create MessageDigest object for MD5
            MessageDigest digest = MessageDigest.getInstance("MD5");
            //Update input string in message digest
            byte[] digested = digest.digest(text.getBytes(StandardCharsets.UTF_8));

            StringBuilder hexString = new StringBuilder();

            for(byte b : digested) {
                // b & 255 makes the byte unsigned, and single digits get a leading 0, so the
                // result is always 32 lowercase hex characters.
                String hex = Integer.toHexString(b & 255);
                if (hex.length() == 1)
                    hexString.append("0");

                hexString.append(hex);
            }
            return hexString.toString();
        } catch (NoSuchAlgorithmException e) {
            // MD5 must be supported by every Java platform, so this is not expected in practice.
            throw new RuntimeException("MD5 algorithm not available", e);
        }
    }
}
