/*
 * Stand-in for RxBus2 (com.threshold.rxbus2), not served here: the thread a subscriber method
 * is called on. Written from the app's callers.
 */
package com.threshold.rxbus2.util;

/**
 * Where {@link com.threshold.rxbus2.annotation.RxSubscribe} methods receive their events.
 */
public enum EventThread {
    /** The scheduler given to {@link com.threshold.rxbus2.RxBus#setMainScheduler}. */
    MAIN
}
