/*
 * Wraps vendor subtitle and media-player classes behind static helpers that resolve them by name
 * at run time, so the app links and runs even where those classes are missing.
 * createMediaPlayerExt builds an instance through a no-argument constructor. Every other helper
 * loads the subtitle manager class, looks up one declared method by name and exact parameter
 * types, and invokes it on the object the caller passes. No lookup is cached, so each call repeats
 * Class.forName and getDeclaredMethod. Failures are only logged under TAG: void helpers then do
 * nothing and getters return a default.
 */
package app.subtitle;

import android.content.Context;
import android.net.Uri;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Calls into the vendor subtitle classes by reflection, so the app still runs where they are absent.
 */
public class SubtitleReflector {

    /**
     * Log tag shared by every helper here; filter on it to see both the debug trace of each call
     * and the logged reflection errors.
     */
    public static final String TAG = "AmMediaPlayer";

    /**
     * Returns a new instance of the vendor media-player extension class, or null when the class,
     * its no-argument constructor or the construction itself fails, so callers must null-check the
     * result before passing it on.
     */
    public static Object createMediaPlayerExt(){
        Object object = null;
        String className = "com.droidlogic.app.MediaPlayerExt";
        try {
            Class cls = Class.forName(className);
            Constructor constructor = cls.getDeclaredConstructor();
            object = constructor.newInstance();
        } catch (NoSuchMethodException e) {
            // A missing class throws ClassNotFoundException and lands in the general catch below;
            // only a missing no-argument constructor reaches this branch.
            Log.e(TAG, "getAmMediaPlayerObject() ClassNotFoundException" + ", error, err_msg=" + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, "getAmMediaPlayerObject() error, err_msg=" + e.getMessage());
        }
        return object;
    }

