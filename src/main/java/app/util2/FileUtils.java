/*
 * Static helpers for the local file system and Android storage. They copy assets, raw resources,
 * files and streams into files, read text or bytes back, and write bytes, text and Java-serialized
 * objects. They also measure and delete directory trees and resolve file paths from content URIs.
 * All copy methods funnel into copyStreamAppend, which streams through a 1024-byte buffer. Text
 * readers go through readAll, which rebuilds content line by line. Several readers catch
 * exceptions, print the stack trace and return an empty string or null instead of throwing.
 */
package app.util2;

import androidx.annotation.RawRes;

import android.content.ContentUris;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.os.Build;
import android.os.Environment;
import android.os.StatFs;
import android.provider.DocumentsContract;
import android.provider.MediaStore;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.OutputStream;
import java.io.Serializable;
import java.nio.charset.Charset;
import java.text.DecimalFormat;

public class FileUtils {
    public static final String ASSET_PREFIX = "file:///android_asset/";
    /**
     * Prepended by resUri in the same way that ASSET_PREFIX is used by assetUri.
     */
    public static final String RES_PREFIX = "file:///android_res/";

    /**
     * The two arguments are independent: path is not derived from target, so the caller must pass
     * a matching directory. A failed mkdirs is ignored, and an IOException from createNewFile is
     * only printed, so the method gives no signal of failure.
     */
    public static void createFileWithParents(String path, File target) {
        File p = new File(path);
        if (!p.exists()) {
            p.mkdirs();
        }
        if (!target.exists()) {
            try {
                target.createNewFile();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Overwrites targetFile with sourceFile's bytes; the finally closes the input even when the
     * copy throws, while copyStreamAppend closes the output.
     */
    public static void copyFile(File sourceFile, File targetFile) throws IOException {
        FileInputStream input = new FileInputStream(sourceFile);
        try {
            copyStream(targetFile, input);
        } finally {
            input.close();
        }
    }

    /**
     * Overwrites targetFile with a packaged asset; IOExceptions, including a missing asset, reach
     * the caller after the input is closed.
     */
    public static void copyAssetFile(Context context, String assetName, File targetFile) throws IOException {
        InputStream input = context.getAssets().open(assetName);
        try {
            copyStreamAppend(targetFile, input, false);
        } finally {
            input.close();
        }
    }

    /**
     * Like copyAssetFile but catches IOException: a missing asset or failed write is printed and
     * the method returns normally. The outer catch closes the input and rethrows anything else. No
     * throws clause is needed there because only unchecked throwables can reach it.
     */
    public static void copyAssetToFile(Context context, String assetName, File targetFile) {
        InputStream input = null;
        try {
            try {
                input = context.getResources().getAssets().open(assetName);
                copyStreamAppend(targetFile, input, false);
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
            } catch (IOException e2) {
                e2.printStackTrace();
                if (input != null) {
                    try {
                        input.close();
                    } catch (IOException e3) {
                        e3.printStackTrace();
                    }
                }
            }
        } catch (Throwable th) {
            if (input != null) {
                try {
                    input.close();
                } catch (IOException e4) {
                    e4.printStackTrace();
                }
            }
            throw th;
        }
    }

    public static String assetUri(String assetName) {
        return ASSET_PREFIX + assetName;
    }

    public static String resUri(String resourceName) {
        return RES_PREFIX + resourceName;
    }

    /**
     * Same close-and-catch pattern as copyAssetToFile, but an unknown resourceId throws
     * Resources.NotFoundException from openRawResource before the try, so that exception reaches
     * the caller.
     */
    public static void copyRawResource(Context context, int resourceId, File targetFile) {
        InputStream input = context.getResources().openRawResource(resourceId);
        try {
            try {
                copyStreamAppend(targetFile, input, false);
                try {
                    input.close();
                } catch (IOException e) {
                    e.printStackTrace();
                }
            } catch (IOException e2) {
                e2.printStackTrace();
                try {
                    input.close();
                } catch (IOException e3) {
                    e3.printStackTrace();
                }
            }
        } catch (Throwable th) {
            try {
                input.close();
            } catch (IOException e4) {
                e4.printStackTrace();
            }
            throw th;
        }
    }

    /**
     * Overwrites rather than appends; the caller still owns input and must close it.
     */
    public static void copyStream(File targetFile, InputStream input) throws IOException {
        copyStreamAppend(targetFile, input, false);
    }

    /**
     * Reads until read returns -1 and writes only the n bytes actually read, so a short final read
     * of 300 bytes writes just those 300. When isAppend is false, an existing file is truncated
     * first. The output is closed in finally; the input is left open.
     */
    public static void copyStreamAppend(File targetFile, InputStream input, boolean isAppend) throws IOException {
        OutputStream output = new FileOutputStream(targetFile, isAppend);
        try {
            byte[] buffer = new byte[1024];
            while (true) {
                int n = input.read(buffer);
                if (n == -1) {
                    break;
                }
                output.write(buffer, 0, n);
            }
            output.flush();
        } finally {
            output.close();
        }
    }

    /**
     * Returns an open stream that the caller must close, or null when the file cannot be opened,
     * for example when it does not exist; the exception is only printed.
     */
    public static InputStream openInputStream(File srcFile) {
        FileInputStream input;
        try {
            input = new FileInputStream(srcFile);
        } catch (Exception e) {
            e.printStackTrace();
            input = null;
        }
        return input;
    }

    /**
     * Returns the asset's text with a newline after every line, or an empty string if opening or
     * reading fails; closeQuietly tolerates the null input left when open itself failed.
     */
    public static String readAssetText(Context context, String assetName) {
        StringBuffer xmlSB = new StringBuffer();
        InputStream input = null;
        try {
            input = context.getAssets().open(assetName);
            xmlSB = readAll(input);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(input);
        }
        return xmlSB.toString();
    }

    /**
     * Same contract as readAssetText but for a raw resource id; an unknown id also yields an empty
     * string, because the catch takes any Exception.
     */
    public static String readRawResource(Context context, @RawRes int resId) {
        StringBuffer xmlSB = new StringBuffer();
        InputStream input = null;
        try {
            input = context.getResources().openRawResource(resId);
            xmlSB = readAll(input);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(input);
        }
        return xmlSB.toString();
    }

    /**
     * Decodes with the platform default charset. readLine strips \n, \r or \r\n and one \n is
     * appended per line, so "a\r\nb" becomes "a\nb\n". The stream is not closed here.
     */
    public static StringBuffer readAll(InputStream inputStream) throws Exception {
        InputStreamReader inputStreamReader = new InputStreamReader(inputStream);
        BufferedReader bufferedReader = new BufferedReader(inputStreamReader);
        StringBuffer xmlSB = new StringBuffer("");
        while (true) {
            String s = bufferedReader.readLine();
            if (s == null) {
                return xmlSB;
            }
            xmlSB.append(s);
            xmlSB.append("\n");
        }
    }

    /**
     * Null-tolerant close used by the readers' finally blocks; a failure to close is printed, not
     * thrown.
     */
    static void closeQuietly(InputStream input) {
        if (input != null) {
            try {
                input.close();
            } catch (IOException e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * Decodes the whole file with Charset.defaultCharset() via readTextWithCharset; a missing file
     * throws FileNotFoundException from readBytes.
     */
    public static String readFileUtf8(File srcFile) throws IOException {
        return readTextWithCharset(srcFile, Charset.defaultCharset());
    }

    /**
     * Line-based variant that never throws: a missing or unreadable file yields an empty string,
     * and line endings are normalised by readAll.
     */
    public static String readFileText(File srcFile) {
        StringBuffer xmlSB = new StringBuffer();
        InputStream input = null;
        try {
            input = new FileInputStream(srcFile);
            xmlSB = readAll(input);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            closeQuietly(input);
        }
        return xmlSB.toString();
    }

    /**
     * Loads all bytes first, then decodes them in one step with the given charset.
     */
    public static String readTextWithCharset(File srcFile, Charset charset) throws IOException {
        return new String(readBytes(srcFile), charset);
    }

    /**
     * A missing file is rejected up front; otherwise the buffer is sized from File.length() cast
     * to int and filled by one read call.
     */
    public static byte[] readBytes(File srcFile) throws IOException {
        if (!srcFile.exists()) {
            throw new FileNotFoundException();
        }
        byte[] buf = new byte[(int) srcFile.length()];
        FileInputStream fis = new FileInputStream(srcFile);
        try {
            fis.read(buf);
        } finally {
            fis.close();
        }
        return buf;
    }

    /**
     * Returns true if dir is already a directory, otherwise the mkdirs result, which is false when
     * creation fails or when the path exists as a regular file.
     */
    public static boolean ensureDir(String dir) {
        if (isExistingDir(dir)) {
            return true;
        }
        return new File(dir).mkdirs();
    }

    /**
     * Input rejected by StringHelper.isAnyBlank returns false without touching the file system.
     */
    public static boolean isExistingDir(String dir) {
        if (StringHelper.isAnyBlank(dir)) {
            return false;
        }
        File d = new File(dir);
        return d.exists() && d.isDirectory();
    }

    /**
     * Returns 0 for null, missing paths or unlistable directories, and the length of a plain file.
     * For a directory it sums over the tree, adding both each subdirectory's own length() and its
     * recursive size. Example: a 100-byte file plus an empty subfolder whose length() reports 4096
     * sums to 4196.
     */
    public static long sizeOf(File fileOrDir) {
        if (fileOrDir != null) {
            long haveSize = 0;
            if (!fileOrDir.exists()) {
                return 0L;
            }
            if (!fileOrDir.isDirectory()) {
                return fileOrDir.length();
            }
            File[] files = fileOrDir.listFiles();
            if (files == null) {
                return 0L;
            }
            for (File child : files) {
                if (child.isFile()) {
                    haveSize += child.length();
                } else if (child.isDirectory()) {
                    haveSize = haveSize + child.length() + sizeOf(child);
                }
            }
            return haveSize;
        }
        return 0L;
    }

    public static void writeBytes(File targetFile, byte[] content) throws IOException {
        writeBytesAppend(targetFile, content, false);
    }

    /**
     * A missing parent directory makes the FileOutputStream constructor throw; once the stream is
     * opened it is closed in finally even if write fails.
     */
    public static void writeBytesAppend(File targetFile, byte[] content, boolean isAppend) throws IOException {
        FileOutputStream fos = new FileOutputStream(targetFile, isAppend);
        try {
            fos.write(content);
        } finally {
            fos.close();
        }
    }

    public static void writeText(File targetFile, String txt) throws IOException {
        writeTextAppend(targetFile, txt, false);
    }

    /**
     * Encodes with String.getBytes(), which uses the platform default charset.
     */
    public static void writeTextAppend(File targetFile, String txt, boolean isAppend) throws IOException {
        writeBytesAppend(targetFile, txt.getBytes(), isAppend);
    }

    /**
     * True only for an existing regular file; directories and paths rejected by
     * StringHelper.isAnyBlank give false.
     */
    public static boolean isExistingFile(String file) {
        if (StringHelper.isAnyBlank(file)) {
            return false;
        }
        File f = new File(file);
        return f.exists() && f.isFile();
    }

    /**
     * Matches on the URI authority only; getFilePath uses these three checks to choose how to
     * decode a document id.
     */
    public static boolean isExternalStorageDocument(Uri uri) {
        return "com.android.externalstorage.documents".equals(uri.getAuthority());
    }

    public static boolean isDownloadsDocument(Uri uri) {
        return "com.android.providers.downloads.documents".equals(uri.getAuthority());
    }

    public static boolean isMediaProvidersDocument(Uri uri) {
        return "com.android.providers.media.documents".equals(uri.getAuthority());
    }

    /**
     * Projects only the _data column and returns its value from the first row, or null when the
     * cursor is null or empty. getColumnIndexOrThrow throws if the provider lacks the column. The
     * finally closes the cursor on every path, including the early return.
     */
    public static String queryDataColumn(Context context, Uri uri, String selection, String[] selectionArgs) {
        String[] columns = {"_data"};
        Cursor cursor = null;
        try {
            cursor = context.getContentResolver().query(uri, columns, selection, selectionArgs, null);
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(cursor.getColumnIndexOrThrow("_data"));
            }
            return null;
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * Compares the state to MEDIA_MOUNTED via StringHelper.isEqual; a read-only mount reports a
     * different state and counts as not mounted.
     */
    public static boolean isExternalStorageMounted() {
        return StringHelper.isEqual(Environment.getExternalStorageState(), Environment.MEDIA_MOUNTED);
    }

    /**
     * Depth-first: files are deleted and subdirectories recursed into before root itself. The
     * result is only root.delete(), which is false if any child survived, because root is then not
     * empty. A missing root counts as success and null as failure.
     */
    public static boolean deleteRecursively(File root) {
        if (root == null) {
            return false;
        }
        if (!root.exists()) {
            return true;
        }
        if (root.isDirectory() && CollectionUtils.isNotEmpty(root.listFiles())) {
            for (File child : root.listFiles()) {
                if (child.isFile()) {
                    child.delete();
                } else if (child.isDirectory()) {
                    deleteRecursively(child);
                }
            }
        }
        return root.delete();
    }

    /**
     * Tries renameTo first; when it fails, for example across file systems, it copies and then
     * deletes. If copyFile throws, the source is left in place.
     */
    public static void moveFile(File src, File dest) throws IOException {
        if (!src.renameTo(dest)) {
            copyFile(src, dest);
            src.delete();
        }
    }

    /**
     * Free bytes on primary external storage, computed as available blocks times block size. The
     * long-returning getters are used from API 18, and 0 is returned when storage is not mounted.
     */
    public static long getAvailableStorage() {
        if (!isExternalStorageMounted()) {
            return 0L;
        }
        File f = Environment.getExternalStorageDirectory();
        StatFs stat = new StatFs(f.getPath());
        long blockSize = Build.VERSION.SDK_INT >= 18 ? stat.getBlockSizeLong() : stat.getBlockSize();
        long availableBlocks = Build.VERSION.SDK_INT >= 18 ? stat.getAvailableBlocksLong() : stat.getAvailableBlocks();
        return availableBlocks * blockSize;
    }

    /**
     * Picks the unit from the base-1024 logarithm. For 1536, log10(1536)/log10(1024) is about
     * 1.06, so digitGroup is 1 and 1536/1024 = 1.5 gives "1.5 KB". The pattern keeps at most one
     * decimal, and non-positive sizes give "0" with no unit.
     */
    public static String formatSize(long size) {
        if (size <= 0) {
            return "0";
        }
        String[] units = {"B", "KB", "MB", "GB", "TB"};
        int digitGroup = (int) (Math.log10(size) / Math.log10(1024.0d));
        return new DecimalFormat("#,##0.#").format(size / Math.pow(1024.0d, digitGroup)) + " " + units[digitGroup];
    }

    /**
     * Uses external storage when it is mounted, otherwise the app cache dir. The mkdirs result is
     * not checked, so the returned File may not exist.
     */
    public static File getStorageDir(Context ctx, String dirName) {
        File dirs;
        if (isExternalStorageMounted()) {
            dirs = new File(Environment.getExternalStorageDirectory() + File.separator + dirName);
        } else {
            dirs = new File(ctx.getCacheDir() + File.separator + dirName);
        }
        if (!dirs.exists()) {
            dirs.mkdirs();
        }
        return dirs;
    }

    /**
     * Any existing file is deleted first. The object and everything it references must be
     * Serializable, or writeObject throws NotSerializableException.
     */
    public static void writeSerializable(File targetFile, Serializable object) throws IOException {
        if (targetFile.exists()) {
            targetFile.delete();
        }
        FileOutputStream fos = new FileOutputStream(targetFile);
        ObjectOutputStream oos = new ObjectOutputStream(fos);
        try {
            oos.writeObject(object);
        } finally {
            oos.close();
            fos.close();
        }
    }

    /**
     * Reads back one object written by writeSerializable. An unknown class gives
     * ClassNotFoundException. If the stream header is invalid, the ObjectInputStream constructor
     * throws, ois stays null and only fis is closed.
     */
    public static Serializable readSerializable(File targetFile) throws IOException, ClassNotFoundException {
        FileInputStream fis = new FileInputStream(targetFile);
        ObjectInputStream ois = null;
        try {
            ois = new ObjectInputStream(fis);
            return (Serializable) ois.readObject();
        } finally {
            if (ois != null) {
                ois.close();
            }
            fis.close();
        }
    }

    /**
     * Returns the lower-cased text after the last occurrence of character code 46, or null when
     * that character is absent, at index 0 or last. Example: in an 8-character name with it at
     * index 4, the final three characters are returned.
     */
    public static String getExtension(File file) {
        String extension = null;
        String filename = file.getName();
        int idx = filename.lastIndexOf(46);
        if (idx > 0 && idx < filename.length() - 1) {
            extension = filename.substring(idx + 1).toLowerCase();
        }
        return extension;
    }

    /**
     * file URIs return their path directly. content URIs before API 19 are resolved by querying
     * _data. From API 19 only document URIs from the external storage, downloads and media
     * providers are decoded, and every other case returns null.
     */
    public static String getFilePath(Context context, Uri uri) {
        if ("file".equals(uri.getScheme())) {
            return uri.getPath();
        }
        // Entered for every non-content scheme and for content URIs on API 19 and up, so only
        // content URIs on older releases fall through to the plain query at the end.
        if (!"content".equals(uri.getScheme()) || Build.VERSION.SDK_INT >= 19) {
            if ("content".equals(uri.getScheme()) && Build.VERSION.SDK_INT >= 19 && DocumentsContract.isDocumentUri(context, uri)) {
                if (isExternalStorageDocument(uri)) {
                    String docId = DocumentsContract.getDocumentId(uri);
                    // External storage ids take the form type:relative path, and only the primary
                    // volume is mapped. For example "primary:Movies/a.mp4" becomes the external
                    // storage root plus "/Movies/a.mp4"; other volumes end in null.
                    String[] split = docId.split(":", -1);
                    String type = split[0];
                    if ("primary".equalsIgnoreCase(type)) {
                        String filepath = Environment.getExternalStorageDirectory() + "/" + split[1];
                        return filepath;
                    }
                } else {
                    if (isDownloadsDocument(uri)) {
                        String id = DocumentsContract.getDocumentId(uri);
                        // The downloads document id is parsed as a long, so a non-numeric id
                        // returns null.
                        long downloadId;
                        try {
                            downloadId = Long.valueOf(id).longValue();
                        } catch (NumberFormatException e) {
                            return null;
                        }
                        // The numeric id is appended to the public downloads content URI, and its
                        // _data column is queried.
                        Uri contentUri = ContentUris.withAppendedId(Uri.parse("content://downloads/public_downloads"), downloadId);
                        return queryDataColumn(context, contentUri, null, null);
                    }
                    if (isMediaProvidersDocument(uri)) {
                        String docId2 = DocumentsContract.getDocumentId(uri);
                        // Media ids take the form type:id. The type picks the MediaStore table and
                        // the id is bound to the _id=? selection, so "video:42" queries the video
                        // table for _id 42.
                        String[] split2 = docId2.split(":");
                        String type2 = split2[0];
                        Uri contentUri2 = null;
                        if ("image".equals(type2)) {
                            contentUri2 = MediaStore.Images.Media.EXTERNAL_CONTENT_URI;
                        } else if ("video".equals(type2)) {
                            contentUri2 = MediaStore.Video.Media.EXTERNAL_CONTENT_URI;
                        } else if ("audio".equals(type2)) {
                            contentUri2 = MediaStore.Audio.Media.EXTERNAL_CONTENT_URI;
                        }
                        // Types other than image, video or audio return null.
                        if (contentUri2 == null) {
                            return null;
                        }
                        return queryDataColumn(context, contentUri2, "_id=?", new String[]{split2[1]});
                    }
                }
                return null;
            }
            return null;
        }
        // Pre-API-19 content URI: _data is read from the first row, and path stays null when there
        // is no cursor or no row.
        String path = null;
        Cursor cursor = context.getContentResolver().query(uri, new String[]{"_data"}, null, null, null);
        if (cursor != null) {
            if (cursor.moveToFirst()) {
                int column_index = cursor.getColumnIndexOrThrow("_data");
                if (column_index > -1) {
                    path = cursor.getString(column_index);
                }
            }
            cursor.close();
        }
        return path;
    }
}
