/*
 * Helpers for the public downloads directory, external storage state, human-readable byte sizes,
 * file-name extensions, MIME lookup and path encoding. Extension lookup takes the last dot and
 * ignores it when a slash follows, so a dot inside a directory name is not treated as an
 * extension.
 */
package com.weldero.hightail.android.spaces.util;

import android.net.Uri;
import android.os.Environment;
import android.webkit.MimeTypeMap;

import java.io.File;

/**
 * Specific to file type utilitites
 */
public class FileUtil {

    private static final String TAG = FileUtil.class.getSimpleName();
    private static String extensionSeparator = ".";
    private static String pathSeparator = "/";

    public static File getDownloadDirectory() {

        return Environment.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
    }

    public static boolean isExternalStorageMounted() {

        String state = Environment.getExternalStorageState();

        if (Environment.MEDIA_MOUNTED.equals(state)) {
            return true;
        } else {
            return false;
        }
    }

    /**
     * Human-readable filesize
     */
    public static String formatFileSize(long bytes, boolean si, int decimalPlaces) {
        int factor = si ? 1000 : 1024;
        // Sizes below one unit stay in bytes, for example "999 B" with SI units.
        if (bytes < factor) return bytes + " B";
        // exp is the largest power of factor that does not exceed bytes. For example, 1536 bytes
        // in binary units gives log(1536)/log(1024) ≈ 1.06, so exp is 1 and the prefix is K.
        // 1536/1024 = 1.5 prints as "2 KB" with zero decimals (rounded half up) or "1.5 KB" with
        // one.
        int exp = (int) (Math.log(bytes) / Math.log(factor));
        // The prefix index is exp-1 because exp is at least 1 here. SI units use a lowercase k.
        String pre = (si ? "kMGTPE" : "KMGTPE").charAt(exp-1) + "";
        String formatString;
        if (decimalPlaces > 0) {
            // add the decimal place
            formatString = "%." + decimalPlaces + "f";
        } else {
            formatString = "%.0f";
        }
        return String.format(formatString + " %sB", bytes / Math.pow(factor, exp), pre);
    }

    public static String formatFileSize(long bytes, boolean si) {
        return formatFileSize(bytes, si, 0);
    }

    public static String formatFileSize(long bytes) {
        return formatFileSize(bytes, false);
    }

    public static boolean hasExtension(String fileName) {
        return StringUtil.isNotEmpty(getExtension(fileName));
    }

    public static String getExtension(String filename) {
        if (filename == null) {
            return null;
        }
        int index = getExtensionIndex(filename);
        // When the last path segment has no dot, the result is an empty string. Only null input
        // returns null.
        if (index == -1) {
            return "";
        } else {
            return filename.substring(index + 1);
        }
    }

    public static int getExtensionIndex(String filename) {
        if (filename == null) {
            return -1;
        }
        int extensionPos = filename.lastIndexOf(extensionSeparator);
        int lastSeparator = getLastSeparatorIndex(filename);
        // For example, "a.b/c" has its dot at 1 and its slash at 3, so the result is -1, while
        // "dir/c.txt" gives 5.
        return lastSeparator > extensionPos ? -1 : extensionPos;
    }

    public static String getMimeType(String filename) {
        MimeTypeMap mime = android.webkit.MimeTypeMap.getSingleton();
        String extension = MimeTypeMap.getFileExtensionFromUrl(filename);
        // Returns null when the map knows no MIME type for the extension.
        return extension != null ?  mime.getMimeTypeFromExtension(extension) : null;
    }

    public static int getLastSeparatorIndex(String filename) {
        if (filename == null) return -1;

        return filename.lastIndexOf(pathSeparator);
    }

    public static boolean isDocumentExtension(String fileExtension) {
        // Matching is exact and case-sensitive, so "PDF" returns false. A null argument throws
        // NullPointerException from the string switch.
        switch (fileExtension) {
            case "pdf":
            case "ai":
            case "docx":
            case "ppt":
            case "pptx":
            case "key":
                return true;
            default:
                return false;
        }
    }

    public static String encodePath (String path) {
        // Percent-encodes each segment and keeps '/' unencoded so the path structure survives.
        return Uri.encode(path, "/");
    }

}
