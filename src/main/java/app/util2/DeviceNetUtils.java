/*
 * Device and network helpers: several ways to obtain a MAC address, local IP lookup, reading sysfs
 * files and shell command output, toasts, screen and density queries, time formatting and video
 * duration. getMacAddress picks a source by SDK level: the wifi service, the wlan0 then eth0 sysfs
 * files, the NetworkInterface list, and finally busybox ifconfig output. File reads go through
 * loadFileAsString and readAll, command output goes through runCommandForLine, and closeProcess
 * closes the reader and destroys the process. Most failures are logged and produce an empty string
 * or null rather than an exception.
 */
package app.util2;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.Point;
import android.media.MediaMetadataRetriever;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.text.TextUtils;
import android.util.Log;
import android.view.Display;
import android.view.WindowManager;
import android.widget.Toast;

import java.io.BufferedReader;
import java.io.FileReader;
import java.io.InputStreamReader;
import java.io.LineNumberReader;
import java.io.Reader;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.net.SocketException;
import java.util.Enumeration;
import java.util.HashMap;

import app.update.util.CpuInfo;

public class DeviceNetUtils {

  public static final String TAG = "Utils";

  /**
   * Reads to end of stream in chunks of 4096 chars and returns all the text. It does not close the
   * reader; that is left to the caller.
   */
  public static String readAll(Reader reader) throws Exception{
    StringBuilder sb = new StringBuilder();
    char[] buffer = new char[4096];
    int read = reader.read(buffer);
    while (read >= 0) {
      sb.append(buffer, 0, read);
      read = reader.read(buffer);
    }
    return sb.toString();
  }

  /**
   * Returns the MAC reported by the wifi service's current connection info without a permission
   * check, unlike getWifiMacAddressChecked.
   */
  public static String getWifiMacAddress(Context context) {
    WifiManager wifiMng = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
    WifiInfo wifiInfo = wifiMng.getConnectionInfo();
    return wifiInfo.getMacAddress();
  }

  /**
   * Below API 23 this uses the wifi service, at 23 the wlan0/eth0 files, and from 24 the eth0
   * sysfs file and then the eth0/wlan0 interface addresses. When both API 24+ sources are empty,
   * busybox output is the last resort.
   */
  public static String getMacAddress(Context context){
    if(Build.VERSION.SDK_INT < 23){
      return getWifiMacAddress(context);
    } else if(Build.VERSION.SDK_INT < 24 && Build.VERSION.SDK_INT >= 23){
      return getWlanMacAddress(context);
    } else if(Build.VERSION.SDK_INT >= 24){
      String macMac = getEthMacAddress();
      if(!TextUtils.isEmpty(macMac)){
        return macMac;
      }
      if (!TextUtils.isEmpty(getAnyHardwareAddress())) {
        return getAnyHardwareAddress();
      }
    } else{
      return "02:00:00:00:00:00";
    }
    return getMacAddressFromBusybox();
  }

  /**
   * Returns the first line of /sys/class/net/wlan0/address, trimmed and read through a cat
   * process. If that yields nothing, it uses the first 17 characters of the eth0 file,
   * upper-cased. Below API 23 the permission-checked wifi value is tried first. All sources
   * failing gives an empty string.
   */
  public static String getWlanMacAddress(Context context){
    String macSerial = "";

    if(Build.VERSION.SDK_INT < 23) {
      String macMac = getWifiMacAddressChecked(context);
      if (!TextUtils.isEmpty(macMac)) {
        macSerial = macMac;
        return macSerial;
      }
    }

    Process pp = null;
    LineNumberReader input = null;
    try {
      pp = Runtime.getRuntime().exec("cat /sys/class/net/wlan0/address");
      InputStreamReader ir = new InputStreamReader(pp.getInputStream());
      input = new LineNumberReader(ir);
      // Keeps only the first non-null line; a null first line leaves macSerial empty.
      for (String str = ""; str != null; ) {
        str = input.readLine();
        if (str != null) {
          macSerial = str.trim();// 去空格
          break;
        }
      }
    } catch (Exception ex) {
      Log.e("----->NetInfoManager", "getMacAddress:" + ex.toString());
    } finally {
      closeProcess(input, pp);
    }
    if ((macSerial == null) || ("".equals(macSerial))) {
      try {
        // substring(0, 17) keeps the form aa:bb:cc:dd:ee:ff (6 pairs plus 5 colons) and drops the
        // trailing newline. A file shorter than 17 characters throws, which leaves macSerial
        // empty.
        macSerial = loadFileAsString("/sys/class/net/eth0/address").toUpperCase().substring(0, 17);
      } catch (Exception e) {
        e.printStackTrace();
        Log.e("----->NetInfoManager", "getMacAddress:" + e.toString());
      }
    }
    return macSerial;
  }

