/*
 * Keeps a process-wide stack of open activities so callers can finish them in bulk: down to a
 * given class, all of one class, all but one class, or everything before a restart. getInstance
 * creates the single instance and the static stack together under a class lock. push recreates the
 * stack if it is null, but the finish methods assume it exists, so getInstance or push must run
 * before them. Activities are added only by push and removed only by the finish methods here.
 */
package cn.ralletec.common.activity;

import android.app.Activity;
import android.app.ActivityManager;
import android.content.Context;

import java.util.Iterator;
import java.util.Stack;

public class ActivityStack {
    private static volatile ActivityStack instance;

    /**
     * Static and shared by every caller; Stack synchronizes each single call, but the multi-step
     * loops below are not atomic as a whole.
     */
    private static Stack<Activity> activities;

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        // Double-checked locking: the volatile instance lets this unlocked check skip the lock
        // once the instance exists.
        if (instance == null) {
            synchronized (ActivityStack.class) {
                if (instance == null) {
                    instance = new ActivityStack();
                    activities = new Stack<>();
                }
            }
        }
        return instance;
    }

    public void push(Activity activity) {
        if (activities == null) {
            activities = new Stack<>();
        }
        activities.add(activity);
    }

    /**
     * Finishes activities from the top down until the top one is exactly of cls (subclasses don't
     * match); if none matches, the stack ends empty. Example: [A, B, C] with cls B finishes C and
     * stops at [A, B].
     */
    public void popUntil(Class<?> cls) {
        while (activities.size() != 0 && activities.peek().getClass() != cls) {
            // finishActivity removes the peeked activity, so each pass shrinks the stack and the
            // loop ends.
            finishActivity(activities.peek());
        }
    }

    public void finishAllOfClass(Class<?> cls) {
        try {
            // Removes through the iterator, so every match closes.
            Iterator<Activity> it = activities.iterator();
            while (it.hasNext()) {
                Activity activity = it.next();
                if (activity.getClass().equals(cls)) {
                    it.remove();
                    activity.finish();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void finishAll() {
        // The size is read once; finish() does not change the stack, so indexes stay valid until
        // the clear below.
        final int ends = activities.size();
        for (int i = 0; i < ends; i++) {
            if (null != activities.get(i)) {
                activities.get(i).finish();
            }
        }
        activities.clear();
    }

    public void finishActivity(Activity activity) {
        if (activity != null) {
            activities.remove(activity);
            activity.finish();
        }
    }

    /**
     * Compares the exact runtime class; matching entries and null entries stay in the stack.
     */
    public void finishAllExcept(Class<?> cls) {
        Iterator<Activity> it = activities.iterator();
        while (it.hasNext()) {
            Activity activity = it.next();
            if (activity != null && activity.getClass() != cls) {
                activity.finish();
                it.remove();
            }
        }
    }

    /**
     * When noSystemExit is false, the finally block exits the process whether or not the restart
     * request throws; when it is true, only the activities are finished and the restart requested.
     */
    public void restartApp(Context context, Boolean noSystemExit) {
        try {
            finishAll();
            ActivityManager manager = (ActivityManager) context.getSystemService(context.ACTIVITY_SERVICE);
            manager.restartPackage(context.getPackageName());
        } catch (Exception e) {
            if (!noSystemExit)
                System.exit(0);
        } finally {
            if (!noSystemExit)
                System.exit(0);
        }
    }
}
