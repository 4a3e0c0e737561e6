package com.rentarel.anker.core.http.upload;

/**
 * Callbacks of {@link UpFileAsyncTask}, all on the main thread.
 */
public interface UpProgressUpdate {

    /**
     * The upload is about to start.
     */
    void begin();

    /**
     * The server stored the file.
     *
     * @param result the URL the server serves the file at (Data.Url)
     * @param is191  true here; the callers do not read it
     */
    void success(String result, boolean is191);

    /**
     * The upload failed; result is the server's message or a short reason.
     */
    void error(String result);
}
