/*
 * Lazily created singleton that tracks activities in the order they are added, so callers can find
 * the most recent one, finish the top N, or finish all. The stack itself is created on the first
 * add.
 */
package com.rentarel.anker.base.utils;

import android.app.Activity;

import java.util.Stack;

public class ActivityController {
    private static ActivityController activityCollector;
    private Stack<Activity> allActivities;

    public static synchronized ActivityController getInstance() {
        if (activityCollector == null) {
            activityCollector = new ActivityController();
        }
        return activityCollector;
    }

    public void addActivity(Activity activity) {
        if (allActivities == null) {
            allActivities = new Stack<>();
        }
        allActivities.add(activity);
    }

    public void removeActivity(Activity activity) {
        if (allActivities != null) {
            allActivities.remove(activity);
        }
    }

    public void exitApp() {
        if (allActivities != null) {
            synchronized (allActivities) {
                for (Activity activity : allActivities) {
                    activity.finish();
                }
            }
        }

    }

    public Activity getTopActivity() {
        if ((allActivities != null) && (allActivities.size() > 0)) {
            // The most recently added activity counts as the top; null when none is tracked.
            return allActivities.get(allActivities.size() - 1);
        } else {
            return null;
        }
    }

    public void removeTopActivity(int num) {
        if (allActivities != null) {
            // 从栈顶开始关闭num个页面
            int min = allActivities.size() - num;
            // Example: 5 tracked, num 2, min 3, so indices 4 and 3 are finished. i >= 1 stops at
            // the bottom when num exceeds the size; num 0 or less finishes none. Activities are
            // only finished here, not removed.
            for (int i = allActivities.size(); i > min && i >= 1; i--) {
                allActivities.get(i - 1).finish();
            }

        }
    }
}
