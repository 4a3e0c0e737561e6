/*
 * Stand-in for XUpdate's single check (com.xuexiang.xupdate.UpdateManager and its Builder), not
 * served here. update(): posts XUpdate's params through the set IUpdateHttpService (asyncPost) to
 * the builder's update URL, parses the answer with the set IUpdateParser; a new version opens a
 * prompt (android.app.AlertDialog: version name, size and update content, "升级" / "取消") whose
 * confirm downloads through the service's download() into the app's external files dir
 * "xupdate", logging progress. No new
 * version and every failure reach XUpdate's OnUpdateFailureListener as an UpdateError (e.g.
 * "已经是最新版本"). The downloaded file is kept (getLastDownloadedFile); installing it is left to
 * the user. Written from the app's callers (MainActivity, SettingFragment, PersonalFragment).
 */
package com.xuexiang.xupdate;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.widget.ImageView;

import com.xuexiang.xupdate.entity.UpdateEntity;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.proxy.IUpdateHttpService;

import java.io.File;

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

        /** Runs the check. */
        public void update() {
            new UpdateManager(this).update();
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
        x.debugLog("POST " + mUpdateUrl + " " + x.mParams);
        x.mHttpService.asyncPost(mUpdateUrl, x.mParams, new IUpdateHttpService.Callback() {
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
                x.fail(new UpdateError("检查更新失败：" + error.getMessage(), error));
            }
        });
    }

    private void handle(String result) {
        XUpdate x = XUpdate.get();
        x.debugLog("answer " + result);
        UpdateEntity entity;
        try {
            entity = x.mParser.parseJson(result);
        } catch (Exception e) {
            x.fail(new UpdateError("解析更新信息失败：" + e.getMessage(), e));
            return;
        }
        if (entity == null) {
            x.fail(new UpdateError("解析更新信息失败"));
            return;
        }
        if (!entity.isHasUpdate()) {
            x.fail(new UpdateError("已经是最新版本"));
            return;
        }
        prompt(entity);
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
        ImageView top = new ImageView(activity);
        top.setAdjustViewBounds(true);
        top.setImageResource(mTopResId);
        AlertDialog dialog = builder.setView(top).create();
        dialog.show();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).setTextColor(mThemeColor);
    }

    private void download(UpdateEntity entity) {
        final XUpdate x = XUpdate.get();
        final String url = entity.getDownloadUrl();
        if (TextUtils.isEmpty(url)) {
            x.fail(new UpdateError("下载地址为空"));
            return;
        }
        File dir = mContext.getExternalFilesDir("xupdate");
        String name = Uri.parse(url).getLastPathSegment();
        if (TextUtils.isEmpty(name) || !name.endsWith(".apk")) {
            name = mContext.getPackageName() + "_" + entity.getVersionName() + ".apk";
        }
        x.debugLog("download " + url + " -> " + dir + File.separator + name);
        x.mHttpService.download(url, dir.getAbsolutePath(), name, new IUpdateHttpService.DownloadCallback() {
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
                    x.fail(new UpdateError("下载失败：" + throwable.getMessage(), throwable));
                }
            });
    }
}
