/*
 * Drives a vendor subtitle manager from com.droidlogic.app without a compile-time dependency on
 * it. createSubtitleManager builds the vendor object from a Context and returns it as a plain
 * Object. That handle is the first argument to every other static method, and each one looks up
 * the vendor class and a method by name and exact parameter types on every call, then invokes it
 * on the handle. Nothing is cached or shared between calls except the log tag, and no call order
 * is checked here. The two getters fall back to 0 or an empty string when the call fails.
 */
package app.subtitle;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;

/**
 * Calls com.droidlogic.app.SubtitleManager through reflection; every failure is logged and swallowed.
 */
public class SubtitleManagerBridge {
	/**
	 * Log tag shared by all debug and error messages written by the methods below.
	 */
	public static final String TAG = "AmSubtitleManager";

	/**
	 * Compares Build.HARDWARE to "amlogic" ignoring case, so "Amlogic" or "AMLOGIC" also return
	 * true; no method here consults it, so the reflective calls are attempted whatever it returns.
	 */
	public static boolean isAmlogicHardware(){
	    return  Build.HARDWARE.equalsIgnoreCase("amlogic")? true:false;
	}

	/**
	 * Forwards gravity as an int; the value is autoboxed into invoke's argument array and unboxed
	 * again to match the int.class parameter, so it reaches the vendor method unchanged.
	 */
	public static void setGravity(Object AmSubtitleManagerObject,int gravity){
		try {
			Log.d(TAG,"setGravity()");
	        // The class is resolved again on every call instead of being stored, so a missing
	        // vendor library shows up as the ClassNotFoundException branch on each call rather
	        // than once.
	        Class<?> clazz = Class.forName("com.droidlogic.app.SubtitleManager");
	        // getDeclaredMethod only sees methods declared on SubtitleManager itself with exactly
	        // one int parameter; an inherited method, or one taking Integer or long, raises
	        // NoSuchMethodException, which lands in the generic catch.
	        Method method = clazz.getDeclaredMethod("setGravity",int.class);
            // If the handle is null, as createSubtitleManager returns on failure, invoking an
            // instance method throws NullPointerException; exceptions thrown inside the vendor
            // method arrive wrapped in InvocationTargetException. Both are logged by the generic
            // catch below.
            method.invoke(AmSubtitleManagerObject,gravity);
		}catch(ClassNotFoundException e) {
			Log.e(TAG,"setGravity() ClassNotFoundException, error, err_msg="+e.getMessage());
		}catch(Exception e) {
			Log.e(TAG,"setGravity() error, err_msg="+e.getMessage());
		}
	}
	
	/**
	 * Same lookup as setGravity with an int argument; the value is passed through without range
	 * checks, so its meaning is decided by the vendor method.
	 */
	public static void setPosHeight(Object AmSubtitleManagerObject,int dispTvStatus){
		try {
			Log.d(TAG,"setPosHeight()");
	        Class<?> clazz = Class.forName("com.droidlogic.app.SubtitleManager");
	        Method method = clazz.getDeclaredMethod("setPosHeight",int.class);
            method.invoke(AmSubtitleManagerObject,dispTvStatus);
		}catch(ClassNotFoundException e) {
			Log.e(TAG,"setPosHeight() ClassNotFoundException, error, err_msg="+e.getMessage());
		}catch(Exception e) {
			Log.e(TAG,"setPosHeight() error, err_msg="+e.getMessage());
		}
	}
	
	public static void setTextColor(Object AmSubtitleManagerObject,int color){
		try {
			Log.d(TAG,"setTextColor()");
	        Class<?> clazz = Class.forName("com.droidlogic.app.SubtitleManager");
	        Method method = clazz.getDeclaredMethod("setTextColor",int.class);
            method.invoke(AmSubtitleManagerObject,color);
		}catch(ClassNotFoundException e) {
			Log.e(TAG,"setTextColor() ClassNotFoundException, error, err_msg="+e.getMessage());
		}catch(Exception e) {
			Log.e(TAG,"setTextColor() error, err_msg="+e.getMessage());
		}
	}
	
