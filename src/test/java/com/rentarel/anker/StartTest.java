/*
 * Both tests go through splashAfter, which builds the splash, checks that it is still open, runs
 * one action, then checks that the splash is finishing and returns the intent it started. With no
 * saved user, the action is two seconds of main-looper time and the target is the login screen.
 * With the seeded account logged in, the action is a tap on the splash button and the target is
 * the main screen.
 */
package com.rentarel.anker;

import android.content.Intent;

import com.rentarel.anker.mvp.ui.act.LoginActivity;
import com.rentarel.anker.mvp.ui.act.MainActivity;
import com.rentarel.anker.mvp.ui.act.SplashActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The splash screen leads to login without a saved user and to the main screen with one. */
@RunWith(RobolectricTestRunner.class)
public class StartTest {

    @Before
    public void setUp() {
        // Starts the backend and sets its proxy properties before any activity is built, even in
        // the test that never logs in.
        TestSupport.backend();
    }

    private Intent splashAfter(Runnable action) {
        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        SplashActivity splash = controller.get();
        // The splash must not leave by itself during setup, so the finish seen afterwards comes
        // from the action.
        assertFalse(splash.isFinishing());
        action.run();
        assertTrue(splash.isFinishing());
        return shadowOf(splash).getNextStartedActivity();
    }

    @Test
    public void splashGoesToLoginAfterTwoSecondsWithoutUser() {
        Intent next = splashAfter(() -> shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofSeconds(2)));
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void splashTapGoesToMainWithSavedUser() {
        TestSupport.login();
        Intent next = splashAfter(() -> controllerClick());
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
    }

    private static void controllerClick() {
        // Fully qualified because the app's own ActivityController shares its simple name with
        // Robolectric's imported controller; it gives the screen currently on top.
        SplashActivity top = (SplashActivity) com.rentarel.anker.base.utils.ActivityController.getInstance().getTopActivity();
        top.findViewById(R.id.splash_btn).performClick();
        // lets ButterKnife's click debounce re-arm, or later taps in this JVM are ignored
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }
}
