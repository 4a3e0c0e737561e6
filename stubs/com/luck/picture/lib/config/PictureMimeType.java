/*
 * Stand-in for PictureSelector's media types (com.luck.picture.lib.config.PictureMimeType), not
 * served here. Written from the app's callers (WebFragment, PersonalInfoFragment, SettingFragment).
 */
package com.luck.picture.lib.config;

/** Kinds of media to choose. */
public final class PictureMimeType {

    /** Images. */
    public static final int TYPE_IMAGE = 1;

    private PictureMimeType() {
    }

    public static int ofImage() {
        return TYPE_IMAGE;
    }

    /** The MIME filter asked of the system for a kind of media. */
    public static String mimeFilter(int type) {
        return "image/*";
    }
}
