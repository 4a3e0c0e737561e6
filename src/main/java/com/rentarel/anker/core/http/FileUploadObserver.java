/*
 * Routes RxJava observer events for uploads: onNext goes to onUpLoadSuccess, onError goes to
 * onUpLoadFail, and completion is ignored.
 */
package com.rentarel.anker.core.http;

import io.reactivex.observers.DefaultObserver;

/**
 * 上传文件回调
 */
public abstract class FileUploadObserver<T> extends DefaultObserver<T> {

    @Override
    public void onComplete() {
    }

    @Override
    public void onNext(T t) {
        onUpLoadSuccess(t);
    }

    @Override
    public void onError(Throwable e) {
        onUpLoadFail(e);
    }

    public abstract void onUpLoadSuccess(T responseBody);

    public abstract void onUpLoadFail(Throwable e);

    /**
     * 上传进度回调
     *
     * @param current 当前上传大小
     * @param total 总大小
     */
    public void onProgressChange(long current, long total) {
        // Converts bytes to a whole percent, for example 512 of 2048 gives 25; multiplying before
        // dividing keeps the long arithmetic from rounding to 0 early.
        onProgress((int) (current * 100 / total));
    }

    public abstract void onProgress(int progress);
}
