// Stand-in for Debouncer (a small never-published helper): calls back for a key once no call with that key has
// come for the given number of milliseconds. The callback runs on the debouncer's own thread.
package com.github.debouncer;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.TimeUnit;

public class Debouncer<T> {

    public interface Callback<T> {
        void call(T key);
    }

    private static final ScheduledExecutorService scheduler =
            Executors.newSingleThreadScheduledExecutor(new ThreadFactory() {
                @Override
                public Thread newThread(Runnable runnable) {
                    Thread thread = new Thread(runnable, "Debouncer");
                    thread.setDaemon(true);
                    return thread;
                }
            });

    private final Map<T, Task> pending = new ConcurrentHashMap<>();
    private final Callback<T> callback;
    private final int intervalMs;

    public Debouncer(Callback<T> callback, int intervalMs) {
        this.callback = callback;
        this.intervalMs = intervalMs;
    }

    /** (Re)starts the wait for this key. */
    public synchronized void call(T key) {
        Task task = new Task(key);
        Task previous = pending.put(key, task);
        if (previous != null) {
            previous.future.cancel(false);
        }
        task.future = scheduler.schedule(task, intervalMs, TimeUnit.MILLISECONDS);
    }

    private final class Task implements Runnable {
        private final T key;
        private ScheduledFuture<?> future;

        Task(T key) {
            this.key = key;
        }

        @Override
        public void run() {
            // A later call for the key has replaced this wait when the removal fails.
            if (pending.remove(key, this)) {
                callback.call(key);
            }
        }
    }
}
