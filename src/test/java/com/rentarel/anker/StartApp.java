/*
 * Runs the app's start by hand and prints what comes up: the backend's port, the splash screen,
 * then the activity the splash starts after two seconds of main-looper time. The next activity is
 * built from the class named in that started intent and receives the intent itself, so it sees the
 * same extras. Each screen is printed as an indented tree of the visible views that have an id or
 * some text.
 */
package com.rentarel.anker;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.rentarel.anker.mvp.ui.act.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The README's start: the stand-in backend, then the manifest's APP and the launcher activity as
 * Android starts them, printing each screen that comes up. Not part of the test suite.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {

    @Test
    public void start() {
        System.out.println("backend on 127.0.0.1:" + TestSupport.backend().port());
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        print(splash);
        // Moves the looper's clock forward two seconds, so the splash's delayed start runs without
        // waiting in real time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Intent next = shadowOf(splash).getNextStartedActivity();
        print(Robolectric.buildActivity(activityClass(next), next).setup().get());
    }

    @SuppressWarnings("unchecked")
    private static Class<? extends Activity> activityClass(Intent intent) {
        try {
            // The component holds only a class name; the cast is unchecked because Class.forName
            // cannot prove the class is an Activity.
            return (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void print(Activity activity) {
        // Runs pending main-looper work first, so views filled in by posted tasks show up in the
        // printout.
        shadowOf(Looper.getMainLooper()).idle();
        System.out.println("=== " + activity.getClass().getSimpleName() + " ===");
        print(activity.getWindow().getDecorView(), "");
    }

    private static void print(View view, String indent) {
        // A view that is not VISIBLE is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // Only positive ids are looked up; a view without an id has View.NO_ID, which is -1.
        String id = view.getId() > 0 ? " #" + view.getResources().getResourceEntryName(view.getId()) : "";
        String text = view instanceof TextView && ((TextView) view).getText().length() > 0
                ? " \"" + ((TextView) view).getText() + "\"" : "";
        // A view with neither id nor text is not printed, but its children still are, one indent
        // deeper.
        if (!id.isEmpty() || !text.isEmpty()) {
            System.out.println(indent + view.getClass().getSimpleName() + id + text);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i), indent + "  ");
            }
        }
    }
}
