/*
 * Every creation path (either constructor or create) yields the same empty-action state. An action
 * is attached afterwards, and actionType tells readers which optional fields apply.
 */
package com.weldero.hightail.android.spaces.events;

import android.view.View;

/**
 * Event carrying a notification message with an optional action
 */
public class NotificationEvent {

    public String message;
    public NotificationType type;
    public ActionType actionType;
    public String directoryPath;
    public String prompt;
    public View.OnClickListener listener;

    /**
     * Leaves prompt and listener at Java's default of null, matching the other two creation paths.
     */
    public NotificationEvent() {
        this.message = null;
        this.type = null;
        this.actionType = ActionType.NONE;
        this.directoryPath = null;
    }

    public NotificationEvent(String message, NotificationType type) {
        this.message = message;
        this.type = type;
        this.actionType = ActionType.NONE;
        this.directoryPath = null;
        this.prompt = null;
        this.listener = null;
    }

    public static NotificationEvent create(String message, NotificationType type) {
        NotificationEvent notificationEvent = new NotificationEvent();
        notificationEvent.message = message;
        notificationEvent.type = type;
        notificationEvent.actionType = ActionType.NONE;
        notificationEvent.directoryPath = null;
        notificationEvent.prompt = null;
        notificationEvent.listener = null;
        return notificationEvent;
    }

    /**
     * Each add method sets actionType and only its own fields. After addPromptAction and then
     * addOpenDirectoryAction, the type is OPEN_DIRECTORY while prompt and listener stay set, so
     * consumers must go by actionType.
     */
    public void addOpenDirectoryAction(String directoryPath) {
        actionType = ActionType.OPEN_DIRECTORY;
        this.directoryPath = directoryPath;
    }

    public void addPromptAction(String prompt, View.OnClickListener listener) {
        actionType = ActionType.PROMPT;
        this.prompt = prompt;
        this.listener = listener;
    }

    public enum ActionType {
        NONE,
        OPEN_DIRECTORY,
        PROMPT
    }
}
