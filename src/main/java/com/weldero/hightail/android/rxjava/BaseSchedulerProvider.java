/*
 * Supplies the computation, io and ui schedulers that callers subscribe and observe on.
 */
package com.weldero.hightail.android.rxjava;

import rx.Scheduler;

public interface BaseSchedulerProvider {

    Scheduler computation();

    Scheduler io();

    Scheduler ui();

}
