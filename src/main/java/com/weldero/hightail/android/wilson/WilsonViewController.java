package com.weldero.hightail.android.wilson;

/**
 * Base of the objects that handle a view's events; its binding calls their methods.
 */
public class WilsonViewController {
}
