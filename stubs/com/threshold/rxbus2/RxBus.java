/*
 * Stand-in for RxBus2 (com.threshold.rxbus2), not served here: an event bus whose subscribers
 * are the @RxSubscribe methods of registered objects. Written from the app's callers.
 */
package com.threshold.rxbus2;

import android.util.Log;

import com.threshold.rxbus2.annotation.RxSubscribe;
import com.threshold.rxbus2.util.EventThread;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.IdentityHashMap;
import java.util.Map;

import io.reactivex.Scheduler;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.exceptions.Exceptions;
import io.reactivex.subjects.PublishSubject;
import io.reactivex.subjects.Subject;

/**
 * Event bus. {@link #register(Object)} subscribes every public one-parameter method annotated
 * with {@link RxSubscribe} (declared in the object's class or a superclass); each event given to
 * {@link #post(Object)} afterwards reaches the methods whose parameter type it is an instance
 * of, on the method's {@link EventThread}. {@link #unregister(Object)} stops delivery.
 */
public class RxBus {

    private static final String TAG = "RxBus";
    private static final RxBus DEFAULT = new RxBus();
    private static volatile Scheduler sMainScheduler;

    private final Subject<Object> mBus = PublishSubject.create().toSerialized();
    private final Map<Object, CompositeDisposable> mSubscriptions = new IdentityHashMap<>();

    public static RxBus getDefault() {
        return DEFAULT;
    }

    /** The scheduler used for {@link EventThread#MAIN}. */
    public static void setMainScheduler(Scheduler scheduler) {
        sMainScheduler = scheduler;
    }

    /** Sends {@code event} to every matching registered method. */
    public void post(Object event) {
        mBus.onNext(event);
    }

    /** Subscribes the {@link RxSubscribe} methods of {@code subscriber}; a second call does nothing. */
    public void register(Object subscriber) {
        CompositeDisposable disposables = new CompositeDisposable();
        synchronized (mSubscriptions) {
            if (mSubscriptions.containsKey(subscriber)) {
                return;
            }
            mSubscriptions.put(subscriber, disposables);
        }
        for (Class<?> type = subscriber.getClass(); !isPlatform(type); type = type.getSuperclass()) {
            for (Method method : type.getDeclaredMethods()) {
                if (method.isAnnotationPresent(RxSubscribe.class)) {
                    disposables.add(subscribe(subscriber, method));
                }
            }
        }
    }

    /** Stops delivery to {@code subscriber}. */
    public void unregister(Object subscriber) {
        CompositeDisposable disposables;
        synchronized (mSubscriptions) {
            disposables = mSubscriptions.remove(subscriber);
        }
        if (disposables != null) {
            disposables.dispose();
        }
    }

    private io.reactivex.disposables.Disposable subscribe(final Object subscriber, final Method method) {
        final Class<?> eventType = method.getParameterTypes()[0];
        method.setAccessible(true);
        return mBus.filter(eventType::isInstance).observeOn(sMainScheduler).subscribe(event -> {
            try {
                method.invoke(subscriber, event);
            } catch (InvocationTargetException e) {
                Log.e(TAG, "subscriber " + method + " failed", e.getCause());
                throw Exceptions.propagate(e.getCause());
            }
        });
    }

    private static boolean isPlatform(Class<?> type) {
        String name = type.getName();
        return name.startsWith("java.") || name.startsWith("javax.") || name.startsWith("android.")
                || name.startsWith("androidx.");
    }
}
