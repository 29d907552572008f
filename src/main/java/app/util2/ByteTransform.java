package app.util2;

import android.util.Base64;

/**
 * Xtream servers send EPG titles and descriptions Base64-encoded; this turns them back into
 * bytes. The callers build the String and catch the IllegalArgumentException of bad input.
 */
public class ByteTransform {

    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }

    public static byte[] transform(String text) {
        return decode(text);
    }
}
