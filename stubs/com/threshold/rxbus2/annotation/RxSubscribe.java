/*
 * Stand-in for RxBus2 (com.threshold.rxbus2), not served here: marks the methods that
 * RxBus.register subscribes. Written from the app's callers.
 */
package com.threshold.rxbus2.annotation;

import com.threshold.rxbus2.util.EventThread;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * A public method with one parameter that receives every posted event assignable to that
 * parameter's type, on {@link #observeOnThread()}.
 */
@Documented
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
public @interface RxSubscribe {

    /** Thread the method is called on; the main thread unless stated. */
    EventThread observeOnThread() default EventThread.MAIN;
}
