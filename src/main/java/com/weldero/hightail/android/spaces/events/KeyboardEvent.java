/*
 * Reports whether the keyboard was opened or closed.
 */
package com.weldero.hightail.android.spaces.events;

public class KeyboardEvent {
    public Type type;

    public KeyboardEvent(Type type) {
        this.type = type;
    }

    public enum Type {
        KEYBOARD_OPENED, KEYBOARD_CLOSED
    }
}
