package com.weldero.hightail.android.spaces.util;

import android.widget.ImageView;

public class ImageViewUtil {

    /**
     * The scale type named as in layouts ("centerCrop", "fitCenter", ...) or as the enum constant
     * ("CENTER_CROP"); null for no name or an unknown one.
     */
    public static ImageView.ScaleType toScaleType(String name) {
        if (name == null) {
            return null;
        }
        // Underscores are dropped and case is ignored on both sides. So "centerCrop",
        // "CENTER_CROP" and "center_crop" all match CENTER_CROP.
        String key = name.replace("_", "");
        for (ImageView.ScaleType scaleType : ImageView.ScaleType.values()) {
            if (scaleType.name().replace("_", "").equalsIgnoreCase(key)) {
                return scaleType;
            }
        }
        return null;
    }
}