	/**
	 * Looks up the no-argument release method; like the other void wrappers it gives the caller no
	 * signal of whether the call reached the vendor object, and only the log shows it.
	 */
	public static void release(Object AmSubtitleManagerObject){
		try {
			Log.d(TAG,"release()");
	        Class<?> clazz = Class.forName("com.droidlogic.app.SubtitleManager");
	        Method method = clazz.getDeclaredMethod("release");
            method.invoke(AmSubtitleManagerObject);
		}catch(ClassNotFoundException e) {
			Log.e(TAG,"release() ClassNotFoundException, error, err_msg="+e.getMessage());
		}catch(Exception e) {
			Log.e(TAG,"release() error, err_msg="+e.getMessage());
		}
	}
	
	/**
	 * Forwards a no-argument resetForSeek; nothing here ties it to a seek, so the caller must
	 * invoke it at that point itself.
	 */
	public static void resetForSeek(Object AmSubtitleManagerObject){
		try {
			Log.d(TAG,"resetForSeek()");
	        Class<?> clazz = Class.forName("com.droidlogic.app.SubtitleManager");
	        Method method = clazz.getDeclaredMethod("resetForSeek");
            method.invoke(AmSubtitleManagerObject);
		}catch(ClassNotFoundException e) {
			Log.e(TAG,"resetForSeek() ClassNotFoundException, error, err_msg="+e.getMessage());
		}catch(Exception e) {
			Log.e(TAG,"resetForSeek() error, err_msg="+e.getMessage());
		}
	}
	
	public static void resetTrackIdx(Object AmSubtitleManagerObject){
		try {
			Log.d(TAG,"resetTrackIdx()");
	        Class<?> clazz = Class.forName("com.droidlogic.app.SubtitleManager");
	        Method method = clazz.getDeclaredMethod("resetTrackIdx");
            method.invoke(AmSubtitleManagerObject);
		}catch(ClassNotFoundException e) {
			Log.e(TAG,"resetTrackIdx() ClassNotFoundException, error, err_msg="+e.getMessage());
		}catch(Exception e) {
			Log.e(TAG,"resetTrackIdx() error, err_msg="+e.getMessage());
		}
	}
	
	public static void start(Object AmSubtitleManagerObject){
		try {
			Log.d(TAG,"start()");
	        Class<?> clazz = Class.forName("com.droidlogic.app.SubtitleManager");
	        Method method = clazz.getDeclaredMethod("start");
            method.invoke(AmSubtitleManagerObject);
		}catch(ClassNotFoundException e) {
			Log.e(TAG,"start() ClassNotFoundException, error, err_msg="+e.getMessage());
		}catch(Exception e) {
			Log.e(TAG,"start() error, err_msg="+e.getMessage());
		}
	}
	
	/**
	 * Only devices at API level 30 or above reach the reflective call; below that the method logs
	 * and returns without touching the handle.
	 */
	public static void startSubtitle(Object AmSubtitleManagerObject){
		// For example, with SDK_INT 29 only the debug line is written; with 30 or 31 the lookup
		// and invoke proceed as in the other wrappers.
		if (Build.VERSION.SDK_INT < 30) {
	        //API OK 30 It was introduced in Android 11
	        Log.d(TAG,"startSubtitle() it add in android11");
		} else {
			try {
				Log.d(TAG, "startSubtitle()");
				Class<?> clazz = Class.forName("com.droidlogic.app.SubtitleManager");
				Method method = clazz.getDeclaredMethod("startSubtitle");
				method.invoke(AmSubtitleManagerObject);
			} catch (ClassNotFoundException e) {
				Log.e(TAG, "startSubtitle() ClassNotFoundException, error, err_msg=" + e.getMessage());
			} catch (Exception e) {
				Log.e(TAG, "startSubtitle() error, err_msg=" + e.getMessage());
			}
		}
	}
	
