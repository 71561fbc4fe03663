/*
 * Empty subclass adding nothing to SendControlInstanceState's fields or behavior.
 */
package com.weldero.hightail.android.spaces.widget.send;

public final class SendControlInstanceState_ extends SendControlInstanceState {
}
