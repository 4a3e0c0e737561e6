/*
 * Stand-in for PictureSelector's settings chain (com.luck.picture.lib.PictureSelectionModel), not
 * served here; see PictureSelector for what forResult asks of the system. Settings of the
 * selector's own gallery screen (previewImage, isCamera, imageFormat, isZoomAnim, sizeMultiplier)
 * have no counterpart in the system picker and are ignored; compression always runs, synchronously
 * in obtainMultipleResult. Written from the app's callers (WebFragment, PersonalInfoFragment,
 * SettingFragment).
 */
package com.luck.picture.lib;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.widget.Toast;

import java.io.File;

/** Settings of one pick; finish with {@link #forResult(int)}. */
public class PictureSelectionModel {

    /** selectionMode: one image. */
    public static final int SINGLE = 1;
    /** selectionMode: several images. */
    public static final int MULTIPLE = 2;

    private final Fragment mFragment;
    final boolean mCamera;
    int mSelectionMode = MULTIPLE;
    int mMaxSelectNum = 9;
    String mOutputCameraPath;
    String mCompressSavePath;
    int mMinimumCompressSize = 100;
    Context mAppContext;
    Uri mCameraUri;

    PictureSelectionModel(Fragment fragment, boolean camera) {
        mFragment = fragment;
        mCamera = camera;
        if (camera) {
            mSelectionMode = SINGLE;
        }
    }

    /** 1: one image, 2: several. */
    public PictureSelectionModel selectionMode(int selectionMode) {
        mSelectionMode = selectionMode;
        return this;
    }

    /** Most images kept when several may be chosen. */
    public PictureSelectionModel maxSelectNum(int maxSelectNum) {
        mMaxSelectNum = maxSelectNum;
        return this;
    }

    public PictureSelectionModel previewImage(boolean previewImage) {
        return this;
    }

    public PictureSelectionModel isCamera(boolean showCamera) {
        return this;
    }

    public PictureSelectionModel imageFormat(String imageFormat) {
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        return this;
    }

    public PictureSelectionModel sizeMultiplier(float sizeMultiplier) {
        return this;
    }

    /** Folder for the camera's pictures. */
    public PictureSelectionModel setOutputCameraPath(String outputCameraPath) {
        mOutputCameraPath = outputCameraPath;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        return this;
    }

    /** Folder for the compressed images. */
    public PictureSelectionModel compressSavePath(String compressSavePath) {
        mCompressSavePath = compressSavePath;
        return this;
    }

    /** Images up to this many KB are not compressed. */
    public PictureSelectionModel minimumCompressSize(int kb) {
        mMinimumCompressSize = kb;
        return this;
    }

    public PictureSelectionModel synOrAsy(boolean synOrAsy) {
        return this;
    }

    /** Asks the system for the image(s); the answer reaches the fragment's onActivityResult. */
    public void forResult(int requestCode) {
        Context context = mFragment.requireContext();
        mAppContext = context.getApplicationContext();
        Intent intent;
        if (mCamera) {
            intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            mCameraUri = newCameraImage(context);
            if (mCameraUri != null) {
                intent.putExtra(MediaStore.EXTRA_OUTPUT, mCameraUri);
                intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            }
        } else {
            intent = new Intent(Intent.ACTION_GET_CONTENT);
            intent.setType("image/*");
            intent.addCategory(Intent.CATEGORY_OPENABLE);
            if (mSelectionMode == MULTIPLE) {
                intent.putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true);
            }
        }
        PictureSelector.sLast = this;
        try {
            mFragment.startActivityForResult(intent, requestCode);
        } catch (ActivityNotFoundException e) {
            Toast.makeText(context, mCamera ? "没有可用的相机" : "没有可用的相册", Toast.LENGTH_SHORT).show();
        }
    }

    /** A new, empty MediaStore image for the camera to write into. */
    private Uri newCameraImage(Context context) {
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + ".jpg");
        values.put(MediaStore.MediaColumns.MIME_TYPE, "image/jpeg");
        return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
    }

    /** Folder the camera's picture is copied into (the app makes it before forResult). */
    File cameraDir() {
        return new File(mOutputCameraPath);
    }

    /** Folder the compressed images go into (the app makes it before forResult). */
    File compressDir() {
        return new File(mCompressSavePath);
    }
}
