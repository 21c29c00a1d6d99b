// Stand-in for the Android support library's ContextCompat, written for this
// project's build and tests; not the library's code. Delegates to the platform
// Context#checkSelfPermission (API 23+).
package android.support.v4.content;

import android.content.Context;

public class ContextCompat {

    protected ContextCompat() {
    }

    public static int checkSelfPermission(Context context, String permission) {
        if (permission == null) {
            throw new IllegalArgumentException("permission is null");
        }
        // Needs API 23+, unlike the library, which also works below it.
        return context.checkSelfPermission(permission);
    }
}
