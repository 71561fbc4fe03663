/*
 * An abstract logging front end that drops messages whose tag is in a filter list and hands the
 * rest to level-specific hooks that subclasses implement. The short aliases (d, i, w, e) and the
 * two-argument overloads all pass through debug, info, warn or error with a throwable, null if
 * none is given, so each level's filter check happens in one place. The labelled warn and error
 * overloads put the label list in front of the message and then take the same path. The exception
 * entry points go straight to the exception hook and skip the filter.
 */
package com.weldero.hightail.android.spaces.services;

import com.weldero.hightail.android.spaces.model.user.UserModel;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public abstract class LogService {
    /**
     * Holds the tags whose debug, info, warn and error output is dropped. addFilter does not check
     * for duplicates, so a tag added twice stays filtered until it has been removed twice.
     */
    private List<String> tagFilters = new ArrayList<String>();

    public abstract void setUser(UserModel userModel);

    public abstract void _error(String tag, String message, Throwable throwable);

    public abstract void _exception(String tag, Throwable throwable);

    public abstract void _debug(String tag, String message, Throwable throwable);

    public abstract void _info(String tag, String message, Throwable throwable);

    public abstract void _warn(String tag, String message, Throwable throwable);

    public abstract void logException(Throwable exception);

    public enum Label {
        API, HANDLED
    }

    ;

    public void addFilter(String tag) {
        tagFilters.add(tag);
    }

    public void removeFilter(String tag) {
        // Removes by index, so only the first occurrence goes. A tag that is not in the list gives
        // -1 and nothing changes.
        int i = tagFilters.indexOf(tag);
        if (i >= 0) {
            tagFilters.remove(i);
        }
    }

    private boolean isFilteredTag(String tag) {
        // Matching uses equals, so a tag only has to equal a filter value, not be the same String
        // object.
        return tagFilters.contains(tag);
    }

    private String getLabeledMessage(final Label[] labels, final String msg) {
        // For example, labels {API, HANDLED} and msg "timeout" give "[API, HANDLED] timeout". A
        // null labels array gives "null timeout".
        return String.format("%s %s", Arrays.toString(labels), msg);
    }

    public void debug(final String tag, final String msg, Throwable exception) {
        if (isFilteredTag(tag))
            return;
        _debug(tag, msg, exception);
    }

    public void info(final String tag, final String msg, Throwable exception) {
        if (isFilteredTag(tag))
            return;
        _info(tag, msg, exception);
    }

    public void warn(final String tag, final String msg, Throwable exception) {
        if (isFilteredTag(tag))
            return;
        _warn(tag, msg, exception);
    }

    public void warn(final String tag, final String msg, Throwable exception, Label[] labels) {
        // The labelled message is built before warn checks the filter, so the formatting still
        // runs for a filtered tag.
        warn(tag, getLabeledMessage(labels, msg), exception);
    }


    public void error(final String tag, final String msg, Throwable exception) {
        if (isFilteredTag(tag))
            return;
        _error(tag, msg, exception);
    }

    public void error(final String tag, final String msg, Throwable exception, Label[] labels) {
        error(tag, getLabeledMessage(labels, msg), exception);
    }

    public void debug(final String tag, final String msg) {
        debug(tag, msg, null);
    }

    public void info(final String tag, final String msg) {
        info(tag, msg, null);
    }

    public void warn(final String tag, final String msg) {
        warn(tag, msg, null);
    }

    public void error(final String tag, final String msg) {
        error(tag, msg, null);
    }


    public void d(final String tag, final String msg) {
        debug(tag, msg, null);
    }

    public void d(final String tag, final String msg, Throwable exception) {
        debug(tag, msg, exception);
    }

    public void i(final String tag, final String msg) {
        info(tag, msg, null);
    }

    public void i(final String tag, final String msg, Throwable exception) {
        info(tag, msg, exception);
    }

    public void w(final String tag, final String msg) {
        warn(tag, msg, null);
    }

    public void w(final String tag, final String msg, Throwable exception) {
        warn(tag, msg, exception);
    }

    /**
     * Because labels is varargs, a call with no labels resolves to the three-argument w, which
     * Java prefers over a varargs match. That call carries no empty "[]" prefix.
     */
    public void w(final String tag, final String msg, Throwable exception, Label... label) {
        warn(tag, msg, exception, label);
    }

    public void e(final String tag, final String msg) {
        error(tag, msg, null);
    }

    public void e(final String tag, final String msg, Throwable exception) {
        error(tag, msg, exception);
    }

    public void e(final String tag, final String msg, Throwable exception, Label... labels) {
        error(tag, msg, exception, labels);
    }

    public void ex(final String tag, final Throwable exception) {
        // No isFilteredTag check is made here, so exceptions logged under a filtered tag still
        // reach _exception.
        _exception(tag, exception);
    }

    public void exception(final String tag, final Throwable exception) {
        _exception(tag, exception);
    }
}
