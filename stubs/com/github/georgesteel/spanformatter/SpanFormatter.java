// Stand-in for SpanFormatter (a small never-published helper): String.format for styled text. The spans of the
// format and of CharSequence arguments put in by %s are kept.
package com.github.georgesteel.spanformatter;

import android.text.SpannableStringBuilder;
import android.text.SpannedString;

import java.util.Locale;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class SpanFormatter {

    /** A format specifier: %[index$][flags][width][.precision][t]conversion. */
    private static final Pattern FORMAT_SEQUENCE =
            Pattern.compile("%([0-9]+\\$|<)?([-#+ 0,(]*[0-9]*(?:\\.[0-9]+)?)([tT][a-zA-Z]|[a-zA-Z%])");

    /**
     * Formats like String.format: "%s", "%1$s", "%%", "%n" and the other conversions. A
     * CharSequence argument of a plain "%s" goes in with its spans.
     */
    public static SpannedString format(CharSequence format, Object... args) {
        SpannableStringBuilder out = new SpannableStringBuilder(format);
        int position = 0;
        int nextArgIndex = 0;
        int lastArgIndex = -1;
        while (position < out.length()) {
            Matcher matcher = FORMAT_SEQUENCE.matcher(out);
            if (!matcher.find(position)) {
                break;
            }
            String index = matcher.group(1);
            String flagsAndWidth = matcher.group(2);
            String conversion = matcher.group(3);

            CharSequence replacement;
            if (conversion.equals("%")) {
                replacement = "%";
            } else if (conversion.equals("n")) {
                replacement = "\n";
            } else {
                int argIndex;
                if (index == null) {
                    argIndex = nextArgIndex++;
                } else if (index.equals("<")) {
                    argIndex = lastArgIndex;
                } else {
                    argIndex = Integer.parseInt(index.substring(0, index.length() - 1)) - 1;
                }
                lastArgIndex = argIndex;
                Object arg = args[argIndex];
                if (conversion.equals("s") && flagsAndWidth.isEmpty() && arg instanceof CharSequence) {
                    replacement = (CharSequence) arg;
                } else {
                    replacement = String.format(Locale.getDefault(), "%" + flagsAndWidth + conversion, arg);
                }
            }
            out.replace(matcher.start(), matcher.end(), replacement);
            position = matcher.start() + replacement.length();
        }
        return new SpannedString(out);
    }
}
