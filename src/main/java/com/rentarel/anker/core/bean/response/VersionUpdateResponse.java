/*
 * Carries the result of an app version check. Only four fields are bound to server JSON keys
 * through their annotations: Code, AppVersion, Name and AppUrl. The remaining flags and the size
 * keep their initializer values unless the JSON uses their exact field names or a caller sets them
 * through the setters.
 */
package com.rentarel.anker.core.bean.response;

import com.google.gson.annotations.SerializedName;

/**
 * Gson can use the implicit no-argument constructor here, so the field initializers run first and
 * absent keys leave those defaults in place.
 */
public class VersionUpdateResponse {
    /**
     * 是否有版本更新
     */
    private boolean mHasUpdate = false;

    /**
     * 版本更新是否需要强制执行
     */
    private boolean mIsForce = false;

    /**
     * 版本更新是否可忽略
     */
    private boolean mIsIgnorable = false;

    /**
     * 新版本版本号
     */
    @SerializedName("Code")
    private int mVersionCode = 0;

    /**
     * 新版本版本名字
     */
    @SerializedName("AppVersion")
    private String mVersionName = "unknown_version";

    /**
     * 新版本的更新内容
     */
    @SerializedName("Name")
    private String mUpdateContent = "";

    /**
     * 是否静默安装
     */
    private boolean mIsSilent = false;

    /**
     * 是否自动安装
     */
    private boolean mIsAutoInstall = false;

    /**
     * 更新安装包地址
     */
    @SerializedName("AppUrl")
    private String mUpdateUrl;

    /**
     * 安装包大小
     */
    private long mApkSize;

    /**
     * False by default; no JSON key in the shown annotations feeds it, so it changes only through
     * setHasUpdate or a key literally named mHasUpdate.
     */
    public boolean isHasUpdate() {
        return mHasUpdate;
    }

    public void setHasUpdate(boolean hasUpdate) {
        mHasUpdate = hasUpdate;
    }

    public boolean isForce() {
        return mIsForce;
    }

    public void setForce(boolean force) {
        mIsForce = force;
    }

    public boolean isIgnorable() {
        return mIsIgnorable;
    }

    public void setIgnorable(boolean ignorable) {
        mIsIgnorable = ignorable;
    }

    /**
     * Stays 0 when the response has no "Code" key, so a comparison against the installed version
     * code then sees no newer version.
     */
    public int getVersionCode() {
        return mVersionCode;
    }

    public void setVersionCode(int versionCode) {
        mVersionCode = versionCode;
    }

    /**
     * Falls back to "unknown_version" when "AppVersion" is absent, and becomes null if the JSON
     * sends an explicit null.
     */
    public String getVersionName() {
        return mVersionName;
    }

    public void setVersionName(String versionName) {
        mVersionName = versionName;
    }

    public String getUpdateContent() {
        return mUpdateContent;
    }

    public void setUpdateContent(String updateContent) {
        mUpdateContent = updateContent;
    }

    public boolean isSilent() {
        return mIsSilent;
    }

    public void setSilent(boolean silent) {
        mIsSilent = silent;
    }

    public boolean isAutoInstall() {
        return mIsAutoInstall;
    }

    public void setAutoInstall(boolean autoInstall) {
        mIsAutoInstall = autoInstall;
    }

    /**
     * Has no default, so it is null unless "AppUrl" is present.
     */
    public String getUpdateUrl() {
        return mUpdateUrl;
    }

    public void setUpdateUrl(String updateUrl) {
        mUpdateUrl = updateUrl;
    }

    /**
     * Defaults to 0 because no key maps to it.
     */
    public long getApkSize() {
        return mApkSize;
    }

    public void setApkSize(long apkSize) {
        mApkSize = apkSize;
    }
}
