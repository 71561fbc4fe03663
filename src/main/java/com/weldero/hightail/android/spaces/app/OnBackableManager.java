package com.weldero.hightail.android.spaces.app;

import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps registered backables in registration order and hands a back event to each in turn;
 * duplicates are rejected at registration.
 */
public class OnBackableManager implements IOnBackable, IOnBackableManager {
    private static final String logTag = OnBackableManager.class.getSimpleName();

    private List<IOnBackable> backables = new ArrayList<>();

    /**
     * <p>Polls registered backables until one consumes the back event or all are exhausted</p>
     * <p>If no backables are registered, the event is not consumed and false is returned</p>
     */
    @Override
    public boolean handleBack() {
        int size = backables.size();
        int i = 0;

        if (size > 0) {
            boolean b = false;
            // Stops at the first backable that returns true, so later backables never see an event
            // that an earlier one consumed.
            do {
                b = backables.get(i).handleBack();
                i++;
            } while (i < size && !b);

            return b;
        }

        return false;
    }

    public <B extends IOnBackable> void register(B component) {
        // The duplicate check uses equals, so one instance is never polled twice per back event.
        if(! backables.contains(component)) {
            backables.add(component);
        } else {
            Log.e(logTag, "Attempt to register same backable more that once.");
        }
    }

    public void clearBackables() {
        backables.clear();
    }
}
