package com.gg.android;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

@RunWith(RobolectricTestRunner.class)
public class MainActivityLifecycleTest {

    private static List<String> unityCalls() {
        List<String> calls = ShadowLog.getLogsForTag("UnityPlayer").stream().map(log -> log.msg).collect(Collectors.toList());
        ShadowLog.clear();
        return calls;
    }

    @Test
    public void unityPlayerFollowsPauseStopRestartAndResume() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        unityCalls();

        controller.pause().stop();
        assertEquals(Arrays.asList("pause", "pause", "focus false"), unityCalls());

        controller.restart().resume();
        assertEquals(Arrays.asList("resume", "focus true", "resume"), unityCalls());

        controller.pause().resume().pause().stop().destroy();
        assertEquals(Arrays.asList("pause", "resume", "pause", "pause", "focus false", "destroy"), unityCalls());
    }
}
