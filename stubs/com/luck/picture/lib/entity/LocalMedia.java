/*
 * Stand-in for PictureSelector's chosen item (com.luck.picture.lib.entity.LocalMedia), not served
 * here. Written from the app's callers (WebFragment, PersonalInfoFragment, SettingFragment).
 */
package com.luck.picture.lib.entity;

/**
 * One chosen image: after compression, the compressed file. When no compression was needed,
 * getCompressPath() is the original path.
 */
public class LocalMedia {

    private final String mCompressPath;

    public LocalMedia(String compressPath) {
        mCompressPath = compressPath;
    }

    public String getCompressPath() {
        return mCompressPath;
    }
}
