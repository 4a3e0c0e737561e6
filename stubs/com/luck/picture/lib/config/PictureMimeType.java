/*
 * Stand-in for PictureSelector's media types (com.luck.picture.lib.config.PictureMimeType), not
 * served here. Written from the app's callers (WebFragment, PersonalInfoFragment, SettingFragment).
 */
package com.luck.picture.lib.config;

/** Kinds of media to choose (here images only). */
public final class PictureMimeType {

    private PictureMimeType() {
    }

    public static int ofImage() {
        return 1;
    }
}
