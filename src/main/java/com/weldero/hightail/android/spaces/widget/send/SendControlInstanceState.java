/*
 * Serializable pair of flags saving a control's checked and enabled state.
 */
package com.weldero.hightail.android.spaces.widget.send;

import java.io.Serializable;

public class SendControlInstanceState implements Serializable {
    public boolean checked = false;
    public boolean sendOptionEnabled = false;
}