    /**
     * Forwards heightPercent to the subtitle manager's setPosHeight(int). The target must be an
     * instance of that class: a null target or one of another type makes invoke throw, the general
     * catch logs it, and the call has no effect.
     */
    public static void setPosHeight(Object amMediaPlayer, int heightPercent) {
        String methodName = "setPosHeight";
        Class[] par = new Class[1];
        // int.class, not Integer.class: getDeclaredMethod matches parameter types exactly, so a
        // boxed type would find no method and fail with NoSuchMethodException.
        par[0] = int.class;

        String className = "com.droidlogic.app.SubtitleManager";
        try {
            Log.d(TAG, methodName + "()");
            Class cls = Class.forName(className);
            Method method;
            // getDeclaredMethod sees only methods declared on the subtitle manager class itself;
            // inherited ones are not found.
            method = cls.getDeclaredMethod(methodName, par);
            // The int is autoboxed for the varargs invoke and unboxed again by reflection to fit
            // the int parameter.
            method.invoke(amMediaPlayer, heightPercent);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, methodName + "() ClassNotFoundException, error, err_msg=" + e.getMessage());
        } catch (Exception e) {
            // Covers NoSuchMethodException, IllegalAccessException, IllegalArgumentException from
            // a wrong target, and InvocationTargetException wrapping whatever the vendor method
            // threw; for the last, the logged message may be null because the real error is its
            // cause.
            Log.e(TAG, methodName + "() error, err_msg=" + e.getMessage());
        }
    }

    /**
     * Same lookup-and-invoke pattern as setPosHeight, targeting setTextColor(int); the color value
     * is passed through unchanged.
     */
    public static void setTextColor(Object amMediaPlayer, int textColor) {
        String methodName = "setTextColor";
        Class[] par = new Class[1];
        par[0] = int.class;

        String className = "com.droidlogic.app.SubtitleManager";
        try {
            Log.d(TAG, methodName + "()");
            Class cls = Class.forName(className);
            Method method;
            method = cls.getDeclaredMethod(methodName, par);
            method.invoke(amMediaPlayer, textColor);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, methodName + "() ClassNotFoundException, error, err_msg=" + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, methodName + "() error, err_msg=" + e.getMessage());
        }
    }

    /**
     * Calls setTextSize(int) with size passed through unchanged.
     */
    public static void setTextSize(Object amMediaPlayer, int size) {
        String methodName = "setTextSize";
        Class[] par = new Class[1];
        par[0] = int.class;

        String className = "com.droidlogic.app.SubtitleManager";
        try {
            Log.d(TAG, methodName + "()");
            Class cls = Class.forName(className);
            Method method;
            method = cls.getDeclaredMethod(methodName, par);
            method.invoke(amMediaPlayer, size);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, methodName + "() ClassNotFoundException, error, err_msg=" + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, methodName + "() error, err_msg=" + e.getMessage());
        }
    }

    /**
     * Invokes release() on the target; the lookup passes no parameter types, so it finds only the
     * zero-argument overload.
     */
    public static void release(Object amMediaPlayer) {
        String methodName = "release";

        String className = "com.droidlogic.app.SubtitleManager";
        try {
            Log.d(TAG, methodName + "()");
            Class cls = Class.forName(className);
            Method method;
            method = cls.getDeclaredMethod(methodName);
            method.invoke(amMediaPlayer);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, methodName + "() ClassNotFoundException, error, err_msg=" + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, methodName + "() error, err_msg=" + e.getMessage());
        }
    }

    /**
     * Passes index to storeTrackIdx(int). No range check happens here, so an out-of-range index is
     * left to the vendor method.
     */
    public static void storeTrackIdx(Object amMediaPlayer,int index) {
        String methodName = "storeTrackIdx";
        Class[] par = new Class[1];
        par[0] = int.class;

        String className = "com.droidlogic.app.SubtitleManager";
        try {
            Log.d(TAG, methodName + "()");
            Class cls = Class.forName(className);
            Method method;
            method = cls.getDeclaredMethod(methodName, par);
            method.invoke(amMediaPlayer, index);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, methodName + "() ClassNotFoundException, error, err_msg=" + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, methodName + "() error, err_msg=" + e.getMessage());
        }
    }

    /**
     * Calls the no-argument resetTrackIdx(); this class keeps no track state of its own.
     */
    public static void resetTrackIdx(Object amMediaPlayer) {
        String methodName = "resetTrackIdx";

        String className = "com.droidlogic.app.SubtitleManager";
        try {
            Log.d(TAG, methodName + "()");
            Class cls = Class.forName(className);
            Method method;
            method = cls.getDeclaredMethod(methodName);
            method.invoke(amMediaPlayer);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, methodName + "() ClassNotFoundException, error, err_msg=" + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, methodName + "() error, err_msg=" + e.getMessage());
        }
    }

    /**
     * Invokes start() on the target. Nothing here enforces an order among setSource, start,
     * display and close; callers decide it.
     */
    public static void start(Object amMediaPlayer) {
        String methodName = "start";

        String className = "com.droidlogic.app.SubtitleManager";
        try {
            Log.d(TAG, methodName + "()");
            Class cls = Class.forName(className);
            Method method;
            method = cls.getDeclaredMethod(methodName);
            method.invoke(amMediaPlayer);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, methodName + "() ClassNotFoundException, error, err_msg=" + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, methodName + "() error, err_msg=" + e.getMessage());
        }
    }

    /**
     * Invokes total() and returns its int result, or 0 when the lookup or the call fails, so a 0
     * cannot tell an empty list from a failure.
     */
    public static int getTotal(Object amMediaPlayer) {
        String methodName = "total";

        String className = "com.droidlogic.app.SubtitleManager";
        int res = 0;
        try {
            Log.d(TAG, methodName + "()");
            Class cls = Class.forName(className);
            Method method;
            method = cls.getDeclaredMethod(methodName);
            // The cast unboxes the Integer that invoke returns; a null or non-Integer result
            // throws here, is caught below, and res stays 0.
            res = (int)method.invoke(amMediaPlayer);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, methodName + "() ClassNotFoundException, error, err_msg=" + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, methodName + "() error, err_msg=" + e.getMessage());
        }
        return res;
    }

    /**
     * Invokes the no-argument close() on the target; failures are logged and swallowed like the
     * rest.
     */
    public static void close(Object amMediaPlayer) {
        String methodName = "close";

        String className = "com.droidlogic.app.SubtitleManager";
        try {
            Log.d(TAG, methodName + "()");
            Class cls = Class.forName(className);
            Method method;
            method = cls.getDeclaredMethod(methodName);
            method.invoke(amMediaPlayer);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, methodName + "() ClassNotFoundException, error, err_msg=" + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, methodName + "() error, err_msg=" + e.getMessage());
        }
    }

    /**
     * Invokes display(); hide() below is its no-argument counterpart, reached through the same
     * lookup.
     */
    public static void display(Object amMediaPlayer) {
        String methodName = "display";

        String className = "com.droidlogic.app.SubtitleManager";
        try {
            Log.d(TAG, methodName + "()");
            Class cls = Class.forName(className);
            Method method;
            method = cls.getDeclaredMethod(methodName);
            method.invoke(amMediaPlayer);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, methodName + "() ClassNotFoundException, error, err_msg=" + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, methodName + "() error, err_msg=" + e.getMessage());
        }
    }

    /**
     * Returns the vendor getCurName() result, or the empty string when the class, method or call
     * fails.
     */
    public static String getCurName(Object amMediaPlayer) {
        String methodName = "getCurName";

        String className = "com.droidlogic.app.SubtitleManager";
        String res = "";
        try {
            Log.d(TAG, methodName + "()");
            Class cls = Class.forName(className);
            Method method;
            method = cls.getDeclaredMethod(methodName);
            // A null result casts without error, so callers can still get null here, not only the
            // empty default.
            res = (String)method.invoke(amMediaPlayer);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, methodName + "() ClassNotFoundException, error, err_msg=" + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, methodName + "() error, err_msg=" + e.getMessage());
        }
        return res;
    }

    public static void hide(Object amMediaPlayer) {
        String methodName = "hide";

        String className = "com.droidlogic.app.SubtitleManager";
        try {
            Log.d(TAG, methodName + "()");
            Class cls = Class.forName(className);
            Method method;
            method = cls.getDeclaredMethod(methodName);
            method.invoke(amMediaPlayer);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, methodName + "() ClassNotFoundException, error, err_msg=" + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, methodName + "() error, err_msg=" + e.getMessage());
        }
    }

    /**
     * Passes style to setTextStyle(int) unchanged.
     */
    public static void setTextStyle(Object amMediaPlayer, int style) {
        String methodName = "setTextStyle";
        Class[] par = new Class[1];
        par[0] = int.class;

        String className = "com.droidlogic.app.SubtitleManager";
        try {
            Log.d(TAG, methodName + "()");
            Class cls = Class.forName(className);
            Method method;
            method = cls.getDeclaredMethod(methodName, par);
            method.invoke(amMediaPlayer, style);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, methodName + "() ClassNotFoundException, error, err_msg=" + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, methodName + "() error, err_msg=" + e.getMessage());
        }
    }

    /**
     * Invokes resetForSeek() on the target, with the same logging and swallowing of failures as
     * the other helpers.
     */
    public static void resetForSeek(Object amMediaPlayer) {
        String methodName = "resetForSeek";

        String className = "com.droidlogic.app.SubtitleManager";
        try {
            Log.d(TAG, methodName + "()");
            Class cls = Class.forName(className);
            Method method;
            method = cls.getDeclaredMethod(methodName);
            method.invoke(amMediaPlayer);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, methodName + "() ClassNotFoundException, error, err_msg=" + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, methodName + "() error, err_msg=" + e.getMessage());
        }
    }

    /**
     * Selects the setSource(Context, Uri) overload; the lookup array must hold exactly the
     * declared parameter types, though subclass instances are fine as the actual arguments.
     */
    public static void setSourceUri(Object amMediaPlayer,Context context, Uri uri) {
        // The looked-up name differs from this helper's name, so log lines show setSource(), not
        // setSourceUri().
        String methodName = "setSource";
        Class[] par = new Class[2];
        par[0] = Context.class;
        par[1] = Uri.class;

        String className = "com.droidlogic.app.SubtitleManager";
        try {
            Log.d(TAG, methodName + "()");
            Class cls = Class.forName(className);
            Method method;
            method = cls.getDeclaredMethod(methodName, par);
            method.invoke(amMediaPlayer,context, uri);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, methodName + "() ClassNotFoundException, error, err_msg=" + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, methodName + "() error, err_msg=" + e.getMessage());
        }
    }

    /**
     * Selects the setSource(String) overload of the same vendor method; only the parameter array
     * separates it from setSourceUri.
     */
    public static void setSourcePath(Object amMediaPlayer,String uri) {
        String methodName = "setSource";
        Class[] par = new Class[1];
        par[0] = String.class;

        String className = "com.droidlogic.app.SubtitleManager";
        try {
            Log.d(TAG, methodName + "()");
            Class cls = Class.forName(className);
            Method method;
            method = cls.getDeclaredMethod(methodName, par);
            method.invoke(amMediaPlayer,uri);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, methodName + "() ClassNotFoundException, error, err_msg=" + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, methodName + "() error, err_msg=" + e.getMessage());
        }
    }

    /**
     * Passes gravity to setGravity(int) unchanged.
     */
    public static void setGravity(Object amMediaPlayer,int gravity) {
        String methodName = "setGravity";
        Class[] par = new Class[1];
        par[0] = int.class;

        String className = "com.droidlogic.app.SubtitleManager";
        try {
            Log.d(TAG, methodName + "()");
            Class cls = Class.forName(className);
            Method method;
            method = cls.getDeclaredMethod(methodName, par);
            method.invoke(amMediaPlayer,gravity);
        } catch (ClassNotFoundException e) {
            Log.e(TAG, methodName + "() ClassNotFoundException, error, err_msg=" + e.getMessage());
        } catch (Exception e) {
            Log.e(TAG, methodName + "() error, err_msg=" + e.getMessage());
        }
    }
}
