package com.weldero.hightail.android.spaces.events.listeners;

/**
 * Listens for changes in visibility.
 */
public interface VisibilityListener {

    /**
     * Called when the owner becomes visible; onHidden is its counterpart.
     */
    void onShown();
    void onHidden();

}
