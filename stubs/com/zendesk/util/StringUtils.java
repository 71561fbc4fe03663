// Stand-in for the Zendesk SDK 1.x (java-common) class com.zendesk.util.StringUtils (not served by any registry).
package com.zendesk.util;

import java.util.List;

public class StringUtils {

    public static boolean hasLength(String string) {
        return string != null && string.length() > 0;
    }

    /** The items joined with commas, e.g. "a,b,c". */
    public static String toCsvString(List<String> items) {
        StringBuilder builder = new StringBuilder();
        for (String item : items) {
            if (builder.length() > 0) {
                builder.append(',');
            }
            builder.append(item);
        }
        return builder.toString();
    }
}
