/*
 * Resolves the log directory as logDir nested inside itself, "log/log", under the storage root
 * that FileUtils returns for the application.
 */
package app.util2;

import com.vs.vsplayer.VSApplication;

import java.io.File;

/**
 * 日志设置:
 *  路径，时间显示格式
 */
public class LogConfig {

    public static String logDir = "log";
    public static String dateTimePattern = "dd/MM HH:mm";
    public static String timePattern = "HH:mm";

    public static File getLogFile() {

        StringBuffer result = new StringBuffer();

        result.append(logDir);
        result.append(File.separator);
        result.append(logDir);
        return FileUtils.getStorageDir(VSApplication.instance, result.toString());
    }
}
