package com.rentarel.anker.base.utils;

import io.reactivex.Flowable;
import io.reactivex.processors.FlowableProcessor;
import io.reactivex.processors.PublishProcessor;

/**
 * The app's own event bus, separate from rxbus2. Events go to everyone subscribed at the time of
 * posting; subscribers pick their events by class.
 */
public final class RxBus {

    private static volatile RxBus sInstance;

    private final FlowableProcessor<Object> mBus;

    private RxBus() {
        // Serialized, so events may be posted from any thread.
        mBus = PublishProcessor.create().toSerialized();
    }

    public static RxBus getDefault() {
        if (sInstance == null) {
            synchronized (RxBus.class) {
                if (sInstance == null) {
                    sInstance = new RxBus();
                }
            }
        }
        return sInstance;
    }

    public void post(Object event) {
        mBus.onNext(event);
    }

    /**
     * Events of the given class (or a subclass) posted after subscribing.
     */
    public <T> Flowable<T> toFlowable(Class<T> eventType) {
        return mBus.ofType(eventType);
    }
}