	/**
	 * Same API 30 gate as startSubtitle; on older releases nothing is called.
	 */
	public static void stopSubtitle(Object AmSubtitleManagerObject){
		if (Build.VERSION.SDK_INT < 30) {
	        //API OK 30 It was introduced in Android 11
	        Log.d(TAG,"stopSubtitle() it add in android11");
		} else {
			try {
				Log.d(TAG, "stopSubtitle()");
				Class<?> clazz = Class.forName("com.droidlogic.app.SubtitleManager");
				Method method = clazz.getDeclaredMethod("stopSubtitle");
				method.invoke(AmSubtitleManagerObject);
			} catch (ClassNotFoundException e) {
				Log.e(TAG, "stopSubtitle() ClassNotFoundException, error, err_msg=" + e.getMessage());
			} catch (Exception e) {
				Log.e(TAG, "stopSubtitle() error, err_msg=" + e.getMessage());
			}
		}
	}
		
	/**
	 * Returns the count reported by the vendor total method, or 0 when anything fails, so a caller
	 * cannot tell a real zero from a failed call.
	 */
	public static int getTotal(Object AmSubtitleManagerObject){
		int total = 0;
		try {
			Log.d(TAG,"total()");
	        Class<?> clazz = Class.forName("com.droidlogic.app.SubtitleManager");
	        Method method = clazz.getDeclaredMethod("total");
            // The result is cast to Integer and auto-unboxed: a return of 3 gives 3, while a null
            // return throws NullPointerException and a non-Integer return throws
            // ClassCastException, both caught so total stays 0.
            total = (Integer) method.invoke(AmSubtitleManagerObject);
		}catch(ClassNotFoundException e) {
			Log.e(TAG,"total() ClassNotFoundException, error, err_msg="+e.getMessage());
		}catch(Exception e) {
			Log.e(TAG,"total() error, err_msg="+e.getMessage());
		}
		return total;
	}
	
	/**
	 * Builds the vendor manager through its constructor taking a Context; the returned Object is
	 * the handle every other method expects, and it is null when the class, the constructor or the
	 * construction fails.
	 */
	public static Object createSubtitleManager(Context mContext) {
		Object AmSubtitleManagerObject = null;
		try {
			Class<?>  clazz = Class.forName("com.droidlogic.app.SubtitleManager");
	        // getDeclaredConstructor requires a constructor whose parameter is declared exactly as
	        // Context; a missing one raises NoSuchMethodException, handled by the first catch.
	        Constructor<?> constructor = clazz.getDeclaredConstructor(Context.class);
	        // Exceptions thrown by the constructor body come back wrapped in
	        // InvocationTargetException and fall to the generic catch, leaving the handle null.
	        AmSubtitleManagerObject = constructor.newInstance(mContext);
		}catch(NoSuchMethodException e) {
	        Log.e(TAG,"getAmSubtitleManagerObject() ClassNotFoundException, error, err_msg="+e.getMessage());
	    }catch(Exception e) {
	        Log.e(TAG,"getAmSubtitleManagerObject() error, err_msg="+e.getMessage());
	    }
		return AmSubtitleManagerObject;
	}
	
	/**
	 * close and release are separate vendor methods; this wrapper forwards only close and does not
	 * call release.
	 */
	public static void close(Object AmSubtitleManagerObject){
		try {
			Log.d(TAG,"close()");
	        Class<?> clazz = Class.forName("com.droidlogic.app.SubtitleManager");
	        Method method = clazz.getDeclaredMethod("close");
            method.invoke(AmSubtitleManagerObject);
		}catch(ClassNotFoundException e) {
			Log.e(TAG,"close() ClassNotFoundException, error, err_msg="+e.getMessage());
		}catch(Exception e) {
			Log.e(TAG,"close() error, err_msg="+e.getMessage());
		}
	}

