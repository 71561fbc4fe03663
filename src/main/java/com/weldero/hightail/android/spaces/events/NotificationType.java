/*
 * Severity levels that a notification can carry.
 */
package com.weldero.hightail.android.spaces.events;

public enum NotificationType {
    INFO, WARNING, SUCCESS, ERROR
}
