/*
 * Stand-in for XUpdate's single check (com.xuexiang.xupdate.UpdateManager and its Builder), not
 * served here. update(): sends XUpdate's params through the set IUpdateHttpService (asyncGet or
 * asyncPost, as XUpdate.isGet says) to the builder's update URL, parses the answer with the set
 * IUpdateParser; a new version opens a prompt (android.app.AlertDialog: version name, size and
 * update content, "升级" / "取消"; auto mode skips it) whose confirm downloads through the service's
 * download() into the app's external files dir "xupdate" (or cache dir), logging progress. No new
 * version and every failure reach XUpdate's OnUpdateFailureListener as an UpdateError (e.g.
 * "已经是最新版本"). The downloaded file is kept (getLastDownloadedFile); installing it is left to
 * the user. Written from the app's callers (MainActivity, SettingFragment, PersonalFragment).
 */
package com.xuexiang.xupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.Button;
import android.widget.ImageView;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.File;
import java.util.LinkedHashMap;
import java.util.Map;

/** One update check and, if confirmed, the download. */
public class UpdateManager {

    private static volatile File sLastDownloadedFile;

    private final Context mContext;
    private final String mUpdateUrl;
    private final int mThemeColor;
    private final int mTopResId;

    /** Settings of one check; finish with {@link #update()}. */
    public static class Builder {
        private final Context mContext;
        private String mUpdateUrl;
        private int mThemeColor;
        private int mTopResId;

        Builder(Context context) {
            mContext = context;
        }

        /** Where the check is sent (handed to the http service as it is). */
        public Builder updateUrl(String updateUrl) {
            mUpdateUrl = updateUrl;
            return this;
        }

        /** Colour of the prompt's confirm button. */
        public Builder themeColor(int themeColor) {
            mThemeColor = themeColor;
            return this;
        }

        /** Image shown in the prompt. */
        public Builder topResId(int topResId) {
            mTopResId = topResId;
            return this;
        }

        public UpdateManager build() {
            return new UpdateManager(this);
        }

        /** Runs the check. */
        public void update() {
            build().update();
        }
    }

    private UpdateManager(Builder b) {
        mContext = b.mContext;
        mUpdateUrl = b.mUpdateUrl;
        mThemeColor = b.mThemeColor;
        mTopResId = b.mTopResId;
    }

    /** The file the last finished download wrote, or null. */
    public static File getLastDownloadedFile() {
        return sLastDownloadedFile;
    }

    /** Checks for a new version. */
    public void update() {
        final XUpdate x = XUpdate.get();
        IUpdateHttpService service = x.mHttpService;
        if (service == null || x.mParser == null) {
            x.fail(new UpdateError(UpdateError.CHECK_NET_REQUEST, "更新服务未初始化"));
            return;
        }
        if (TextUtils.isEmpty(mUpdateUrl)) {
            x.fail(new UpdateError(UpdateError.CHECK_URL_EMPTY, "更新地址为空"));
            return;
        }
        if (x.mWifiOnly && !onWifi()) {
            x.fail(new UpdateError(UpdateError.CHECK_NO_WIFI, "当前不是WiFi网络，不检查更新"));
            return;
        }
        Map<String, Object> params = new LinkedHashMap<>(x.mParams);
        x.debugLog((x.mIsGet ? "GET " : "POST ") + mUpdateUrl + " " + params);
        IUpdateHttpService.Callback callback = new IUpdateHttpService.Callback() {
            @Override
            public void onSuccess(final String result) {
                XUpdate.runOnMain(new Runnable() {
                    @Override
                    public void run() {
                        handle(result);
                    }
                });
            }

            @Override
            public void onError(Throwable error) {
                x.fail(new UpdateError(UpdateError.CHECK_NET_REQUEST,
                        "检查更新失败：" + (error == null ? "" : error.getMessage()), error));
            }
        };
        try {
            if (x.mIsGet) {
                service.asyncGet(mUpdateUrl, params, callback);
            } else {
                service.asyncPost(mUpdateUrl, params, callback);
            }
        } catch (RuntimeException e) {
            callback.onError(e);
        }
    }

