// Stand-in for the VasDolly channel reader (ChannelReaderUtil), written for this
// project's build and tests; not the vendor's code. It reads the channel as the
// zip comment of the APK at getApplicationInfo().sourceDir.
package com.tencent.vasdolly.helper;

import android.content.Context;
import android.content.pm.ApplicationInfo;

import java.io.IOException;
import java.util.zip.ZipFile;

public final class ChannelReaderUtil {

    private ChannelReaderUtil() {
    }

    public static String getChannel(Context context) {
        if (context == null) {
            return null;
        }
        ApplicationInfo info = context.getApplicationInfo();
        if (info == null || info.sourceDir == null || info.sourceDir.isEmpty()) {
            return null;
        }
        ZipFile zip = null;
        try {
            zip = new ZipFile(info.sourceDir);
            String comment = zip.getComment();
            if (comment == null || comment.isEmpty()) {
                return null;
            }
            return comment;
        } catch (IOException e) {
            return null;
        } catch (SecurityException e) {
            return null;
        } finally {
            if (zip != null) {
                try {
                    zip.close();
                } catch (IOException ignored) {
                    // nothing to do
                }
            }
        }
    }
}
