/*
 * Callbacks for USB device attach and detach events, and for text messages.
 */
package app.usb;

import android.hardware.usb.UsbDevice;

public interface UsbListener {

	void onDeviceAttached(UsbDevice usbDevice);

	void onDeviceDetached(UsbDevice usbDevice);

	void onMessage(String message);
}
