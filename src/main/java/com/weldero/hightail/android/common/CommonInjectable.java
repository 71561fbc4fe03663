package com.weldero.hightail.android.common;

/**
 * Listed in the object graph's injects; it has no injected fields of its own.
 */
public class CommonInjectable {
}
