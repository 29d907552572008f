/*
 * Turns storage-media and USB hotplug broadcasts into callbacks on a UsbListener. onReceive first
 * maps the intent action to a StorageReceiverType code through getReceiverType, then picks the
 * callbacks from that code. Media mount reports the data URI's path and then an attach with no
 * device. Media unmount reports a detach and a message, both null. Hotplug actions pass the
 * UsbDevice taken from the intent extra. Eject, checking and unknown actions match no case, so
 * nothing is called.
 */
package com.vs.vsplayer.common.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbManager;
import android.net.Uri;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.usb.UsbListener;

public class UsbReceiver extends BroadcastReceiver {
    public static final String TAG = UsbReceiver.class.getSimpleName();
    /**
     * Receives every callback made by onReceive; it is set once in the constructor.
     */
    public UsbListener listener ;
    public UsbReceiver(UsbListener listener) {
        this.listener = listener ;
    }
    @Override
    public void onReceive(Context context, Intent onreceive) {
        switch (getReceiverType(onreceive.getAction())) {
            case StorageReceiverType.UNMOUNT_USB_PATH: {
                // Media broadcasts carry no UsbDevice, so the detach is reported with null,
                // followed by a null message.
                listener.onDeviceDetached(null);
                listener.onMessage(null);
                break;
            }
            case StorageReceiverType.MOUNT_USB_PATH: {
                // A mount broadcast carries the volume as a URI in its data, and its path is sent
                // as the message before the attach callback.
                Uri uri = onreceive.getData();
                listener.onMessage(uri.getPath());
                listener.onDeviceAttached(null);
                break;
            }
            // Hotplug case
            case StorageReceiverType.USB_DEVICE_DETACHED: {
                // Hotplug broadcasts carry the device in UsbManager.EXTRA_DEVICE, which is
                // forwarded as is.
                UsbDevice usbDevice = onreceive.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                listener.onDeviceDetached(usbDevice);
                listener.onMessage(null);
                break;
            }
            // Hotplug case
            case StorageReceiverType.USB_DEVICE_ATTACHED: {
                UsbDevice usbDevice = onreceive.getParcelableExtra(UsbManager.EXTRA_DEVICE);
                listener.onDeviceAttached(usbDevice);
                break;
            }
        }
    }

    @IntDef({StorageReceiverType.NONE, StorageReceiverType.MOUNT_USB_PATH, StorageReceiverType.EJECT_USB_PATH, StorageReceiverType.UNMOUNT_USB_PATH, StorageReceiverType.USB_DEVICE_ATTACHED, StorageReceiverType.USB_DEVICE_DETACHED})
    @Retention(RetentionPolicy.SOURCE)
    @interface StorageReceiverType {
        int NONE = -1;
        int MOUNT_USB_PATH = 1;
        int EJECT_USB_PATH = 2;
        int UNMOUNT_USB_PATH = 3;
        int USB_DEVICE_ATTACHED = 4;
        int USB_DEVICE_DETACHED = 5;
        int CHECK_USB_PATH = 0;
    }

    /**
     * Maps a broadcast action to its code, and any action not listed returns NONE (-1). For
     * example, ACTION_MEDIA_EJECT gives EJECT_USB_PATH (2), which onReceive has no case for.
     */
    private static int getReceiverType(String action) {
        switch (action) {
            case Intent.ACTION_MEDIA_CHECKING: {
                return StorageReceiverType.CHECK_USB_PATH;
            }
            case Intent.ACTION_MEDIA_MOUNTED: {
                return StorageReceiverType.MOUNT_USB_PATH;
            }
            case Intent.ACTION_MEDIA_EJECT: {
                return StorageReceiverType.EJECT_USB_PATH;
            }
            case Intent.ACTION_MEDIA_UNMOUNTED: {
                return StorageReceiverType.UNMOUNT_USB_PATH;
            }
            case UsbManager.ACTION_USB_DEVICE_ATTACHED: {
                return StorageReceiverType.USB_DEVICE_ATTACHED;
            }
            case UsbManager.ACTION_USB_DEVICE_DETACHED: {
                return StorageReceiverType.USB_DEVICE_DETACHED;
            }
        }
        return StorageReceiverType.NONE;
    }
}
