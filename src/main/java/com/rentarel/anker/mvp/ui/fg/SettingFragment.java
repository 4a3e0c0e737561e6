/*
 * Settings screen that shows the user's avatar and a version label, and lets the user change the
 * avatar, check for an update, or log out. Tapping the avatar asks for camera and storage
 * permission and makes sure the photo folder exists. It then opens an image picker with request
 * code 188, and onActivityResult uploads the first picked item's compressed file while a loading
 * dialog is shown. On success the new URL is displayed, written into the cached UserResponse and
 * saved, then sent to the server through setUserInfo. Logging out clears stored preferences and
 * the web cache, and restarts at LoginActivity in a fresh task.
 */
package com.rentarel.anker.mvp.ui.fg;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.rentarel.anker.R;
import com.rentarel.anker.app.APP;
import com.rentarel.anker.app.Constants;
import com.rentarel.anker.base.fragment.AbstractSimpleFragment;
import com.rentarel.anker.core.bean.request.ImageRequest;
import com.rentarel.anker.core.bean.response.BaseResponse;
import com.rentarel.anker.core.bean.response.UserResponse;
import com.rentarel.anker.core.http.upload.UpFileAsyncTask;
import com.rentarel.anker.core.http.upload.UpProgressUpdate;
import com.rentarel.anker.mvp.ui.act.LoginActivity;
import com.rentarel.anker.mvp.ui.dialog.ChooseDialogFragment;
import com.rentarel.anker.util.CleanDataUtils;
import com.rentarel.anker.util.LoadImageUtils;
import com.rentarel.anker.util.RxUtils;
import com.rentarel.anker.util.SPUtil;
import com.rentarel.anker.util.ToastTips;
import com.velvilor.widget.NiceImageView;
import com.velvilor.widget.progress.HHProgressAlertDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.xuexiang.xupdate.XUpdate;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

public class SettingFragment extends AbstractSimpleFragment {
    @BindView(R.id.fg_iv_logo)
    NiceImageView mFgIvLogo;
    @BindView(R.id.fg_tv_version)
    AppCompatTextView mFgTvVersion;
    @BindView(R.id.fg_rl_version)
    RelativeLayout mFgRlVersion;
    @BindView(R.id.fg_tv_out)
    AppCompatTextView mFgTvOut;

    /**
     * Created lazily by showLoading and set back to null by hiddenLoading, so it exists only while
     * an upload is under way.
     */
    private HHProgressAlertDialog mHHProgressAlertDialog;

    public static SettingFragment getInstance() {
        return new SettingFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_setting;
    }

    @Override
    protected void initEventAndData() {
        // String.valueOf turns a missing URL into the text "null" rather than passing a null
        // reference to the loader; R.drawable.face is passed as the fallback image.
        LoadImageUtils.glideLoadImage(_mActivity, String.valueOf(UserResponse.getUser().getHeadImageUrl()), R.drawable.face, mFgIvLogo);
        // The version label is a fixed string here, not read from the installed package.
        mFgTvVersion.setText("v1.2.1");
    }

    @OnClick({R.id.fg_iv_logo, R.id.fg_rl_version,R.id.fg_tv_out})
    public void onViewClicked(View view) {
        // All three clickable ids arrive here through the view binding, so each case is picked by
        // view id.
        switch (view.getId()) {
            case R.id.fg_iv_logo://点击设置头像
                openPhoto();
                break;
            case R.id.fg_rl_version://点击更新版本
                // The failure listener is set on the shared XUpdate instance before the check
                // starts, so failures show as a toast.
                XUpdate.get()
                        .setOnUpdateFailureListener(e -> {
                            ToastTips.showTip(e.getMessage());
                        });
                // The update check runs only after storage permission is granted; a refusal does
                // nothing.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new AbstractSimpleFragment.OnPermissionListener() {
                    @Override
                    public void granted() {
                        XUpdate.newBuild(_mActivity)
                                .updateUrl("在Api中修改url")
                                .themeColor(ContextCompat.getColor(_mActivity, R.color.colorPrimary))
                                .topResId(R.drawable.bg_update_top)// 设置更新头部的背景图片
                                .update();
                    }

                    @Override
                    public void refuse() {

                    }
                });

