package com.weldero.hightail.android.spaces.util;

import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.SpannedString;
import android.text.TextUtils;
import android.util.Patterns;

import com.weldero.hightail.android.text.HtmlUtil;

public class TextUtil {
    // Markers around text to be colored, eg. "this [: string with :] stuff".
    private static final String[] markerDelimiters = {"[:", ":]"};

    public static Spanned toSpanned(String str) {
        return toColoredSpanned(str, "");
    }

    /**
     * Replace markers around strings with <font color="..."> tags to apply color.
     *
     * @param color The font color, eg. "green"
     */
    public static Spanned toColoredSpanned(String str, String color) {
        final String[] spanTags = new String[] {"<font color=\"" + color + "\">", "</font>"};

        Spanned theSpanned = new SpannedString("");

        if (str != null) {
            str = replaceRepeatedly(str, markerDelimiters, spanTags);   // Now have string with HTML tags
            CharSequence charSequence = new SpannableStringBuilder(str);
            String htmlString = HtmlUtil.toHtml(charSequence);
            theSpanned = HtmlUtil.fromHtml(htmlString);
        }

        return theSpanned;
    }

    /**
     * Replace markers around text to be colored with the given HTML tags.
     *
     * See {@link TextUtils#replace}
     */
    private static String replaceRepeatedly(String str, String[] searchList, CharSequence[] replacementList) {
        String toReturn = str;

        while (StringUtil.containsAny(toReturn, searchList)) {
            // Each time through the loop, the first occurrence of each delimiter is replaced.
            toReturn = TextUtils.replace(toReturn, searchList, replacementList).toString();
        }

        return toReturn;
    }

    /**
     * <p>
     *     Small utility method to check if an email is properly formatted.
     *     See {@link android.util.Patterns#EMAIL_ADDRESS Patterns#EMAIL_ADDRESS}
     * </p>
     *
     * @param email The email to check
     * @return If the email matches the Android email pattern.
     */
    public static final boolean isValidEmail(String email) {
        if (TextUtils.isEmpty(email)) {
            return false;
        }
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }
}
