/*
 * Stand-in for PictureSelector's settings chain (com.luck.picture.lib.PictureSelectionModel), not
 * served here; see PictureSelector for what forResult asks of the system. Settings of the
 * selector's own gallery screen (previewImage, isCamera, isZoomAnim, sizeMultiplier) have no
 * counterpart in the system picker and are only kept. Compression always runs synchronously in
 * obtainMultipleResult (synOrAsy is kept). Written from the app's callers (WebFragment,
 * PersonalInfoFragment, SettingFragment).
 */
package com.luck.picture.lib;

import android.content.ActivityNotFoundException;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;
import android.widget.Toast;

import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;

/** Settings of one pick; finish with {@link #forResult(int)}. */
public class PictureSelectionModel {

    /** selectionMode: one image. */
    public static final int SINGLE = 1;
    /** selectionMode: several images. */
    public static final int MULTIPLE = 2;

    private final Fragment mFragment;
    final int mMimeType;
    final boolean mCamera;
    int mSelectionMode = MULTIPLE;
    int mMaxSelectNum = 9;
    boolean mPreviewImage;
    boolean mShowCamera;
    boolean mZoomAnim;
    float mSizeMultiplier = 1f;
    boolean mSynOrAsy;
    String mImageFormat = ".jpg";
    String mOutputCameraPath;
    boolean mCompress;
    String mCompressSavePath;
    int mMinimumCompressSize = 100;
    Context mAppContext;
    Uri mCameraUri;

    PictureSelectionModel(Fragment fragment, int mimeType, boolean camera) {
        mFragment = fragment;
        mMimeType = mimeType;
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
        mPreviewImage = previewImage;
        return this;
    }

    public PictureSelectionModel isCamera(boolean showCamera) {
        mShowCamera = showCamera;
        return this;
    }

    /** Suffix of the camera's picture file, e.g. ".png". */
    public PictureSelectionModel imageFormat(String imageFormat) {
        mImageFormat = imageFormat;
        return this;
    }

    public PictureSelectionModel isZoomAnim(boolean zoomAnim) {
        mZoomAnim = zoomAnim;
        return this;
    }

    public PictureSelectionModel sizeMultiplier(float sizeMultiplier) {
        mSizeMultiplier = sizeMultiplier;
        return this;
    }

    /** Folder for the camera's pictures. */
    public PictureSelectionModel setOutputCameraPath(String outputCameraPath) {
        mOutputCameraPath = outputCameraPath;
        return this;
    }

    public PictureSelectionModel compress(boolean compress) {
        mCompress = compress;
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
        mSynOrAsy = synOrAsy;
        return this;
    }

    /** Asks the system for the image(s); the answer reaches the fragment's onActivityResult. */
    public void forResult(int requestCode) {
        Context context = mFragment.getContext();
        if (context == null) {
            return;
        }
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
            intent.setType(PictureMimeType.mimeFilter(mMimeType));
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

    /** A new, empty MediaStore image for the camera to write into, or null. */
    private Uri newCameraImage(Context context) {
        String suffix = TextUtils.isEmpty(mImageFormat) ? ".jpg" : mImageFormat;
        String ext = suffix.startsWith(".") ? suffix.substring(1) : suffix;
        String mime = MimeTypeMap.getSingleton().getMimeTypeFromExtension(ext.toLowerCase());
        ContentValues values = new ContentValues();
        values.put(MediaStore.MediaColumns.DISPLAY_NAME, "IMG_" + System.currentTimeMillis() + "." + ext);
        values.put(MediaStore.MediaColumns.MIME_TYPE, mime == null ? "image/jpeg" : mime);
        try {
            return context.getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, values);
        } catch (RuntimeException e) {
            Log.w("PictureSelector", "no MediaStore image for the camera", e);
            return null;
        }
    }

    /** Folder the camera's picture is copied into. */
    File cameraDir() {
        return usableDir(mOutputCameraPath, Environment.DIRECTORY_PICTURES);
    }

    /** Folder the compressed images go into. */
    File compressDir() {
        return usableDir(mCompressSavePath, null);
    }

    private File usableDir(String wanted, String externalType) {
        if (!TextUtils.isEmpty(wanted)) {
            File dir = new File(wanted);
            if ((dir.isDirectory() || dir.mkdirs()) && dir.canWrite()) {
                return dir;
            }
        }
        if (externalType != null) {
            File dir = mAppContext.getExternalFilesDir(externalType);
            if (dir != null && (dir.isDirectory() || dir.mkdirs())) {
                return dir;
            }
        }
        return PictureFileUtils.getCacheDir(mAppContext);
    }
}
