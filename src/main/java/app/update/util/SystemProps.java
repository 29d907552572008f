package app.update.util;

import java.lang.reflect.Method;

/**
 * Reads android.os.SystemProperties by reflection, as CommUtils.getSystemProperty does. Any
 * failure, including a missing class or method, returns the given default.
 */
public class SystemProps {

    public static String get(String key, String defaultValue) {
        try {
            Class<?> systemPropClass = Class.forName("android.os.SystemProperties");
            Method getMethod = systemPropClass.getMethod("get", String.class, String.class);
            return (String) getMethod.invoke(null, key, defaultValue);
        } catch (Throwable throwable) {
            return defaultValue;
        }
    }

    public static String getSystemProperty(String key, String defaultValue) {
        return get(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        try {
            Class<?> systemPropClass = Class.forName("android.os.SystemProperties");
            Method getMethod = systemPropClass.getMethod("getInt", String.class, int.class);
            return (Integer) getMethod.invoke(null, key, defaultValue);
        } catch (Throwable throwable) {
            return defaultValue;
        }
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        try {
            Class<?> systemPropClass = Class.forName("android.os.SystemProperties");
            Method getMethod = systemPropClass.getMethod("getBoolean", String.class, boolean.class);
            return (Boolean) getMethod.invoke(null, key, defaultValue);
        } catch (Throwable throwable) {
            return defaultValue;
        }
    }
}
