package com.weldero.hightail.android.spaces.util;

import android.content.res.Resources;
import android.os.Build;
import android.util.TypedValue;

import java.lang.reflect.Field;

public class ResourcesUtil {
    /**
     * Gets the color hex to draw the font of the text.
     */
    public static String getColorHex(Resources res, int colorId) {
        int textColor;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            textColor = res.getColor(colorId);
        } else {
            textColor = res.getColor(colorId, null);
        }
        return String.format("", textColor & 0xFFFFFF);
    }

    /**
     * Retrieves the float value given as a float resource (eg. from dimens.xml).
     *
     * @param resources      App resources. (see Context.getResources())
     * @param floatValueResId The resource ID of the float value resource.
     */
    public static float getFloatValue(Resources resources, int floatValueResId) {
        TypedValue outValue = new TypedValue();
        resources.getValue(floatValueResId, outValue, true);
        return outValue.getFloat();
    }

    public static String getQuantityOrString(Resources resources, int resIdQuantity, int resIdSingular, int quantity) {
        if (quantity == 0) {
            return resources.getString(resIdSingular);
        }
        return resources.getQuantityString(resIdQuantity, quantity, quantity);
    }

    /**
     * Gets a resource ID via reflection.
     * @param name The name of the resource.
     * @param stringClass A class containing resource values. Eg. R.string.class
     * @return The int value of the resource ID.
     */
    public static int getResourceId(String name, Class<?> stringClass) {
        try {
            Field field = stringClass.getDeclaredField(name);
            return field.getInt(field);
        } catch (Exception e) {
            throw new RuntimeException("No resource ID found for: " + name + " / " + stringClass, e);
        }
    }
}
