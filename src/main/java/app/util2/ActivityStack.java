package app.util2;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The open screens in the order they were created; the last one is the top. Screens push
 * themselves in onCreate and remove themselves in onDestroy. All calls are made on the main
 * thread.
 */
public class ActivityStack {

    private static final ActivityStack INSTANCE = new ActivityStack();

    private final List<Activity> activities = new ArrayList<>();

    private ActivityStack() {
    }

    public static ActivityStack getInstance() {
        return INSTANCE;
    }

    public void push(Activity activity) {
        if (activity != null && !activities.contains(activity)) {
            activities.add(activity);
        }
    }

    /**
     * Called with the caller's own class just before it finishes itself: finishes every screen of
     * that class, as finishActivity does.
     */
    public void push(Class<?> cls) {
        finishActivity(cls);
    }

    public void pushActivity(Class<?> cls) {
        finishActivity(cls);
    }

    public void remove(Activity activity) {
        activities.remove(activity);
    }

    public int size() {
        return activities.size();
    }

    public int getActivityCount() {
        return size();
    }

    public boolean contains(Class<?> cls) {
        for (Activity activity : activities) {
            if (activity.getClass() == cls) {
                return true;
            }
        }
        return false;
    }

    public boolean containsActivity(Class<?> cls) {
        return contains(cls);
    }

    public boolean hasActivity(Class<?> cls) {
        return contains(cls);
    }

    /**
     * Finishes every screen of the class and takes it off the stack.
     */
    public void finishActivity(Class<?> cls) {
        Iterator<Activity> iterator = activities.iterator();
        while (iterator.hasNext()) {
            Activity activity = iterator.next();
            if (activity.getClass() == cls) {
                iterator.remove();
                activity.finish();
            }
        }
    }

    /**
     * Finishes every screen on the stack and empties it.
     */
    public void finishAll() {
        List<Activity> all = new ArrayList<>(activities);
        activities.clear();
        for (int i = all.size() - 1; i >= 0; i--) {
            all.get(i).finish();
        }
    }

    /**
     * Finishes every screen above the newest screen of the class, which becomes the top. Nothing
     * happens when no screen of the class is open.
     */
    public void popUntil(Class<?> cls) {
        for (int i = activities.size() - 1; i >= 0; i--) {
            if (activities.get(i).getClass() == cls) {
                while (activities.size() > i + 1) {
                    activities.remove(activities.size() - 1).finish();
                }
                return;
            }
        }
    }

    /**
     * The top screen, or null when the stack is empty.
     */
    public Activity getCurrentActivity() {
        if (activities.isEmpty()) {
            return null;
        }
        return activities.get(activities.size() - 1);
    }
}
