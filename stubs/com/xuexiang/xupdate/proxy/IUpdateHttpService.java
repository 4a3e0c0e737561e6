/*
 * Stand-in for XUpdate's network port (com.xuexiang.xupdate.proxy.IUpdateHttpService), not served
 * here: the app supplies the requests and the download. Written from the app's callers
 * (OKHttpUpdateHttpService).
 */
package com.xuexiang.xupdate.proxy;

import java.io.File;
import java.util.Map;

/** Does the update client's network work. */
public interface IUpdateHttpService {

    /** Answer of a check request. */
    interface Callback {
        void onSuccess(String result);

        void onError(Throwable error);
    }

    /** Progress of a download. */
    interface DownloadCallback {
        void onStart();

        /**
         * @param progress fraction done, 0..1
         * @param total    total bytes
         */
        void onProgress(float progress, long total);

        void onSuccess(File file);

        void onError(Throwable throwable);
    }

    void asyncGet(String url, Map<String, Object> params, Callback callback);

    void asyncPost(String url, Map<String, Object> params, Callback callback);

    /** Downloads url into savePath/fileName. */
    void download(String url, String savePath, String fileName, DownloadCallback callback);

    void cancelDownload(String url);
}
