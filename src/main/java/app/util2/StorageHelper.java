/*
 * Lists candidate storage paths: "/sdcard" comes first when a system property flag is set,
 * followed by every volume that StorageManager reports as mounted and whose path does not contain
 * "emulated".
 */
package app.util2;

import android.content.Context;
import android.os.storage.StorageManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

import app.update.util.SystemProps;

public class StorageHelper {

    public static String TAG = "StorageUtils";

    public static List getExternalStoragePaths(Context context) {
        List paths = new ArrayList();
        boolean usedInternalFlash= SystemProps.getBoolean("persist.sys.vs_iptv.used_interal_flash", false);
        Log.d(TAG, "getUSBPaths() UsedInternalFlash=" + usedInternalFlash);
        if (usedInternalFlash){
            paths.add("/sdcard");
            Log.d(TAG, "getUSBPaths() add sdcard to usb.");
        }
        StorageManager sm = (StorageManager)context.getApplicationContext().getSystemService(Context.STORAGE_SERVICE);
        try {
            // volume paths and states are read through hidden StorageManager methods
            String[] volumePaths =(String[]) StorageManager.class.getMethod("getVolumePaths").invoke(sm);
            for (String path:volumePaths){
                String state=(String) StorageManager.class.getMethod("getVolumeState", String.class).invoke(sm, path);
                // A volume is kept only if its state string is exactly "mounted"; any other state
                // is skipped.
                if (state.equals("mounted")&&!path.contains("emulated")){
                    paths.add(path);
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

        return paths;
    }
}
