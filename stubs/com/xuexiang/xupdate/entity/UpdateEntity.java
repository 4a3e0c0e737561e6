/*
 * Stand-in for XUpdate's version description (com.xuexiang.xupdate.entity.UpdateEntity), not
 * served here. Setters return the entity, as the app's parser chains them. Written from the app's
 * callers (CustomUpdateParser).
 */
package com.xuexiang.xupdate.entity;

/** What the server says about the newest version. */
public class UpdateEntity {

    private boolean mHasUpdate;
    private String mVersionName = "";
    private String mUpdateContent = "";
    private String mDownloadUrl = "";
    private long mSize;

    public UpdateEntity setHasUpdate(boolean hasUpdate) {
        mHasUpdate = hasUpdate;
        return this;
    }

    public UpdateEntity setVersionCode(int versionCode) {
        return this;
    }

    public UpdateEntity setVersionName(String versionName) {
        mVersionName = versionName;
        return this;
    }

    public UpdateEntity setUpdateContent(String updateContent) {
        mUpdateContent = updateContent;
        return this;
    }

    public UpdateEntity setDownloadUrl(String downloadUrl) {
        mDownloadUrl = downloadUrl;
        return this;
    }

    /** Size of the package in KB. */
    public UpdateEntity setSize(long size) {
        mSize = size;
        return this;
    }

    public boolean isHasUpdate() {
        return mHasUpdate;
    }

    public String getVersionName() {
        return mVersionName;
    }

    public String getUpdateContent() {
        return mUpdateContent;
    }

    public String getDownloadUrl() {
        return mDownloadUrl;
    }

    public long getSize() {
        return mSize;
    }
}
