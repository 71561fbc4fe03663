package com.weldero.hightail.android.spaces.util;

import java.util.Arrays;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public class StringUtil {
    private static final String TAG = "StringUtil";

    private static char[] emptyChars = new char[]{};

    /**
     * Returns true if the valueToMatch exactly matches any of the other specified values
     **/
    public static boolean equalsAnyOf(String valueToMatch, String... otherValues) {
        return StringUtil.equalsAnyOf(valueToMatch, Arrays.asList(otherValues));
    }

    /**
     * Returns true if the valueToMatch exactly matches any of the other specified values
     **/
    public static boolean equalsAnyOf(String valueToMatch, List<String> otherValues) {

        if (valueToMatch == null) {
            return false;
        } else if (otherValues == null) {
            return false;
        }

        boolean result = false;
        int counter = 0;

        while (result == false && counter < otherValues.size()) {
            result = valueToMatch.equals(otherValues.get(counter));
            counter++;
        }
        return result;
    }

    /**
     * Returns true if the string contains any of the other specified values
     */
    public static boolean containsAny(String string, String... otherValues) {

        if (string == null) {
            return false;
        } else if (otherValues == null) {
            return false;
        }

        boolean result = false;
        int counter = 0;

        while (result == false && counter < otherValues.length) {
            result = string.contains(otherValues[counter]);
            counter++;
        }
        return result;
    }

    /**
     * Returns true if the string starts with any of the other specified values
     */
    public static boolean startsWithAny(String string, Collection<String> values) {

        if (string == null) {
            return false;
        } else if (values == null) {
            return false;
        }

        boolean result = false;
        Iterator<String> iter = values.iterator();

        while (iter.hasNext()) {
            String val = iter.next();
            result = string.startsWith(val);
            if (result) {
                break;
            }
        }
        return result;
    }

    /**
     * Returns true if the string matches any of the regex values
     */
    public static boolean matchesAny(String string, String[] regexValues) {
        boolean result = false;
        int counter = 0;

        while (result == false && counter < regexValues.length) {
            result = string.matches(regexValues[counter]);
            counter++;
        }
        return result;
    }

    /**
     * Returns the index of a string within the values, ignoring case.
     * If not found, will return -1
     */
    public static int indexOfIgnoreCase(String string, String[] values) {
        if (string != null) {
            String lowerCase = string.toLowerCase();
            for (int i = 0; i < values.length; i++) {
                if (lowerCase.equals(values[i].toLowerCase())) {
                    return i;
                }
            }
        }
        return -1;
    }

    /**
     * Returns the index of a string within the values, ignoring case.
     * If not found, will return -1
     */
    public static int indexOfIgnoreCase(String string, List<String> values) {
        return indexOfIgnoreCase(string, StringUtil.toArray(values));
    }

    public static String[] toArray(List<String> values) {
        return values.toArray(new String[values.size()]);
    }

    public static boolean isEmpty(String string) {
        return string == null || string.equals("");
    }

    public static boolean isNotEmpty(String string) {
        return !isEmpty(string);
    }

    public static boolean isNotEmpty(CharSequence sequence) {
        return sequence != null ? isNotEmpty(sequence.toString()) : false;
    }

    public static boolean allNotEmpty(String... strings) {
        boolean result = true;

        for (String str : strings) {
            result = result && StringUtil.isNotEmpty(str);

            if (result == false) {
                break;
            }
        }
        return result;
    }

    /**
     * Returns the string value of `CharSequence`, or `null` if it is null.
     */
    public static String toStringOrNull(CharSequence sequence) {
        return sequence != null ? sequence.toString() : null;
    }

    /**
     * A null safe way of comparing two strings
     */
    public static boolean equalsNullSafe(String mine, String other) {
        return mine == other || mine != null && mine.equals(other);
    }

    /**
     * A null safe way of comparing two strings
     */
    public static int compareNullSafe(String mine, String other) {
        int result = 0;

        if (mine != other) {
            if (mine != null) {
                result = other != null ? mine.compareTo(other) : 1;
            } else {
                result = -1;
            }
        } else {
            result = 0;
        }
        return result;
    }

    /**
     * Gets the substring of input that occurs before the last occurrence of delimiter, or <code>null</code> if
     * no match for delimiter was found or input is empty.
     * eg. substringBeforeLast("a.b.c", ".") returns "a.b"
     *
     * @param input The string to search for substrings
     * @param delimiter The delimiter by which to find the substring
     * @return Substring, or <code>null</code> if no match found or input is empty.
     */
    public static String substringBeforeLast(String input, String delimiter) {
        if (StringUtil.isNotEmpty(input)) {
            int lastDelimiterIndex = input.lastIndexOf(delimiter);
            if (lastDelimiterIndex >= 0) {
                return input.substring(0, lastDelimiterIndex);
            }
        }
        return null;
    }

    /**
     * Gets the substring of input that occurs after the last occurrence of delimiter, or <code>null</code> if
     * no match for delimiter was found or input is empty.
     * eg. substringAfterLast("a.b.c", ".") returns "c"
     *
     * @param input The string to search for substrings
     * @param delimiter The delimiter by which to find the substring
     * @return Substring, or <code>null</code> if no match found or input is empty.
     */
    public static String substringAfterLast(String input, String delimiter) {
        if (StringUtil.isNotEmpty(input)) {
            int lastDelimiterIndex = input.lastIndexOf(delimiter);
            if (lastDelimiterIndex >= 0) {
                int nextIndexAfterDelimiter = lastDelimiterIndex + delimiter.length();
                return input.substring(nextIndexAfterDelimiter);
            }
        }
        return null;
    }

    public static String replaceWithHyphens(String input) {
        String output = input;
        if (StringUtil.isNotEmpty(input)) {
            output = input.replaceAll("\\s+", "-");
        }
        return output;
    }

    /**
     * Changes the String to title case.
     * <p/>
     * This changes the first letter of each word to title case.
     * All other letters in the word are converted to lower case.
     * Whitespace is defined by Character#isWhitespace(char).
     * A null input String returns null.
     *
     * @param str The String to capitalise, may be null
     * @return The capitalised String, <code>null</code> if null String input
     */
    public static String toTitleCase(String str) {
        if (str == null) {
            return null;
        }
        boolean space = true;
        StringBuilder builder = new StringBuilder(str);
        final int len = builder.length();

        for (int i = 0; i < len; i++) {
            char ch = builder.charAt(i);
            if (space) {
                if (!Character.isWhitespace(ch)) {
                    // Convert to title case and switch out of whitespace mode.
                    builder.setCharAt(i, Character.toTitleCase(ch));
                    space = false;
                }
            } else if (Character.isWhitespace(ch)) {
                space = true;
            } else {
                builder.setCharAt(i, Character.toLowerCase(ch));
            }
        }

        return builder.toString();
    }

    /**
     * Returns text with prefix in front of it, unless text already starts with it.
     */
    public static String ensurePrefix(String text, String prefix) {
        return text.startsWith(prefix) ? text : prefix + text;
    }

    /**
     * <p>
     *     Wraps text with the wrapper on both the outside left and right
     *     <br/>
     *     <code>wrap("hello", "**") = "**hello**"</code>
     *     <code>wrap("b", "&") = "&b&"</code>
     * </p>
     *
     * @param text The text to wrap
     * @param wrapper The wrapper to place on both sides of the text.
     * @return The wrapper, text, and wrapper string
     */
    public static String wrap(String text, String wrapper) {
        StringBuilder stringBuilder = new StringBuilder();

        stringBuilder.append(wrapper).append(text).append(wrapper);

        return stringBuilder.toString();
    }

    /**
     * <p>
     *     For the split delimiter, allows you to check if the item to check for exists.
     *     The comparison ignores case.
     * </p>
     *
     * @param toSplit Text that will be split by splitDelim
     * @param itemToCheckFor String to check as an item in the split result
     * @param splitDelim String used for the delimiter
     * @return If splitDelim splits toSplit, and itemToCheckFor is in the array
     */
    public static boolean splitContains(String toSplit, String itemToCheckFor, String splitDelim) {
        String[] split = toSplit.toLowerCase().split(splitDelim);
        String lowercaseCheck = itemToCheckFor.toLowerCase();
        return Arrays.asList(split).contains(lowercaseCheck);
    }

    /**
     * <p>
     *      Truncates a word if it is too long.
     * </p>
     *
     * @param toTruncate The word to truncate (null is returned unchanged).
     * @param truncateAtCharLength The character length to truncate at.
     * @return The new truncated string
     */
    public static String truncate(String toTruncate, int truncateAtCharLength) {
        String result = toTruncate;
        int length = toTruncate == null ? 0 : toTruncate.length();

        if (length > truncateAtCharLength && length > 3) {
            String toTruncateNoEnding = result.substring(0, truncateAtCharLength - 3);
            StringBuilder builder = new StringBuilder().append(toTruncateNoEnding).append("...");

            result = builder.toString();
        }

        return result;
    }
}
