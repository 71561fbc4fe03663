package com.weldero.hightail.android.spaces.events;

/**
 * Event signaling that a call was answered with a 401 (unauthorized) response.
 */
public class HttpUnauthorizedEvent {
}
