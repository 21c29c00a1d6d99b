// Stand-in for the phone operator's one-key ("log in with this SIM") login
// service, written for this project's build and tests; not the vendor's code.
// getToken answers synchronously with the token a test set via setToken, or
// null ("no token") when none was set.
package operator.onekey;

import android.content.Context;
import android.util.Log;

public final class OneKeyLogin {

    private static final String TAG = "OneKeyLogin";

    private static volatile String token;

    private final Context context;

    private OneKeyLogin(Context context) {
        this.context = context;
    }

    public static OneKeyLogin getInstance(Context context) {
        Log.d(TAG, "getInstance(" + context + ")");
        return new OneKeyLogin(context);
    }

    public void getToken(TokenListener listener) {
        String current = token;
        Log.d(TAG, "getToken(" + listener + ") -> " + current);
        if (listener != null) {
            listener.onResult(current);
        }
    }

    /** Only for a test's own call: the token getToken will hand back (null for none). */
    public static void setToken(String newToken) {
        Log.d(TAG, "setToken(" + newToken + ")");
        token = newToken;
    }

    public interface TokenListener {
        void onResult(String token);
    }
}
