/*
 * Runs one upload off the main thread. onPreExecute calls begin, doInBackground sends the
 * multipart request and parses the JSON answer, and onPostExecute reports success or error. A
 * background failure is caught and its message kept in mError, which the main-thread step reads
 * when the result is null.
 */
package com.rentarel.anker.core.http.upload;

import android.os.AsyncTask;

import com.google.gson.reflect.TypeToken;
import com.rentarel.anker.app.APP;
import com.rentarel.anker.core.bean.response.BaseResponse;
import com.rentarel.anker.core.bean.response.ImageResponse;

import java.io.File;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * Uploads one file as a multipart POST (part "File") to the URL it is given; the server answers a
 * BaseResponse whose Data.Url is the stored file's address.
 * Use: {@code new UpFileAsyncTask(callback, url).execute(file)}.
 */
public class UpFileAsyncTask extends AsyncTask<File, Void, BaseResponse<ImageResponse>> {

    private final UpProgressUpdate mUpdate;
    private final String mUrl;
    private String mError;

    public UpFileAsyncTask(UpProgressUpdate update, String url) {
        mUpdate = update;
        mUrl = url;
    }

    @Override
    protected void onPreExecute() {
        mUpdate.begin();
    }

    @Override
    protected BaseResponse<ImageResponse> doInBackground(File... files) {
        // execute needs at least one file: only files[0] is sent, and a call with no file fails
        // here, outside the try.
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("File", files[0].getName(),
                        RequestBody.create(MediaType.parse("image/*"), files[0]))
                .build();
        Request request = new Request.Builder().url(mUrl).post(body).build();
        // try-with-resources closes the response once the body is read. Any failure, whether
        // network, parsing or a null body, lands in the catch.
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return APP.getAppComponent().getGSon().fromJson(response.body().string(),
                    new TypeToken<BaseResponse<ImageResponse>>() {
                    }.getType());
        } catch (Exception e) {
            mError = e.getMessage();
            return null;
        }
    }

    @Override
    protected void onPostExecute(BaseResponse<ImageResponse> response) {
        // Success needs a parsed answer with Sussess true and non-null Data; for example, Sussess
        // false gives error with the server's Message.
        if (response != null && response.getSussess() && response.getData() != null) {
            mUpdate.success(response.getData().getUrl(), true);
        } else {
            mUpdate.error(response == null ? mError : response.getMsg());
        }
    }
}
