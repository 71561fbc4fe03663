/*
 * Scheduler set for tests: every scheduler is trampoline, which queues work on the calling thread,
 * so chains finish synchronously.
 */
package com.weldero.hightail.android.rxjava;

import rx.Scheduler;
import rx.schedulers.Schedulers;

public class TrampolineSchedulerProvider implements BaseSchedulerProvider {

    @Override
    public Scheduler io() {
        return Schedulers.trampoline();
    }

    @Override
    public Scheduler computation() {
        return Schedulers.trampoline();
    }

    @Override
    public Scheduler ui() {
        return Schedulers.trampoline();
    }
}
