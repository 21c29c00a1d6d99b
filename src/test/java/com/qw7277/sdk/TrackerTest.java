/*
 * Registers AutomaticManager on the Robolectric Application and drives two plain activities
 * through their lifecycles. It checks the messages logged under "AutomaticManager" and the
 * isPaused/isBackground flags. A switch where the second activity resumes before the first stops
 * must not count as going to the background. A task posted on the manager's handler is expected
 * not to run once the app is in the background.
 */
package com.qw7277.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.ArrayList;
import java.util.List;

import selrilia.lifecycle.AutomaticManager;

/** The lifecycle tracker on an Application. */
@RunWith(RobolectricTestRunner.class)
public class TrackerTest {

    /**
     * Collects only the message text logged under the tracker's tag, in order, so whole sequences
     * can be compared as one string.
     */
    private static List<String> logged() {
        List<String> lines = new ArrayList<>();
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("AutomaticManager")) {
            lines.add(item.msg);
        }
        return lines;
    }

    @Test
    public void foregroundPauseAndBackground() {
        AutomaticManager manager = new AutomaticManager();
        manager.register(RuntimeEnvironment.getApplication());

        ActivityController<Activity> first = Robolectric.buildActivity(Activity.class).create().start().resume();
        assertEquals("[onForeground]", logged().toString());
        assertFalse(manager.isBackground());
        assertFalse(manager.isPaused());

        // switching activities: the next one starts before the first stops, so no background
        first.pause();
        ActivityController<Activity> second = Robolectric.buildActivity(Activity.class).create().start().resume();
        // The first activity stops only after the second has resumed, which is why the log shows a
        // pause but no background.
        first.stop();
        assertEquals("[onForeground, onPause]", logged().toString());
        assertFalse(manager.isPaused());
        assertFalse(manager.isBackground());

        boolean[] ran = {false};
        // The 1 s task would run during the 2 s idle below, so the final assertion expects going
        // to the background to drop the handler's pending work.
        manager.handler.postDelayed(() -> ran[0] = true, 1000);
        second.pause();
        assertTrue(manager.isPaused());
        second.stop();
        assertTrue(manager.isBackground());
        System.out.println("[tracker] " + logged());
        assertEquals("[onForeground, onPause, onPause, onBackground]", logged().toString());
        Harness.idleFor(2000);
        assertFalse(ran[0]);
    }
}
