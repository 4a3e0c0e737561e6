package com.rentarel.anker.core.http.upload;

import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.io.File;
import java.net.URLConnection;
import java.util.concurrent.TimeUnit;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;

/**
 * Uploads one file as a multipart POST (part "File") to the URL it is given. The server answers a
 * BaseResponse: {"Code":0,"Message":"..","Data":{"Url":"http://..."},"Sussess":true}; the stored
 * file's address is Data.Url. Use: {@code new UpFileAsyncTask(callback, url).execute(file)}.
 */
public class UpFileAsyncTask extends AsyncTask<File, Void, String> {

    private static final String DEFAULT_ERROR = "上传失败";

    private static OkHttpClient sClient;

    private final UpProgressUpdate mUpdate;
    private final String mUrl;
    /** Written in doInBackground, read in onPostExecute (AsyncTask makes them visible). */
    private String mError;
    private boolean mSussess;

    public UpFileAsyncTask(UpProgressUpdate update, String url) {
        mUpdate = update;
        mUrl = url;
    }

    private static synchronized OkHttpClient client() {
        if (sClient == null) {
            sClient = new OkHttpClient.Builder()
                    .connectTimeout(30L, TimeUnit.SECONDS)
                    .readTimeout(60L, TimeUnit.SECONDS)
                    .writeTimeout(60L, TimeUnit.SECONDS)
                    .build();
        }
        return sClient;
    }

    @Override
    protected void onPreExecute() {
        if (mUpdate != null) {
            mUpdate.begin();
        }
    }

    @Override
    protected String doInBackground(File... files) {
        File file = files == null || files.length == 0 ? null : files[0];
        if (file == null || !file.isFile()) {
            mError = "文件不存在";
            return null;
        }
        String type = URLConnection.guessContentTypeFromName(file.getName());
        RequestBody fileBody = RequestBody.create(
                MediaType.parse(type == null ? "application/octet-stream" : type), file);
        RequestBody body = new MultipartBody.Builder()
                .setType(MultipartBody.FORM)
                .addFormDataPart("File", file.getName(), fileBody)
                .build();
        Request request = new Request.Builder().url(mUrl).post(body).build();
        try (Response response = client().newCall(request).execute()) {
            ResponseBody responseBody = response.body();
            String text = responseBody == null ? "" : responseBody.string();
            if (!response.isSuccessful()) {
                mError = DEFAULT_ERROR + "(" + response.code() + ")";
                return null;
            }
            return parse(text);
        } catch (Exception e) {
            mError = TextUtils.isEmpty(e.getMessage()) ? DEFAULT_ERROR : e.getMessage();
            return null;
        }
    }

    /**
     * Returns Data.Url of a successful answer, or null with mError set.
     */
    private String parse(String text) {
        JsonElement element = new JsonParser().parse(text);
        if (!element.isJsonObject()) {
            mError = DEFAULT_ERROR;
            return null;
        }
        JsonObject json = element.getAsJsonObject();
        String message = string(json, "Message");
        JsonElement sussess = json.get("Sussess");
        JsonElement code = json.get("Code");
        mSussess = sussess != null && sussess.isJsonPrimitive() && sussess.getAsBoolean();
        boolean ok = mSussess
                || ((sussess == null || sussess.isJsonNull()) && code != null && code.isJsonPrimitive() && code.getAsInt() == 0);
        String url = null;
        JsonElement data = json.get("Data");
        if (data != null && data.isJsonObject()) {
            url = string(data.getAsJsonObject(), "Url");
        }
        if (!ok || TextUtils.isEmpty(url)) {
            mError = TextUtils.isEmpty(message) ? DEFAULT_ERROR : message;
            return null;
        }
        return url;
    }

    private static String string(JsonObject json, String key) {
        JsonElement value = json.get(key);
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    @Override
    protected void onPostExecute(String url) {
        if (mUpdate == null) {
            return;
        }
        if (url != null) {
            mUpdate.success(url, mSussess);
        } else {
            mUpdate.error(mError == null ? DEFAULT_ERROR : mError);
        }
    }
}
