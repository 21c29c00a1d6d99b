// Stand-in for the Android support library's FileProvider, written for this
// project's build and tests; not the library's code. Only getUriForFile is
// provided; it builds content://<authority>/<absolute path> and is not a
// ContentProvider.
package android.support.v4.content;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class FileProvider {

    private FileProvider() {
    }

    public static Uri getUriForFile(Context context, String authority, File file) {
        // The whole path is used with no root check. The library maps the path through configured
        // roots and throws for a file outside them.
        String path = file.getAbsolutePath();
        while (path.startsWith("/")) {
            path = path.substring(1);
        }
        Uri.Builder builder = new Uri.Builder()
                .scheme("content")
                .authority(authority);
        for (String segment : path.split("/")) {
            if (!segment.isEmpty()) {
                builder.appendPath(segment);
            }
        }
        return builder.build();
    }
}
