/*
 * Keeps one process-wide list of open activities, newest at the front, so other code can count,
 * inspect or finish them. getInstance creates the single shared stack the first time it is asked
 * for. addActivity and pushActivity insert at the head, so index 0 and getTopActivity give the
 * latest entry and getLastActivity the oldest. The finishing methods both call finish() and drop
 * entries, while removeActivity and removeFromStack only drop them. Only getInstance holds a lock;
 * the list itself is shared without synchronization.
 */
package com.milelia.murdermystery.utils;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Build;

import java.util.Iterator;
import java.util.LinkedList;

public class ActivityStack {

    private static final String TAG = "j";

    /**
     * Used as a deque whose head is the most recently added activity and whose tail is the oldest.
     */
    private LinkedList<Activity> activities = new LinkedList<Activity>();

    private ActivityStack() {

    }

    private static ActivityStack instance;

    public static ActivityStack getInstance() {
        // Locking on the class object means that when threads race on the first call, only one
        // instance is ever created and returned.
        synchronized (ActivityStack.class) {
            if (instance == null) {
                instance = new ActivityStack();
            }
            return instance;
        }
    }

    /**
     * Walks from the tail, so the oldest entries are finished first: with [C, B, A] (C newest) and
     * count 1, only A is finished and removed. The size check happens only on entry, so a count
     * larger than the list, such as 5 with three entries, finishes all three.
     */
    public void finishActivities(int count) {
        if (count <= 0) {
            return;
        }
        LinkedList<Activity> stack = activities;
        if (stack != null && stack.size() <= 1) {
            return;
        }
        try {
            int c = 0;
            // Counting down and removing index i each pass keeps the lower indices that are still
            // to be visited valid.
            for (int i = stack.size() - 1; i >= 0; i--) {
                Activity itemActivity = stack.get(i);
                if (itemActivity != null) {
                    itemActivity.finish();
                    stack.remove(itemActivity);
                    c++;
                } else if (stack.size() > 1) {
                    itemActivity.finish();
                    stack.remove(itemActivity);
                    c++;
                } else {
                    break;
                }

                if (c == count) {
                    break;
                }
            }
        } catch (Exception e) {
            // Exceptions are only printed, and activities finished before the failure stay
            // removed.
            e.printStackTrace();
        }
    }

    public void finishAllActivities() {
        Iterator<Activity> itr = activities.iterator();
        while (itr.hasNext()) {
            Activity a = itr.next();
            // Removing through the iterator before finish() leaves the list empty once the loop
            // ends.
            itr.remove();
            a.finish();
        }
    }

    public void removeActivity(Activity activity) {
        if (activities.contains(activity)) {
            activities.remove(activity);
        }
    }

    /**
     * Both branches insert at the head, because push on a LinkedList is addFirst; the SDK check
     * only chooses which call is used.
     */
    @SuppressLint("NewApi")
    public void pushActivity(Activity activity) {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.FROYO) {
            activities.push(activity);
            return;
        }
        activities.addFirst(activity);
    }

    /**
     * Goes through the static instance, which is set once getInstance has run.
     */
    public void finishAll(){
        instance.finishAllActivities();
    }

    /**
     * 返回activity栈
     */
    public LinkedList<Activity> getActivities() {
        return activities;
    }

    public int getActivityCount() {
        return activities.size();
    }

    /**
     * Returns on the first pass, so only the head (newest) entry is compared; an empty stack gives
     * false.
     */
    public boolean isTopActivity(String activityName) {
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            String name = iterator.next().getClass().getSimpleName();
            return name.equals(activityName);
        }
        return false;
    }

    /**
     * True when an activity of that simple class name is anywhere on the stack.
     */
    public boolean hasActivity(String activityName) {
        for (Activity activity : activities) {
            if (activity.getClass().getSimpleName().equals(activityName)) {
                return true;
            }
        }
        return false;
    }

    /**
     * The tail, which is the earliest activity still on the stack.
     */
    public Activity getLastActivity() {
        if (activities == null || activities.size() <= 0) {
            return null;
        }
        return activities.getLast();
    }

    /**
     * peek() reads the head, so this is the most recently added activity.
     */
    public Activity getTopActivity() {
        if (activities == null || activities.size() <= 0) {
            return null;
        }
        return activities.peek();
    }

    public void removeFromStack(Activity activity) {
        instance.removeActivity(activity);
        for (Activity activity1 : activities) {
        }
    }

    /**
     * Position 0 is the newest entry; any position at or past the size gives null.
     */
    public Activity getActivityAt(int pos) {
        if (activities == null || activities.size() <= pos) {
            return null;
        }
        return activities.get(pos);
    }

    public void addActivity(Activity activity) {
        instance.pushActivity(activity);
    }

}
