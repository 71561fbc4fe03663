/*
 * "typeface" applies a style such as bold to the view's current typeface family.
 * "textIfNotFocused" skips text updates while the field has focus, so bound data does not
 * overwrite what the user is typing.
 */
package com.weldero.hightail.android.databinding.adapters;

import android.widget.EditText;
import android.widget.TextView;

import androidx.databinding.BindingAdapter;

public class TextViewBindings {
    @BindingAdapter("typeface")
    public static void setTypeface(TextView tv, int typeface) {
        tv.setTypeface(tv.getTypeface(), typeface);
    }

    @BindingAdapter("textIfNotFocused")
    public static void setTextIfNotFocused(EditText editText, String text) {
        if (!editText.hasFocus()) editText.setText(text);
    }
}
