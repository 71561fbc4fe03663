/*
 * Tells whether a file extension belongs to a fixed set of image, video and audio types.
 */
package com.weldero.hightail.android.spaces.util;

/**
 * Specific to media type utilitites
 */
public class MediaUtil {

    public static boolean isMediaExtension(String fileExtension) {
        // Matching is exact and case-sensitive, so "JPG" and "jpeg" return false, and null throws
        // NullPointerException.
        switch (fileExtension) {
            case "jpg":
            case "gif":
            case "png":
            case "bmp":
            case "webp":
            case "mp4":
            case "3gp":
            case "webm":
            case "ts":
            case "aac":
            case "mp3":
            case "m4a":
            case "flac":
            case "ogg":
            case "wav":
                return true;
            default:
                return false;
        }
    }
}
