/*
 * Stand-in for PictureSelector (com.luck.picture.lib.PictureSelector), not served here. Instead of
 * its own gallery it asks the system: openGallery(...)...forResult(code) starts ACTION_GET_CONTENT
 * for "image/*" (EXTRA_ALLOW_MULTIPLE when selectionMode is 2), openCamera(...)...forResult(code)
 * starts MediaStore.ACTION_IMAGE_CAPTURE writing into a new MediaStore image (EXTRA_OUTPUT), from
 * the given fragment. obtainMultipleResult(data) turns the returned Uris (data, or clip data; for
 * the camera the MediaStore image, or the thumbnail in the "data" extra) into files: file Uris
 * and plain paths are used as they are, content Uris are copied (camera: into
 * setOutputCameraPath's folder, else the selector's cache folder), then compressed as asked (JPEG
 * into compressSavePath when larger than minimumCompressSize KB). The last forResult's settings
 * apply. Written from the app's callers (WebFragment, PersonalInfoFragment, SettingFragment).
 */
package com.luck.picture.lib;

import android.content.ClipData;
import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.util.Log;
import android.webkit.MimeTypeMap;

import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/** Starts a pick from a fragment and reads its result. */
public final class PictureSelector {

    private static final String TAG = "PictureSelector";

    /** Settings of the last forResult, read by obtainMultipleResult. */
    static volatile PictureSelectionModel sLast;

    private final Fragment mFragment;

    private PictureSelector(Fragment fragment) {
        mFragment = fragment;
    }

    /** A pick whose result goes to the fragment's onActivityResult. */
    public static PictureSelector create(Fragment fragment) {
        return new PictureSelector(fragment);
    }

    /** Choose from the device's images. */
    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mFragment, false);
    }

    /** Take a picture with the camera. */
    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(mFragment, true);
    }

    /**
     * The chosen images as files, at most as many as the pick allowed; empty when nothing usable
     * came back. Call from onActivityResult with its data (may be null after the camera).
     */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        PictureSelectionModel cfg = sLast;
        Context context = cfg.mAppContext;
        int max = cfg.mSelectionMode == PictureSelectionModel.MULTIPLE ? Math.max(1, cfg.mMaxSelectNum) : 1;

        List<Uri> uris = new ArrayList<>();
        if (data != null) {
            ClipData clip = data.getClipData();
            if (clip != null) {
                for (int i = 0; i < clip.getItemCount(); i++) {
                    if (clip.getItemAt(i).getUri() != null) {
                        uris.add(clip.getItemAt(i).getUri());
                    }
                }
            }
            if (uris.isEmpty() && data.getData() != null) {
                uris.add(data.getData());
            }
        }
        List<String> paths = new ArrayList<>();
        if (uris.isEmpty() && cfg.mCamera) {
            Object thumbnail = data == null ? null : data.getExtras() == null ? null : data.getExtras().get("data");
            if (cfg.mCameraUri != null && thumbnail == null) {
                uris.add(cfg.mCameraUri);
            } else if (thumbnail instanceof Bitmap) {
                String saved = saveJpeg((Bitmap) thumbnail, cfg.cameraDir(), "IMG_", 90);
                if (saved != null) {
                    paths.add(saved);
                }
            }
        }
        for (Uri uri : uris) {
            String path = toFile(context, uri, cfg.mCamera ? cfg.cameraDir() : null);
            if (path != null) {
                paths.add(path);
            }
        }
        for (String path : paths) {
            if (result.size() >= max) {
                break;
            }
            result.add(compress(cfg, path));
        }
        return result;
    }

    /** A readable file for the Uri, or null. */
    private static String toFile(Context context, Uri uri, File copyDir) {
        String scheme = uri.getScheme();
        if (scheme == null || ContentResolver.SCHEME_FILE.equals(scheme)) {
            String path = uri.getPath();
            return path != null && new File(path).isFile() ? path : null;
        }
        ContentResolver resolver = context.getContentResolver();
        String ext = MimeTypeMap.getSingleton().getExtensionFromMimeType(resolver.getType(uri));
        File dir = copyDir != null ? copyDir : PictureFileUtils.getCacheDir(context);
        File out = new File(dir, "IMG_" + System.currentTimeMillis() + "_" + Math.abs(uri.hashCode())
                + "." + (TextUtils.isEmpty(ext) ? "jpg" : ext));
        try (InputStream in = resolver.openInputStream(uri); OutputStream os = new FileOutputStream(out)) {
            if (in == null) {
                return null;
            }
            byte[] buf = new byte[8192];
            int n;
            while ((n = in.read(buf)) != -1) {
                os.write(buf, 0, n);
            }
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot read " + uri, e);
            out.delete();
            return null;
        }
        return out.length() > 0 ? out.getAbsolutePath() : null;
    }

    /** Saves the bitmap as a JPEG file in dir; its path, or null. */
    private static String saveJpeg(Bitmap bitmap, File dir, String prefix, int quality) {
        File out = new File(dir, prefix + System.currentTimeMillis() + "_" + System.nanoTime() % 1000 + ".jpg");
        try (OutputStream os = new FileOutputStream(out)) {
            return bitmap.compress(Bitmap.CompressFormat.JPEG, quality, os) && out.length() > 0
                    ? out.getAbsolutePath() : null;
        } catch (IOException | RuntimeException e) {
            Log.w(TAG, "cannot save " + out, e);
            return null;
        }
    }

    /** Compresses images larger than the settings' minimum; else the compress path is the file itself. */
    private static LocalMedia compress(PictureSelectionModel cfg, String path) {
        if (new File(path).length() <= cfg.mMinimumCompressSize * 1024L) {
            return new LocalMedia(path);
        }
        BitmapFactory.Options bounds = new BitmapFactory.Options();
        bounds.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, bounds);
        int sample = 1;
        while (Math.max(bounds.outWidth, bounds.outHeight) / sample > 1920) {
            sample *= 2;
        }
        BitmapFactory.Options opts = new BitmapFactory.Options();
        opts.inSampleSize = sample;
        Bitmap bitmap = BitmapFactory.decodeFile(path, opts);
        if (bitmap == null) {
            return new LocalMedia(path);
        }
        String saved = saveJpeg(bitmap, cfg.compressDir(), "CMP_", 80);
        bitmap.recycle();
        return new LocalMedia(saved == null ? path : saved);
    }
}