    private boolean onWifi() {
        try {
            ConnectivityManager cm = (ConnectivityManager) mContext.getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkInfo info = cm == null ? null : cm.getActiveNetworkInfo();
            return info != null && info.isConnected() && info.getType() == ConnectivityManager.TYPE_WIFI;
        } catch (RuntimeException e) {
            return false;
        }
    }

    private void handle(String result) {
        XUpdate x = XUpdate.get();
        x.debugLog("answer " + result);
        UpdateEntity entity;
        try {
            entity = x.mParser.parseJson(result);
        } catch (Exception e) {
            x.fail(new UpdateError(UpdateError.CHECK_PARSE, "解析更新信息失败：" + e.getMessage(), e));
            return;
        }
        if (entity == null) {
            x.fail(new UpdateError(UpdateError.CHECK_PARSE, "解析更新信息失败"));
            return;
        }
        if (!entity.isHasUpdate()) {
            x.fail(new UpdateError(UpdateError.CHECK_NO_NEW_VERSION, "已经是最新版本"));
            return;
        }
        if (x.mAutoMode || !(mContext instanceof Activity)) {
            download(entity);
        } else {
            prompt(entity);
        }
    }

    private void prompt(final UpdateEntity entity) {
        Activity activity = (Activity) mContext;
        if (activity.isFinishing()) {
            return;
        }
        StringBuilder message = new StringBuilder();
        if (entity.getSize() > 0) {
            message.append("新版本大小：").append(entity.getSize()).append("KB\n\n");
        }
        message.append(entity.getUpdateContent() == null ? "" : entity.getUpdateContent());
        AlertDialog.Builder builder = new AlertDialog.Builder(activity)
                .setTitle("是否升级到" + entity.getVersionName() + "版本？")
                .setMessage(message.toString())
                .setPositiveButton("升级", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        download(entity);
                    }
                })
                .setNegativeButton("取消", null);
        if (mTopResId != 0) {
            ImageView top = new ImageView(activity);
            top.setAdjustViewBounds(true);
            top.setImageResource(mTopResId);
            builder.setView(top);
        }
        AlertDialog dialog = builder.create();
        dialog.show();
        Button confirm = dialog.getButton(DialogInterface.BUTTON_POSITIVE);
        if (confirm != null && mThemeColor != 0) {
            confirm.setTextColor(mThemeColor);
        }
    }

    private void download(UpdateEntity entity) {
        final XUpdate x = XUpdate.get();
        final String url = entity.getDownloadUrl();
        if (TextUtils.isEmpty(url)) {
            x.fail(new UpdateError(UpdateError.DOWNLOAD_FAILED, "下载地址为空"));
            return;
        }
        File dir = mContext.getExternalFilesDir("xupdate");
        if (dir == null) {
            dir = new File(mContext.getCacheDir(), "xupdate");
        }
        if (!dir.exists() && !dir.mkdirs()) {
            x.fail(new UpdateError(UpdateError.DOWNLOAD_FAILED, "下载失败：无法创建目录 " + dir));
            return;
        }
        String name = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name) || !name.endsWith(".apk")) {
            name = mContext.getPackageName() + "_" + entity.getVersionName() + ".apk";
        }
        x.debugLog("download " + url + " -> " + dir + File.separator + name);
        IUpdateHttpService service = x.mHttpService;
        try {
            service.download(url, dir.getAbsolutePath(), name, new IUpdateHttpService.DownloadCallback() {
                @Override
                public void onStart() {
                    x.debugLog("download started");
                }

                @Override
                public void onProgress(float progress, long total) {
                    x.debugLog("download " + Math.round(progress * 100) + "% of " + total);
                }

                @Override
                public void onSuccess(File file) {
                    sLastDownloadedFile = file;
                    x.log(Log.INFO, "downloaded " + file, null);
                }

                @Override
                public void onError(Throwable throwable) {
                    x.fail(new UpdateError(UpdateError.DOWNLOAD_FAILED,
                            "下载失败：" + (throwable == null ? "" : throwable.getMessage()), throwable));
                }
            });
        } catch (RuntimeException e) {
            x.fail(new UpdateError(UpdateError.DOWNLOAD_FAILED, "下载失败：" + e.getMessage(), e));
        }
    }
}
