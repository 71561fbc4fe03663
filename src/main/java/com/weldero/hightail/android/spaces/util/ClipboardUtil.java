/*
 * Puts plain-text links or any text on the system clipboard. Each method gets the ClipboardManager
 * from the given context, wraps the text in a labelled plain-text ClipData and sets it as the
 * primary clip, which replaces the previous clip.
 */
package com.weldero.hightail.android.spaces.util;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;

import com.weldero.hightail.android.spaces.model.file.FileModel;
import com.weldero.hightail.android.spaces.model.space.ISpaceModel;
import com.weldero.hightail.android.spaces.model.space.SpaceModel;

/** Various helper methods for working with the system clipboard */
public class ClipboardUtil {

    public static void copySpaceUrl(Context context, ISpaceModel spaceModel) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Space Url", spaceModel.getWebLink());
        clipboard.setPrimaryClip(clip);
    }

    /**
     * The link is built by the space model from the file, so it depends on both models.
     */
    public static void copyFileUrl(Context context, SpaceModel spaceModel, FileModel fileModel) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("File Url", spaceModel.getWebLink(fileModel));
        clipboard.setPrimaryClip(clip);
    }

    public static void copyText(Context context, String text) {
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The label is empty. The label only describes the clip, and the copied content is the
        // text.
        ClipData clip = ClipData.newPlainText("", text);
        clipboard.setPrimaryClip(clip);
    }

}
