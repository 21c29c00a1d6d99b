package selrilia.lifecycle;

import android.app.Application;
import android.os.Handler;
import android.os.Looper;
import selrilia.log.Logger;

/**
 * Holds the app-wide foreground, background and pause state that ActivityLifecycleTracker updates.
 */
public class AutomaticManager {
    /**
     * Public counters written by ActivityLifecycleTracker; nothing in this class changes them.
     */
    public int startedCount;
    public int activityCount;
    public boolean foregroundEnabled = true;
    public boolean backgroundEnabled = true;
    /**
     * Bound to the main looper, so posted work runs on the UI thread whichever thread posts it.
     */
    public final Handler handler = new Handler(Looper.getMainLooper());

    private boolean background;
    private boolean paused;

    public static void setBackground(AutomaticManager manager, boolean background) {
        manager.background = background;
    }

    public static void setPaused(AutomaticManager manager, boolean paused) {
        // Log only on the change into the paused state.
        if (paused && !manager.paused) {
            Logger.log("AutomaticManager", "onPause");
        }
        manager.paused = paused;
    }

    public static void onForeground(AutomaticManager manager) {
        // Nothing is queued on the handler yet, so there is no foreground work beyond the tracker's.
    }

    public boolean isBackground() {
        return background;
    }

    public boolean isPaused() {
        return paused;
    }

    /**
     * Each call registers another tracker, so repeated calls deliver every callback more than
     * once.
     */
    public void register(Application application) {
        application.registerActivityLifecycleCallbacks(new ActivityLifecycleTracker(this));
    }
}
