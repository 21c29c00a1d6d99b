/*
 * Keeps counts of started and resumed activities and reports foreground, background and paused
 * changes to an AutomaticManager by writing its counters directly. startedCount drives the
 * foreground and background switches, each gated by its enable flag. activityCount drives the
 * paused flag.
 */
package selrilia.lifecycle;

import android.app.Activity;
import android.app.Application;
import android.os.Bundle;
import selrilia.log.Logger;

public class ActivityLifecycleTracker implements Application.ActivityLifecycleCallbacks {
    /**
     * Holds the counters and flags that every callback reads and changes.
     */
    public final AutomaticManager automaticManager;

    public ActivityLifecycleTracker(AutomaticManager automaticManager) {
        this.automaticManager = automaticManager;
    }

    @Override
    public void onActivityCreated(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityStarted(Activity activity) {
        // The first started activity brings the app to the foreground
        if (++this.automaticManager.startedCount == 1 && this.automaticManager.foregroundEnabled) {
            // The count rises even when foregroundEnabled is false, so later stops still balance.
            AutomaticManager.setBackground(this.automaticManager, false);
            AutomaticManager.onForeground(this.automaticManager);
            Logger.log("AutomaticManager", "onForeground");
        }
    }

    @Override
    public void onActivityResumed(Activity activity) {
        // Resuming always clears paused, so after a switch from A to B the count goes 1, 0, 1 and
        // ends unpaused.
        ++this.automaticManager.activityCount;
        AutomaticManager.setPaused(this.automaticManager, false);
    }

    @Override
    public void onActivityPaused(Activity activity) {
        // Paused is set only when no activity remains resumed.
        if (--this.automaticManager.activityCount == 0) {
            AutomaticManager.setPaused(this.automaticManager, true);
        }
    }

    @Override
    public void onActivityStopped(Activity activity) {
        // The last stopped activity sends the app to the background
        if (--this.automaticManager.startedCount == 0 && this.automaticManager.backgroundEnabled) {
            AutomaticManager.setBackground(this.automaticManager, true);
            // A null token clears every pending callback and message on the handler.
            this.automaticManager.handler.removeCallbacksAndMessages(null);
            Logger.log("AutomaticManager", "onBackground");
        }
    }

    @Override
    public void onActivitySaveInstanceState(Activity activity, Bundle bundle) {}

    @Override
    public void onActivityDestroyed(Activity activity) {}
}
