/*
 * Hashes the app's first signing certificate with MD5 and returns it as lowercase hex, falling
 * back to "" when there is no signature or anything fails.
 */
package com.qw7277.sdk.utils;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import java.security.MessageDigest;

/**
 * 应用签名
 */
public class SignatureUtils {

    /**
     * 第一个签名证书的 MD5（小写十六进制），没有签名时返回 ""
     */
    public static String getSignatureMD5(Context context) {
        try {
            PackageInfo info = context.getPackageManager().getPackageInfo(context.getPackageName(), PackageManager.GET_SIGNATURES);
            Signature[] signatures = info.signatures;
            if (signatures == null || signatures.length == 0) {
                return "";
            }
            // Only signatures[0] is hashed; its 16-byte digest becomes a 32-character string.
            byte[] digest = MessageDigest.getInstance("MD5").digest(signatures[0].toByteArray());
            StringBuilder builder = new StringBuilder();
            for (byte b : digest) {
                // Masking with 0xff makes the byte unsigned: byte -1 becomes 255 and prints "ff",
                // and byte 5 prints "05".
                builder.append(String.format("%02x", b & 0xff));
            }
            return builder.toString();
        } catch (Exception e) {
            // Any exception, such as a missing package or a missing algorithm, is logged and
            // turned into "".
            LogUtil.e("getSignatureMD5", e.getMessage());
            return "";
        }
    }
}
