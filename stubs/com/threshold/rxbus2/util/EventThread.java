/*
 * Stand-in for RxBus2 (com.threshold.rxbus2), not served here: the thread a subscriber method
 * is called on. Written from the app's callers.
 */
package com.threshold.rxbus2.util;

import com.threshold.rxbus2.RxBus;

import io.reactivex.Scheduler;
import io.reactivex.schedulers.Schedulers;

/**
 * Where {@link com.threshold.rxbus2.annotation.RxSubscribe} methods receive their events.
 */
public enum EventThread {
    /** The thread that posted the event. */
    CURRENT_THREAD,
    /** The scheduler given to {@link RxBus#setMainScheduler} (Android's main thread by default). */
    MAIN,
    /** A new thread for each event. */
    NEW_THREAD,
    /** RxJava's io scheduler. */
    IO,
    /** RxJava's computation scheduler. */
    COMPUTATION,
    /** RxJava's single-thread scheduler. */
    SINGLE;

    /** The scheduler for this thread kind, or null for {@link #CURRENT_THREAD}. */
    public Scheduler scheduler() {
        switch (this) {
            case MAIN:
                return RxBus.getMainScheduler();
            case NEW_THREAD:
                return Schedulers.newThread();
            case IO:
                return Schedulers.io();
            case COMPUTATION:
                return Schedulers.computation();
            case SINGLE:
                return Schedulers.single();
            default:
                return null;
        }
    }
}
