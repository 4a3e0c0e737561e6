/*
 * Stand-in for PictureSelector's chosen item (com.luck.picture.lib.entity.LocalMedia), not served
 * here. Written from the app's callers (WebFragment, PersonalInfoFragment, SettingFragment).
 */
package com.luck.picture.lib.entity;

/**
 * One chosen image: its file and, after compression, the compressed file. When no compression was
 * asked or needed, getCompressPath() is the original path.
 */
public class LocalMedia {

    private final String mPath;
    private final String mCompressPath;
    private final boolean mCompressed;

    public LocalMedia(String path, String compressPath, boolean compressed) {
        mPath = path;
        mCompressPath = compressPath;
        mCompressed = compressed;
    }

    public String getPath() {
        return mPath;
    }

    public String getCompressPath() {
        return mCompressPath;
    }

    @Override
    public String toString() {
        return "LocalMedia{path=" + mPath + ", compressPath=" + mCompressPath + "}";
    }
}