  /**
   * Any failure, including a missing eth0, returns an empty string, which getMacAddress treats as
   * no address.
   */
  public static String getEthMacAddress(){
    String macSerial = "";
    try {
      macSerial = loadFileAsString("/sys/class/net/eth0/address").toUpperCase().substring(0, 17);
    } catch (Exception e) {
      e.printStackTrace();
      Log.e("----->NetInfoManager", "getMacAddress:" + e.toString());
      Log.d(TAG, "getMacAddressOfEth() macSerial="+macSerial);
      return "";
    }
    return macSerial;
  }

  /**
   * Upper-cases the chip id, keeps its last 12 characters or left-pads it with zeros to 12, then
   * joins six two-character pairs with colons. Example: 1A2B3C4D5E6F7 (13 chars) becomes
   * A2B3C4D5E6F7, then A2:B3:C4:D5:E6:F7; ABC becomes 00:00:00:00:0A:BC. Any exception, such as a
   * null id, gives an empty string.
   */
  public static String getMacByCpuId(Context context) {
    String strMac = "";
    try {
      String cpu_id = CpuInfo.getChipId();
      Log.d(TAG, "getVirMacByCpuId() cpu_id="+cpu_id);
      cpu_id = cpu_id.toUpperCase();

      if (cpu_id.length() > 12) {
        int start_index = cpu_id.length() - 12;
        cpu_id = cpu_id.substring(start_index);
        Log.d(TAG, "getVirMacByCpuId() start_index="+start_index);
        Log.d(TAG, "getVirMacByCpuId() cpu_id="+cpu_id);
      } else if (cpu_id.length() < 12) {
        int add_zero_num = 12 - cpu_id.length();
        for (int k = 0; k < add_zero_num; k++) {
          cpu_id = "0" + cpu_id;
        }
        Log.d(TAG, "getVirMacByCpuId() add_zero_num="+add_zero_num);
        Log.d(TAG, "getVirMacByCpuId() cpu_id="+cpu_id);
      }

      String[] mac = new String[6];
      for (int j = 0; j < 6; j++) {
        int start = j * 2;
        int end = start + 2;
        mac[j] = cpu_id.substring(start, end);
      }

      for (int i = 0; i < 6; i++) {
        if (i == 0) {
          strMac = mac[i];
        } else {
          strMac = strMac + ":" + mac[i];
        }
      }
    } catch (Exception e) {
      Log.e(TAG, "getVirMacByCpuId() error, err_msg="+e.getMessage());
    }
    Log.d(TAG, "getVirMacByCpuId() strMac="+strMac);
    return strMac;
  }

