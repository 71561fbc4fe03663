package com.weldero.hightail.android.spaces.app;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds disposables until clear() disposes them all.
 */
public class DisposableManager {
    private final List<IDisposable> disposables = new ArrayList<>();

    public <D extends IDisposable> void register(D disposable) {
        // Duplicates are kept: a disposable registered twice is disposed twice, and one unregister
        // removes only one occurrence.
        disposables.add(disposable);
    }

    public <D extends IDisposable> void unregister(D disposable) {
        disposables.remove(disposable);
    }

    /**
     * Disposes every registered disposable in registration order, then forgets them.
     */
    public void clear() {
        // This loops over a copy, so a dispose() that unregisters itself cannot break the loop.
        // Anything registered during the loop is cleared below without being disposed.
        for (IDisposable disposable : new ArrayList<>(disposables)) {
            disposable.dispose();
        }
        disposables.clear();
    }
}
