/*
 * Downloads a file over HTTP with OkHttp and reports the result to a listener through a Handler.
 * download enqueues an asynchronous call. Its callback runs on an OkHttp thread: it creates the
 * save directory, picks a free file name and streams the body to disk. Along the way it posts a
 * length message, one progress message per read, then a success or failure message. mHandler calls
 * the listener method that matches each message's what code. There is one shared instance from
 * getInstance, and every message goes to the listener set by the latest download call.
 */
package com.rentarel.anker.core.http;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Description: 下载软件
 */
public class DownloadUtil {

    private static DownloadUtil downloadUtil;
    private final OkHttpClient okHttpClient;

    /**
     * Message what codes posted from the download callback and dispatched by the switch in
     * mHandler.
     */
    public static final int DOWNLOAD_FAIL = 0;
    public static final int DOWNLOAD_PROGRESS = 1;
    public final static int DOWNLOAD_SUCCESS = 2;
    public final static int DOWNLOAD_LENGTH = 3;

    /**
     * Shared by all downloads on the instance: each download call overwrites it, and each message
     * reaches whichever listener is set when the message is handled.
     */
    OnDownloadListener listener;
    /**
     * The no-argument Handler binds to the Looper of the thread that constructs DownloadUtil, so
     * listener callbacks run on the thread that first called getInstance.
     */
    @SuppressLint("HandlerLeak")
    private Handler mHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case DOWNLOAD_FAIL:
                    listener.onDownloadFailed((Throwable) msg.obj);
                    break;
                case DOWNLOAD_SUCCESS:
                    listener.onDownloadSuccess((String) msg.obj);
                    break;
                case DOWNLOAD_PROGRESS:
                    LoadingEntity loadingEntity = (LoadingEntity) msg.obj;
                    // LoadingEntity is built as (length, progress) but the listener takes
                    // (progress, length), so the values are passed back in listener order here.
                    listener.onDownloading(loadingEntity.progress, loadingEntity.length);
                    break;
                case DOWNLOAD_LENGTH:
                    // The Integer comes from the int cast in onResponse; a null obj is reported as
                    // 0.
                    listener.onDownloadLength(msg.obj == null ? 0 : (Integer) msg.obj);

            }
        }
    };

    public static DownloadUtil getInstance() {
        if (downloadUtil == null) {
            downloadUtil = new DownloadUtil();
        }
        return downloadUtil;
    }

    private DownloadUtil() {
        okHttpClient = new OkHttpClient();
    }

    /**
     * 下载软件
     *
     * @param url         下载地址
     * @param saveDir     存放路径
     * @param listener    下载回调
     */
    public void download(final String url, final String saveDir, final OnDownloadListener listener) {
        this.listener = listener;
        Request request = new Request.Builder().url(url).build();
        // enqueue returns at once and OkHttp runs one of the two callbacks on its own thread,
        // which is why every result goes through mHandler.
        okHttpClient.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // 下载失败
                Message message = Message.obtain();
                message.what = DOWNLOAD_FAIL;
                message.obj = e;
                mHandler.sendMessage(message);
            }

            @Override
            public void onResponse(Call call, Response response) {
                InputStream is = null;
                byte[] buf = new byte[2048];
                int len;
                FileOutputStream fos = null;
                try {
                    // An error status carries an error page, not the file.
                    if (!response.isSuccessful()) {
                        throw new IOException("HTTP " + response.code());
                    }
                    createFileDir(saveDir);
                    is = response.body().byteStream();
                    long total = response.body().contentLength();
                    // The name is the URL's last path segment, made unique by createFile, which
                    // also creates the empty file before it is opened for writing.
                    File file = createFile(saveDir, getNameFromUrl(url), 0);
                    Message message = Message.obtain();
                    message.what = DOWNLOAD_LENGTH;
                    // total is narrowed to int for this message, while progress messages keep the
                    // long value.
                    message.obj = ((int) total);
                    mHandler.sendMessage(message);
                    fos = new FileOutputStream(file);
                    long sum = 0;
                    while ((len = is.read(buf)) != -1) {
                        fos.write(buf, 0, len);
                        sum += len;
                        // 下载中
                        Message message2 = Message.obtain();
                        message2.what = DOWNLOAD_PROGRESS;
                        // Progress is a fraction, not a percent: after 1024 of 4096 bytes it is
                        // 0.25.
                        message2.obj = new LoadingEntity(total, sum * 1.0f / total);
                        mHandler.sendMessage(message2);
                    }
                    fos.flush();
                    // 下载完成
                    Message message3 = Message.obtain();
                    message3.what = DOWNLOAD_SUCCESS;
                    message3.obj = file.getAbsolutePath();
                    mHandler.sendMessage(message3);

                } catch (Exception e) {
                    // Any exception here, including the IOException for an error status, is
                    // reported with the same fail code as a network failure.
                    Message message = Message.obtain();
                    message.what = DOWNLOAD_FAIL;
                    message.obj = e;
                    mHandler.sendMessage(message);
                } finally {
                    // Each stream is closed in its own try, so an error closing one still lets the
                    // other close; close errors are dropped because a result was already posted.
                    try {
                        if (is != null) {
                            is.close();
                        }
                    } catch (IOException e) {
                    }
                    try {
                        if (fos != null) {
                            fos.close();
                        }
                    } catch (IOException e) {
                    }

                }
            }
        });
    }

    /**
     * @param url
     * @return 从下载连接中解析出文件名
     */
    private String getNameFromUrl(String url) {
        try {
            // Keeps the text after the last '/', so a path ending in /app.apk gives app.apk; with
            // no '/' lastIndexOf is -1 and the whole string is kept.
            return url.substring(url.lastIndexOf("/") + 1);
        } catch (Exception e) {
            return "未知文件"; // 下载文件命名
        }
    }

    /**
     * @param dir
     * @param name
     * @return 创建文件
     * @throws IOException
     */
    private File createFile(String dir, String name, int i) throws IOException {
        // Tries name, then name(1), name(2) and so on until a path is free; the counter goes after
        // the whole name, so app.apk becomes app.apk(1).
        File file = i > 0 ? new File(dir, name + "(" + i + ")") : new File(dir, name);
        if (file.exists()) {
            return createFile(dir, name, i + 1);
        } else {
            file.createNewFile();
            return file;
        }
    }

    /**
     * 创建根目录
     *
     * @param dir
     */
    private void createFileDir(String dir) {
        File file = new File(dir);
        // mkdirs also creates missing parent directories.
        if (!file.exists()) {
            file.mkdirs();
        }
    }

    /**
     * 软件下载回调接口
     */
    public interface OnDownloadListener {
        /**
         * 下载成功
         */
        void onDownloadSuccess(String result);

        /**
         * 下载进度
         *
         * @param progress
         */
        void onDownloading(float progress, long length);

        /**
         * 下载失败
         */
        void onDownloadFailed(Throwable e);

        void onDownloadLength(int length);
    }

    /**
     * Payload of a progress message: total length in bytes and the fraction downloaded so far.
     */
    public class LoadingEntity {
        public LoadingEntity(long length, float progress) {
            this.length = length;
            this.progress = progress;
        }

        long length;
        float progress;

        public long getLength() {
            return length;
        }

        public void setLength(long length) {
            this.length = length;
        }

        public float getProgress() {
            return progress;
        }

        public void setProgress(float progress) {
            this.progress = progress;
        }
    }
}
