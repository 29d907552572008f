/*
 * Typed wrappers over one reflective call to SystemProperties, each boxing its default and casting
 * the result back.
 */
package app.update.util;

/**
 * Reads android.os.SystemProperties by reflection, as CommUtils.getSystemProperty does. Any
 * failure, including a missing class or method, returns the given default.
 */
public class SystemProps {

    public static String get(String key, String defaultValue) {
        return (String) invoke("get", String.class, key, defaultValue);
    }

    /**
     * Another name for get, with the same result.
     */
    public static String getSystemProperty(String key, String defaultValue) {
        return get(key, defaultValue);
    }

    public static int getInt(String key, int defaultValue) {
        // The boxed default goes through reflection and comes back as an Integer; getInt("k", 5)
        // gives 5 when the call fails.
        return (Integer) invoke("getInt", int.class, key, defaultValue);
    }

    public static boolean getBoolean(String key, boolean defaultValue) {
        return (Boolean) invoke("getBoolean", boolean.class, key, defaultValue);
    }

    private static Object invoke(String methodName, Class<?> valueType, String key, Object defaultValue) {
        try {
            Class<?> systemPropClass = Class.forName("android.os.SystemProperties");
            // Looks up the static two-argument method of that name, such as getInt(String, int),
            // and calls it with the key and the default.
            return systemPropClass.getMethod(methodName, String.class, valueType).invoke(null, key, defaultValue);
        } catch (Throwable throwable) {
            return defaultValue;
        }
    }
}
