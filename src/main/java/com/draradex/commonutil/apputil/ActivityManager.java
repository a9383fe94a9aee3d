package com.draradex.commonutil.apputil;

import android.app.Activity;

import java.util.Stack;

/**
 * Stack of the open activities: screens push themselves when created, and a flow can close every
 * screen opened above a given one.
 */
public class ActivityManager {
    private static ActivityManager instance;
    private Stack<Activity> activityStack = new Stack<Activity>();

    private ActivityManager() {
    }

    public static synchronized ActivityManager getStackManager() {
        if (instance == null) {
            instance = new ActivityManager();
        }
        return instance;
    }

    public void pushActivity(Activity activity) {
        // The contains check keeps each activity on the stack once, so one remove takes it off.
        if (activity != null && !activityStack.contains(activity)) {
            activityStack.push(activity);
        }
    }

    /**
     * Drops the activity from the stack without finishing it (it is finishing already).
     */
    public void removeActivity(Activity activity) {
        if (activity != null) {
            activityStack.remove(activity);
        }
    }

    public Activity currentActivity() {
        if (activityStack.isEmpty()) {
            return null;
        }
        // The activity pushed last that is still on the stack.
        return activityStack.lastElement();
    }

    /**
     * Finishes the activity and removes it from the stack.
     */
    public void popActivity(Activity activity) {
        if (activity != null) {
            // Removing first shrinks the stack even when the activity is already finishing, which
            // the loops below rely on to end.
            activityStack.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /**
     * Finishes every activity above the top-most one of the given class; that one stays open. When
     * no activity of the class is on the stack, nothing is closed.
     */
    public void popTopActivitys(Class<? extends Activity> clazz) {
        // Stack A, B, C, D with class B at index 1: D and C are finished, A and B stay.
        int index = lastIndexOf(clazz);
        if (index < 0) {
            return;
        }
        while (activityStack.size() > index + 1) {
            popActivity(activityStack.lastElement());
        }
    }

    /**
     * Finishes every activity above the top-most one of the given class, and that one too.
     */
    public void popTopActivitysTill(Class<? extends Activity> clazz) {
        int index = lastIndexOf(clazz);
        if (index < 0) {
            return;
        }
        // Same example: B is finished too, leaving only A.
        while (activityStack.size() > index) {
            popActivity(activityStack.lastElement());
        }
    }

    /**
     * Finishes every activity on the stack.
     */
    public void popAllActivitys() {
        while (!activityStack.isEmpty()) {
            popActivity(activityStack.lastElement());
        }
    }

    public int size() {
        return activityStack.size();
    }

    private int lastIndexOf(Class<? extends Activity> clazz) {
        for (int i = activityStack.size() - 1; i >= 0; i--) {
            // Exact class match: a subclass of clazz does not count.
            if (activityStack.get(i).getClass().equals(clazz)) {
                return i;
            }
        }
        return -1;
    }
}