                break;
            case R.id.fg_tv_out://退出
                ChooseDialogFragment.getInstance(null, null)
                        .setTitle("提示")
                        .setMessage("是否要退出登录")
                        .setChooseListener(new ChooseDialogFragment.ChooseClickListener() {
                            @Override
                            public void confirm() {
                                // Clears the stored preferences before the login screen opens, so
                                // the new task starts without the old session data.
                                SPUtil.clear();
                                // 清除webView缓存
                                CleanDataUtils.delWebCache();
                                Intent intent = new Intent(_mActivity.getApplicationContext(), LoginActivity.class);
                                // CLEAR_TASK together with NEW_TASK removes the existing activity
                                // stack, so Back from the login screen cannot return to the
                                // signed-in screens.
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK | Intent.FLAG_ACTIVITY_NEW_TASK);
                                startActivity(intent);
                            }

                            @Override
                            public void cancel() {

                            }
                        })
                        .show(_mActivity.getSupportFragmentManager(), "web_dialog");

                break;
        }
    }

    // 清除缓存目录
    public void clearWebViewCache() {
        // Deletes the whole cache directory, the directory itself included.
        deleteFile(_mActivity.getApplicationContext().getCacheDir().getAbsoluteFile());
    }

    /**
     * Deletes depth-first: each directory's children go before the directory, because a non-empty
     * directory cannot be deleted.
     */
    public void deleteFile(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File files[] = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            file.delete();
        }
    }

    @Override
    public void onDestroyView() {
        // Removes the picker's temporary files when the view goes away.
        PictureFileUtils.deleteCacheDirFile(_mActivity);
        super.onDestroyView();
    }

    // 打开相册照相机
    private void openPhoto() {
        requestPermissions(new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE}, new AbstractSimpleFragment.OnPermissionListener() {
            @Override
            public void granted() {
                // mkdirs runs only when the folder is missing; an existing folder keeps filBool
                // true, and a failed mkdirs shows the toast below.
                File file = new File(Constants.PATH_PHOTO);
                boolean filBool = true;
                if (!file.exists()) {
                    filBool = file.mkdirs();
                }
                if (filBool) {
                    // The 188 passed to forResult must match the check in onActivityResult.
                    PictureSelector.create(SettingFragment.this)
                            .openGallery(PictureMimeType.ofImage())
                            .selectionMode(1)
                            .previewImage(true)
                            .isCamera(true)
                            .imageFormat(".png")
                            .isZoomAnim(true)
                            .sizeMultiplier(0.5f)// glide 加载囤片大小
                            .setOutputCameraPath(Constants.PATH_PHOTO)// 自定义拍照保存路径
                            .compress(true)
                            .compressSavePath(Constants.PATH_PHOTO)
                            .minimumCompressSize(500)// 小于500kb的图片不压缩
                            .synOrAsy(true)//同步true或异步false 压缩
                            .forResult(188);//结果回调onActivityResult code
                } else {
                    ToastTips.showTip("拍照文件夹创建失败");
                }
            }

            @Override
            public void refuse() {

            }
        });


    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled picks and results for other request codes are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == 188) {
                List<LocalMedia> obtainMultipleResult = PictureSelector.obtainMultipleResult(data);
                //是否压缩
                if (obtainMultipleResult != null && obtainMultipleResult.size() != 0) {
                    // The compressed path is read because the picker was opened with
                    // compress(true).
                    File fileWeb = new File(obtainMultipleResult.get(0).getCompressPath());
                    upload(fileWeb);
                }
            }
        }
    }

    // 显示上传loading
    public void showLoading() {
        // A detached fragment cannot host the dialog, so the call is skipped.
        if (isDetached()) {
            return;
        }
        if (mHHProgressAlertDialog == null) {
            mHHProgressAlertDialog = new HHProgressAlertDialog(_mActivity);
        }
        // Avoids showing the same dialog twice when begin fires while it is already up.
        if (!mHHProgressAlertDialog.isShowing()) {
            mHHProgressAlertDialog.setLoadingText("图片上传中...");
            mHHProgressAlertDialog.show();
        }
    }

    // 隐藏上传loading
    public void hiddenLoading() {
        // Dropping the reference after closing means the next showLoading builds a fresh dialog.
        if (mHHProgressAlertDialog != null) {
            mHHProgressAlertDialog.dismiss();
            mHHProgressAlertDialog.cancel();
            mHHProgressAlertDialog = null;
        }
    }

    // 上传文件
    private void upload(File file) {
        // The task receives the file through execute, and it reports progress through begin,
        // success and error.
        new UpFileAsyncTask(new UpProgressUpdate() {
            @Override
            public void begin() {
                showLoading();
            }

            @Override
            public void success(String result, boolean is191) {
                // Callbacks may arrive after the fragment has been detached or removed; in that
                // case the dialog and views are left untouched.
                if (!isAdded()) {
                    return;
                }
                hiddenLoading();
                LoadImageUtils.glideLoadImage(_mActivity, result, R.drawable.face, mFgIvLogo);
                // 修改userBean中的头像数据
                UserResponse user = UserResponse.getUser();
                user.setHeadImageUrl(result);
                user.saveJson();
                saveUserInfo(result);
            }

            @Override
            public void error(String result) {
                if (!isAdded()) {
                    return;
                }
                hiddenLoading();
                ToastTips.showTip(result);
            }
        }, "http://pic.upload.example/Image/ImageUpLoad")
                .execute(file);

    }

    // 保存用户信息
    private void saveUserInfo(String pic) {
        // Sends the new image URL together with the user's token, converted into a map for the API
        // call.
        ImageRequest request = new ImageRequest(pic, UserResponse.getUser().getTokenId());
        // onNext shows the server's message, onError that the network failed.
        APP.getApis().setUserInfo(RxUtils.convertMap(request))
                // 线程调度器会为我们选择一个合适的线程来执行我们的代码逻辑
                .compose(RxUtils.rxSchedulerHelper())
                // 设置观察者
                .subscribe(new Observer<BaseResponse<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<Object> baseResponse) {
                        ToastTips.showTip(baseResponse.getMsg());
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The message text comes from the app's string resources, not from the
                        // failed exception.
                        ToastTips.showTip(APP.getInstance().getString(R.string.http_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }
}
