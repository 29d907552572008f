/*
 * Reads and writes app settings in one private SharedPreferences file named by PREFS_NAME. Every
 * accessor goes through getPrefs, which falls back to the application instance when given a null
 * context. Every write uses commit, which saves synchronously before returning. putObject and
 * getObject store a Serializable object as a Base64 string of its Java-serialized bytes, using
 * serialize and deserialize.
 */
package app.util2;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Base64;

import com.vs.vsplayer.VSApplication;

import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;

public class PrefsUtils
{
    public static final String PREFS_NAME = "vsplayer_prefs";

    /**
     * Backs setUserPolicyRead and isUserPolicyRead; an unset key reads as false.
     */
    public static final String KEY_READ_USER_POLICY = "readed_user_policy";

    public static void setUserPolicyRead(Context context, boolean readPolicy)
    {
        putBoolean(context, KEY_READ_USER_POLICY, readPolicy);
    }

    public static boolean isUserPolicyRead(Context context)
    {
        return getBoolean(context, KEY_READ_USER_POLICY, false);
    }

    /**
     * Removes every key in the file, not just the ones named here; clearPrefs does the same in
     * separate steps.
     */
    public static void clearAll(Context context)
    {
        getPrefs(context).edit().clear().commit();
    }

    public static SharedPreferences getPrefs(Context context)
    {
        if (context == null)
        {
            context = VSApplication.instance;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        return prefs;
    }

    public static String getString(Context context, String key, String defValue)
    {
        return getPrefs(context).getString(key, defValue);
    }

    public static void putString(Context context, String key, String value)
    {
        getPrefs(context).edit().putString(key, value).commit();
    }

    public static int getInt(Context context, String key, int defValue)
    {
        return getPrefs(context).getInt(key, defValue);
    }

    public static void putInt(Context context, String key, int value)
    {
        getPrefs(context).edit().putInt(key, value).commit();
    }


    public static boolean getBoolean(Context context, String key, boolean defValue)
    {
        return getPrefs(context).getBoolean(key, defValue);
    }

    public static void putBoolean(Context context, String key, boolean value)
    {
        getPrefs(context).edit().putBoolean(key, value).commit();
    }


    public static void clearPrefs(Context context)
    {
        SharedPreferences prefs = getPrefs(context);
        SharedPreferences.Editor editor = prefs.edit();
        editor.clear();
        editor.commit();
    }

    /**
     * Returns null if writing fails, for example when the object, or something it holds, is not
     * Serializable. Base64.DEFAULT inserts line breaks into long output, and deserialize accepts
     * them.
     */
    public static String serialize(Object object) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        ObjectOutputStream objectOutputStream = null;
        try {
            objectOutputStream = new ObjectOutputStream(byteArrayOutputStream);
            objectOutputStream.writeObject(object);
            String serStr = new String(android.util.Base64.encode(byteArrayOutputStream.toByteArray(), Base64.DEFAULT));
            objectOutputStream.close();
            return serStr;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Returns null when reading the object fails. The Base64 decode runs before the try, so
     * malformed Base64 throws to the caller.
     */
    public static Object deserialize(String string) {
        byte[] mobileBytes = android.util.Base64.decode(string.getBytes(), android.util.Base64.DEFAULT);
        ByteArrayInputStream byteArrayInputStream = new ByteArrayInputStream(mobileBytes);
        ObjectInputStream objectInputStream = null;
        Object object = null;
        try {
            objectInputStream = new ObjectInputStream(byteArrayInputStream);
            object = objectInputStream.readObject();
            objectInputStream.close();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return object;
    }


    public static void putObject(Context context, String key, Object object) {
        SharedPreferences preferences = getPrefs(context);
        SharedPreferences.Editor editor = preferences.edit();
        String objectStr = serialize(object);
        // If serialize returned null, putting a null string makes SharedPreferences remove the
        // key, so a later getObject returns null.
        editor.putString(key, objectStr);
        editor.commit();
    }

    public static Object getObject(Context context, String key) {
        // A missing key gives null without any attempt to deserialize.
        String objectStr = getPrefs(context).getString(key, null);
        if (objectStr != null) {
            return deserialize(objectStr);
        } else {
            return null;
        }
    }
}