	public static void display(Object AmSubtitleManagerObject){
		try {
			Log.d(TAG,"display()");
			Class<?> clazz = Class.forName("com.droidlogic.app.SubtitleManager");
			Method method = clazz.getDeclaredMethod("display");
            method.invoke(AmSubtitleManagerObject);
		}catch(ClassNotFoundException e) {
			Log.e(TAG,"display() ClassNotFoundException, error, err_msg="+e.getMessage());
		}catch(Exception e) {
			Log.e(TAG,"display() error, err_msg="+e.getMessage());
		}
	}

	/**
	 * Returns the vendor's current name, or an empty string when lookup or invocation throws.
	 */
	public static String getCurName(Object AmSubtitleManagerObject) {
		String name = "";
		try {
			Log.d(TAG,"getCurName()");
	        Class<?> clazz = Class.forName("com.droidlogic.app.SubtitleManager");
	        Method method = clazz.getDeclaredMethod("getCurName");
            // A null returned by the vendor passes through the cast unchanged, so this method can
            // return null as well as the empty default.
            name = (String)method.invoke(AmSubtitleManagerObject);
		}catch(ClassNotFoundException e) {
			Log.e(TAG,"getCurName() ClassNotFoundException, error, err_msg="+e.getMessage());
		}catch(Exception e) {
			Log.e(TAG,"getCurName() error, err_msg="+e.getMessage());
		}
		return name;
	}
	
	public static void hide(Object AmSubtitleManagerObject) {
		try {
			Log.d(TAG,"hide()");
	        Class<?> clazz = Class.forName("com.droidlogic.app.SubtitleManager");
	        Method method = clazz.getDeclaredMethod("hide");
            method.invoke(AmSubtitleManagerObject);
		}catch(ClassNotFoundException e) {
			Log.e(TAG,"hide() ClassNotFoundException, error, err_msg="+e.getMessage());
		}catch(Exception e) {
			Log.e(TAG,"hide() error, err_msg="+e.getMessage());
		}
	}
	
	public static void setTextSize(Object AmSubtitleManagerObject, int size) {
		try {
			Log.d(TAG,"setTextSize()");
	        Class<?> clazz = Class.forName("com.droidlogic.app.SubtitleManager");
	        Method method = clazz.getDeclaredMethod("setTextSize", int.class);
            method.invoke(AmSubtitleManagerObject, size);
		}catch(ClassNotFoundException e) {
			Log.e(TAG,"setTextSize() ClassNotFoundException, error, err_msg="+e.getMessage());
		}catch(Exception e) {
			Log.e(TAG,"setTextSize() error, err_msg="+e.getMessage());
		}
	}
	
	/**
	 * Follows the same single-int pattern as setTextSize above; the style value is handed over
	 * untouched.
	 */
	public static void setTextStyle(Object AmSubtitleManagerObject, int style) {
		try {
			Log.d(TAG,"setTextStyle()");
	        Class<?> clazz = Class.forName("com.droidlogic.app.SubtitleManager");
	        Method method = clazz.getDeclaredMethod("setTextStyle", int.class);
            method.invoke(AmSubtitleManagerObject, style);
		}catch(ClassNotFoundException e) {
			Log.e(TAG,"setTextStyle() ClassNotFoundException, error, err_msg="+e.getMessage());
		}catch(Exception e) {
			Log.e(TAG,"setTextStyle() error, err_msg="+e.getMessage());
		}
	}
	
	/**
	 * idx is forwarded as given; negative or out-of-range values are not checked here and are left
	 * to the vendor method.
	 */
	public static void storeTrackIdx(Object AmSubtitleManagerObject, int idx) {
		try {
			Log.d(TAG,"storeTrackIdx()");
	        Class<?> clazz = Class.forName("com.droidlogic.app.SubtitleManager");
	        Method method = clazz.getDeclaredMethod("storeTrackIdx", int.class);
            method.invoke(AmSubtitleManagerObject, idx);
		}catch(ClassNotFoundException e) {
			Log.e(TAG,"storeTrackIdx() ClassNotFoundException, error, err_msg="+e.getMessage());
		}catch(Exception e) {
			Log.e(TAG,"storeTrackIdx() error, err_msg="+e.getMessage());
		}
	}