  /**
   * Checks ACCESS_WIFI_STATE for the calling process or this app, and logs when it is granted.
   */
  public static boolean hasWifiStatePermission(Context context) {
    if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_WIFI_STATE) == PackageManager.PERMISSION_GRANTED) {
      Log.e("----->NetInfoManager", "isAccessWifiStateAuthorized:access wifi state is enabled");
      return true;
    }
    return false;
  }

  /**
   * Scans all network interfaces for one named wlan0 and formats its hardware address. Returns
   * null if enumeration fails, wlan0 is absent, or it has no address.
   */
  public static String getWlanHardwareAddress(){
    String wlan0MacAddress = null;
    Enumeration<NetworkInterface> en;
    try{
      en = NetworkInterface.getNetworkInterfaces();
    }catch(SocketException e){
      e.printStackTrace();
      en = null;
    }
    if(en == null){
      return null;
    }
    while(en.hasMoreElements()){
      NetworkInterface iF = en.nextElement();
      try{
        Log.d(TAG, "getMachineHardwareAddressOfWifi() iF.getDisplayName()="+iF.getDisplayName());
        if(iF.getDisplayName().equals("wlan0")){
          wlan0MacAddress = bytesToMacString(iF.getHardwareAddress());
          if(wlan0MacAddress == null){
            continue;
          }
          break;
        }
      }catch(SocketException e){
        e.printStackTrace();
      }
    }
    Log.d(TAG, "getMachineHardwareAddressOfWifi() hardWareAddress="+wlan0MacAddress);
    return wlan0MacAddress;
  }

  /**
   * Same scan as getWlanHardwareAddress, for the interface named eth0.
   */
  public static String getEthHardwareAddress(){
    String etherMacAddress = null;
    Enumeration<NetworkInterface> en;
    try{
      en = NetworkInterface.getNetworkInterfaces();
    }catch(SocketException e){
      e.printStackTrace();
      en = null;
    }
    if(en == null){
      return null;
    }
    while(en.hasMoreElements()){
      NetworkInterface iF = en.nextElement();
      try{
        Log.d(TAG, "getMachineHardwareAddressOfEth() iF.getDisplayName()="+iF.getDisplayName());
        if(iF.getDisplayName().equals("eth0")){
          etherMacAddress = bytesToMacString(iF.getHardwareAddress());
          if(etherMacAddress == null){
            continue;
          }
          break;
        }
      }catch(SocketException e){
        e.printStackTrace();
      }
    }
    Log.d(TAG, "getMachineHardwareAddressOfEth() hardWareAddress="+etherMacAddress);
    return etherMacAddress;
  }

  /**
   * Reads the whole file as text and logs its name and content. I/O exceptions propagate, and
   * every caller here catches them.
   */
  public static String loadFileAsString(String fileName) throws Exception {
    FileReader reader = new FileReader(fileName);
    String text = readAll(reader);
    reader.close();
    Log.d(TAG, "loadFileAsString() fileName="+fileName);
    Log.d(TAG, "loadFileAsString() text="+text);
    return text;
  }

  /**
   * Searches interface by interface for the first non-loopback IPv4 address. Each rejected
   * candidate resets addresse to null, so the outer check knows whether to stop; the result is
   * null when nothing matches or enumeration fails.
   */
  public static InetAddress getLocalInetAddress() {
    InetAddress addresse = null;
    try {
      Enumeration<NetworkInterface> nis = NetworkInterface.getNetworkInterfaces();
      while(nis.hasMoreElements()) {
        for(Enumeration<InetAddress> addrs = nis.nextElement().getInetAddresses(); addrs.hasMoreElements();) {
          addresse = addrs.nextElement();
          if(addresse.isLoopbackAddress()){
            addresse = null;
            continue;
          }
          // A colon in the host address marks IPv6, which is skipped.
          if(addresse.getHostAddress().indexOf(":") != -1){
            addresse = null;
            continue;
          }
          break;
        }
        if(addresse != null) {
          break;
        }
      }
    } catch (SocketException e) {
      e.printStackTrace();
    }
    return addresse;
  }

  /**
   * Returns an empty string when ACCESS_WIFI_STATE is missing or the wifi call throws.
   */
  public static String getWifiMacAddressChecked(Context context) {
    if (hasWifiStatePermission(context)) {
      WifiManager wifiMng = (WifiManager) context.getSystemService(Context.WIFI_SERVICE);
      WifiInfo wifiInfo =null;
      try {
        wifiInfo = wifiMng.getConnectionInfo();
        return wifiInfo.getMacAddress();
      } catch (Exception ex) {

        Log.e("----->NetInfoManager", "getMacAddress0:"+ex.toString());
      }
    }
    return "";
  }

  /**
   * Returns the first non-loopback address in enumeration order, IPv4 or IPv6, or null when there
   * is none or a SocketException occurs.
   */
  public static String getLocalIpAddress() {
    try {
      Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces();
      while (en.hasMoreElements()) {
        NetworkInterface nif = en.nextElement();
        Enumeration<InetAddress> inet = nif.getInetAddresses();
        while (inet.hasMoreElements()) {
          InetAddress ip = inet.nextElement();
          if (!ip.isLoopbackAddress()) {
            String ipAddr = ip.getHostAddress().toString();
            return ipAddr;
          }
        }
      }
    } catch (SocketException e) {
      e.printStackTrace();
    }
    return null;
  }

  /**
   * Takes the first busybox ifconfig line containing HWaddr and returns the trimmed text after
   * that token. A null result, meaning no line matched, gives a fixed message instead of an
   * address.
   */
  public static String getMacAddressFromBusybox() {
    String result = runCommandForLine("busybox ifconfig", "HWaddr");
    if (result == null) {
      return "网络异常";
    }
    if ((result.length() > 0) && (result.contains("HWaddr"))) {
      result = result.substring(result.indexOf("HWaddr") + 6).trim();
    }
    Log.d(TAG, "getLocalMacAddressFromBusybox() result="+result);
    return result;
  }

  /** Closes the reader of a command's output, then ends the command. */
  private static void closeProcess(Reader input, Process pp) {
    // Either argument can be null when the command failed to start. A close error is printed and
    // does not stop destroy.
    if (input != null) {
      try {
        input.close();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
    if (pp != null) {
      pp.destroy();
    }
  }

  /**
   * Returns the first stdout line containing feature, or null at end of output. If running or
   * reading throws, it returns the lines read so far, joined with no separator. closeProcess runs
   * on every path, including the early return.
   */
  public static String runCommandForLine(String cmd, String feature) {
    String result = "";
    String line = null;
    Process pp = null;
    BufferedReader input = null;
    try {
      pp = Runtime.getRuntime().exec(cmd);
      InputStreamReader ir = new InputStreamReader(pp.getInputStream());
      input = new BufferedReader(ir);
      while (true) {
        line = input.readLine();
        if (line == null || line.contains(feature)) {
          return line;
        }
        result = result + line;
      }
    } catch (Exception e) {
      line = result;
      e.printStackTrace();
    } finally {
      closeProcess(input, pp);
    }
    return line;
  }

  /**
   * Long toast for a raw string; showToastRes does the same for a string resource id.
   */
  public static void showToast(Context context, String msg){
    Toast.makeText(context, msg, Toast.LENGTH_LONG).show();
  }

  public static void showToastRes(Context context, int resid){
    Toast.makeText(context, context.getString(resid), Toast.LENGTH_LONG).show();
  }

  /**
   * Finds the interface that owns the first local IPv4 address and formats its hardware address as
   * upper-case hex pairs joined by colons. A single digit is padded, so byte 0x0A becomes 0A. Any
   * failure, such as no address being found, leaves null.
   */
  public static String getLocalMacAddress() {
    String strMacAddr = null;
    byte[] b = null;
    try {
      InetAddress ip = getLocalInetAddress();
      b = NetworkInterface.getByInetAddress(ip).getHardwareAddress();
      StringBuffer buffer = new StringBuffer();
      for (int i = 0; i < b.length; i++) {
        if (i != 0) {
          buffer.append(':');
        }
        String str = Integer.toHexString(b[i] & 0xFF);
        buffer.append(str.length() == 1 ? "0" + str : str);
      }
      strMacAddr = buffer.toString().toUpperCase();
    } catch (Exception e) {

    }
    Log.d(TAG, "getMacAddress() strMacAddr="+strMacAddr);
    return strMacAddr;
  }

  /**
   * Formats a count of seconds as mm:ss, or as hh:mm:ss from one hour up. Example: 3725 gives
   * second 5 and minute 62, then hour 1 and minute 2, so 01:02:05; 125 gives 02:05.
   */
  public static String formatTime(int time){
    int second = time % 60;
    int minute = time / 60;
    int hour;
    if (minute >= 60) {
      hour = minute / 60;
      minute = minute % 60;
    } else {
      hour = 0;
    }
    String secondStr = second < 10 ? "0" + second : "" + second;
    String minuteStr = minute < 10 ? "0" + minute : "" + minute;
    String hourStr = hour < 10 ? "0" + hour : "" + hour;
    return hour != 0 ? hourStr + ":" + minuteStr + ":" + secondStr : minuteStr + ":" + secondStr;
  }

  /**
   * Prefers the eth0 interface address and falls back to wlan0; null when neither has one.
   */
  public static String getAnyHardwareAddress(){
    String anyAddress = getEthHardwareAddress();
    if (anyAddress != null && anyAddress.length() > 0) {
      return anyAddress;
    }
    anyAddress = getWlanHardwareAddress();
    return anyAddress;
  }

  /**
   * Writes each byte as two upper-case hex digits plus a colon, then drops the last colon, so
   * {0x00, 0x1A, 0xFF} gives 00:1A:FF. Null or empty input returns null, which the interface scans
   * treat as no address.
   */
  public static String bytesToMacString(byte[] bytes){
    if(bytes == null || bytes.length == 0){
      return null;
    }
    StringBuilder builder = new StringBuilder();
    for (byte b : bytes) {
      builder.append(String.format("%02X:", b));
    }
    if (builder.length() > 0) {
      builder.deleteCharAt(builder.length() - 1);
    }
    return builder.toString();
  }

  /**
   * @return screenSize
   */
  public static Point getScreenSize(Context mContext) {
    // Fills a Point with the default display's size in pixels: x is the width and y is the height.
    WindowManager windowManager = (WindowManager) mContext.getSystemService(Context.WINDOW_SERVICE);
    Display display = windowManager.getDefaultDisplay();
    Point outPoint = new Point();
    display.getSize(outPoint);
    return outPoint;
  }

  //根据手机的分辨率转化为px(像素)
  public static int dpToPx(Context context, int dp) {
    // Multiplies dp by the display density and rounds: 10 dp at density 1.5 gives 15 px, and at
    // 2.75 gives 27.5, rounded to 28.
    return Math.round(dp * (context.getResources().getDisplayMetrics().density));
  }

  /**
   * 根据毫秒得到格式化的时分秒
   */
  public static String formatMilliseconds(int mills){
    // Drops the part below one second. Hours appear only when nonzero and are not padded; minutes
    // and seconds always have two digits. Example: 3725000 ms gives 1:02:05, and 65000 ms gives
    // 01:05.
    int hh = mills / (3600000);
    int mm = (mills % 3600000) / (60000);
    int ss = (mills % 3600000) % (60000) / 1000;
    //格式化输出时分秒
    String TIME = "";
    if(hh > 0){
      TIME += hh + ":";
    }
    if(mm >= 0){
      if(mm > 9){
        TIME +=  mm + ":";
      }else{
        TIME += "0" + mm + ":";
      }
    }
    if(ss > 9){
      TIME +=  ss + "";
    }else{
      TIME += "0" + ss + "";
    }
    return TIME;
  }

  /**
   * Returns the media's duration metadata in milliseconds and always releases the retriever. A
   * missing duration entry makes parseLong throw, and setDataSource errors also reach the caller.
   */
  public static long getVideoDuration(String path) {
    MediaMetadataRetriever retriever = new MediaMetadataRetriever();
    try {
      if (Build.VERSION.SDK_INT >= 14) {
        // From API 14 the overload that takes a headers map is used, here with no headers.
        retriever.setDataSource(path, new HashMap<String, String>());
      } else {
        retriever.setDataSource(path);
      }

      long duration = Long.parseLong(retriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION));
      return duration;
    } finally {
      try {
        retriever.release();
      } catch (Exception e) {
        e.printStackTrace();
      }
    }
  }

  /**
   * Asks the PackageManager whether this app's own package holds the permission, unlike
   * hasWifiStatePermission, which checks the calling process or this app.
   */
  public static boolean hasPermission(Context context, String permission) {
    return PackageManager.PERMISSION_GRANTED ==context.getPackageManager().checkPermission(permission, context.getPackageName());
  }

}