	/**
	 * @param context
	 *                {context} context
	 * @param source
	 *                {Uri} source
	 * @see #setSourcePath(Object, String)
	 *
	 */
	public static void setSourceUri(Object AmSubtitleManagerObject,Context context,Uri source) {
		try {
			Log.d(TAG,"setSource()");
            Class<?> clazz = Class.forName("com.droidlogic.app.SubtitleManager");
            // Selects the setSource overload with (Context, Uri) parameters; setSourcePath picks
            // the one-String overload of the same vendor method name, and both write identical log
            // text, so the logs do not show which overload was called.
            Method method = clazz.getDeclaredMethod("setSource", Context.class, Uri.class);
            method.invoke(AmSubtitleManagerObject, context, source);
		}catch(ClassNotFoundException e) {
			Log.e(TAG,"setSource() ClassNotFoundException, error, err_msg="+e.getMessage());
		}catch(Exception e) {
			Log.e(TAG,"setSource() error, err_msg="+e.getMessage());
		}
	}

	/**
	 * @param path
	 *                {String} source
	 * @see #setSourceUri(Object, Context, Uri)
	 *
	 */
	public static void setSourcePath(Object AmSubtitleManagerObject,String path) {
		try {
			Log.d(TAG,"setSource()");
            Class<?> clazz = Class.forName("com.droidlogic.app.SubtitleManager");
            Method method = clazz.getDeclaredMethod("setSource", String.class);
            method.invoke(AmSubtitleManagerObject, path);
		}catch(ClassNotFoundException e) {
			Log.e(TAG,"setSource() ClassNotFoundException, error, err_msg="+e.getMessage());
		}catch(Exception e) {
			Log.e(TAG,"setSource() error, err_msg="+e.getMessage());
		}
	}

	/**
	 * openIdx forwards idx without comparing it to getTotal, so keeping it in range is the
	 * caller's job.
	 */
	public static void openIdx(Object AmSubtitleManagerObject, int idx){
		try {
			Log.d(TAG,"openIdx()");
            Class<?> clazz = Class.forName("com.droidlogic.app.SubtitleManager");
            Method method = clazz.getDeclaredMethod("openIdx", int.class);
            method.invoke(AmSubtitleManagerObject, idx);
		}catch(ClassNotFoundException e) {
			Log.e(TAG,"openIdx() ClassNotFoundException, error, err_msg="+e.getMessage());
		}catch(Exception e) {
			Log.e(TAG,"openIdx() error, err_msg="+e.getMessage());
		}
	}
	
	public static void setMediaPlayer(Object AmSubtitleManagerObject, Object player){
		try {
			Log.d(TAG,"setMediaPlayer()");
            Class<?> clazz = Class.forName("com.droidlogic.app.SubtitleManager");
			// The parameter type for the lookup is itself resolved by name, so a missing
			// MediaPlayerExt class also ends in the ClassNotFoundException branch before
			// setMediaPlayer is searched for.
			Class<?> playerClass = Class.forName("com.droidlogic.app.MediaPlayerExt");
            Method method = clazz.getDeclaredMethod("setMediaPlayer", playerClass);
            // player is typed Object here; if it is not a MediaPlayerExt instance, invoke throws
            // IllegalArgumentException, which the generic catch logs.
            method.invoke(AmSubtitleManagerObject, player);
		}catch(ClassNotFoundException e) {
			Log.e(TAG,"setMediaPlayer() ClassNotFoundException, error, err_msg="+e.getMessage());
		}catch(Exception e) {
			Log.e(TAG,"setMediaPlayer() error, err_msg="+e.getMessage());
		}
	}
}
