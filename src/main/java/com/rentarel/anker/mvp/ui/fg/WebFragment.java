/*
 * Hosts a web page in a pull-to-refresh WebView and bridges it to the native app. Every URL loaded
 * through firstLoad, reload or loadUrl gets the user's TokenId and cType query parameters. The
 * page talks back through the "android" JS interface and the WebEventHandlerImpl callbacks: alerts
 * and confirms become native dialogs, and photo requests open the picture selector. Selected
 * images come back in onActivityResult and are uploaded through upload. The resulting URL is
 * pushed into the page via appFileImage, with a loading dialog shown meanwhile. RxBus events
 * carrying a code are delivered to the page only when they match this instance's mDefaultCode.
 */
package com.rentarel.anker.mvp.ui.fg;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.AppCompatTextView;
import android.webkit.JsPromptResult;
import android.webkit.JsResult;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import butterknife.BindView;

import com.rentarel.anker.R;
import com.rentarel.anker.app.APP;
import com.rentarel.anker.app.Constants;
import com.rentarel.anker.app.HtmlFile;
import com.rentarel.anker.base.fragment.AbstractSimpleFragment;
import com.rentarel.anker.base.utils.LogUtil;
import com.rentarel.anker.base.utils.RxBus;
import com.rentarel.anker.core.bean.response.BaseResponse;
import com.rentarel.anker.core.bean.response.ImageResponse;
import com.rentarel.anker.core.bean.response.UserResponse;
import com.rentarel.anker.event.AddressEvent;
import com.rentarel.anker.event.CodeEvent;
import com.rentarel.anker.mvp.ui.JsAndJavaInteractive;
import com.rentarel.anker.mvp.ui.dialog.ChooseDialogFragment;
import com.rentarel.anker.util.JumpUtils;
import com.rentarel.anker.util.RxUtils;
import com.rentarel.anker.util.ToastTips;
import com.rentarel.anker.util.UriUtils;
import com.google.gson.Gson;
import com.velvilor.widget.progress.HHProgressAlertDialog;
import com.velvilor.widget.web.MyWebView;
import com.velvilor.widget.web.WebEventHandlerImpl;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.threshold.rxbus2.annotation.RxSubscribe;
import com.threshold.rxbus2.util.EventThread;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

public class WebFragment extends AbstractSimpleFragment {


    /**
     * Argument key for the page URL; loadUrl later overwrites the stored value in mDefaultUrl.
     */
    public static final String LOAD_URL = "url";
    /**
     * Argument key for whether initEventAndData loads the page at once; when absent it reads as
     * true.
     */
    public static final String LOAD_BEGIN = "begin";
    @BindView(R.id.frag_web)
    MyWebView mFragWeb;
    @BindView(R.id.frag_srl)
    SmartRefreshLayout mFragSrl;
    /**
     * Per-instance code taken from MyWebView.sFlag in initEventAndData and handed to
     * JsAndJavaInteractive; CodeEvents are accepted only when their code equals it.
     */
    public int mDefaultCode;
    /**
     * Base URL without the added TokenId/cType parameters; reload rebuilds from it, so it must
     * stay the bare address.
     */
    private String mDefaultUrl = "";
    private boolean mBeginLoading = true;

    public static WebFragment getInstance(String url) {
        WebFragment webFragment = new WebFragment();
        Bundle bundle = new Bundle();
        bundle.putString(LOAD_URL, url);
        webFragment.setArguments(bundle);
        return webFragment;
    }

    public static WebFragment getInstance(String url, boolean begin) {
        WebFragment webFragment = new WebFragment();
        Bundle bundle = new Bundle();
        bundle.putString(LOAD_URL, url);
        bundle.putBoolean(LOAD_BEGIN, begin);
        webFragment.setArguments(bundle);
        return webFragment;
    }

    /**
     * Same as getInstance(String) but sets the inherited isInnerFragment flag to false before
     * attaching the arguments.
     */
    public static WebFragment getInnerInstance(String url) {
        WebFragment webFragment = new WebFragment();
        webFragment.isInnerFragment = false;
        Bundle bundle = new Bundle();
        bundle.putString(LOAD_URL, url);
        webFragment.setArguments(bundle);
        return webFragment;
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_web;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, including the first, so the page's zViewWillAppear runs each time
        // the screen becomes visible; loadJs swallows any failure.
        this.loadJs("javascript:zViewWillAppear()");
    }

    @RxSubscribe(observeOnThread = EventThread.MAIN)
    public void onEventHandleAddress(AddressEvent event) {
        LogUtil.e("address", "" + new Gson().toJson(event.getLocationBean()));
        // Matches against the app-wide APP.sCode rather than a code carried by the event, so only
        // the instance whose code was last stored there forwards the location.
        if (mDefaultCode == APP.sCode) {
            LogUtil.e("符合" + mDefaultCode);
            // The location bean is serialized to JSON and passed as a single-quoted string
            // argument to the page's getLocation.
            loadJs("javascript:getLocation('" + (new Gson().toJson(event.getLocationBean())) + "')");
        } else {
            LogUtil.e("不符合" + mDefaultCode);
        }
    }

    @Override
    protected void initEventAndData() {
        //初始化一个唯一的code值,表示每个web界面的唯一性
        mDefaultCode = MyWebView.sFlag++;
        // The subscription is held in mCompositeDisposable, and the filter drops events after the
        // fragment is detached.
        mCompositeDisposable.add(RxBus.getDefault().toFlowable(CodeEvent.class).filter(codeEvent -> !isDetached() && codeEvent != null)
                .subscribe(codeEvent -> {
                    LogUtil.e("code", "" + new Gson().toJson(codeEvent.getCodeBean()));
                    if (codeEvent.getCode() == mDefaultCode) {
                        LogUtil.e("符合" + mDefaultCode);
                        // evaluateJavascript is used here so the page's return value reaches the
                        // callback, which only logs it.
                        mFragWeb.evaluateJavascript("javascript:getQRCodeFun('" + (new Gson().toJson(codeEvent.getCodeBean())) + "')", s -> {
                            LogUtil.e("onReceiveValue", "getQRCodeFun");
                        });
                    } else {
                        LogUtil.e("不符合" + mDefaultCode);
                    }
                }));
        // The bridge receives this fragment, the views and mDefaultCode, so page-initiated
        // requests can be matched back to this instance.
        mFragWeb.addJavascriptInterface(new JsAndJavaInteractive(this, _mActivity, mFragWeb, mFragSrl, mDefaultCode), "android");
        mFragWeb.setWebEventHandler(new WebEventHandlerImpl() {


            @Override
            public boolean shouldOverrideUrlLoading(WebView webView, String url) {
                LogUtil.e("shouldOverrideUrlLoading", url);
                if (HtmlFile.enableLoad(url)) {
                    JumpUtils.jumpToWeb(_mActivity, "", url);
                }
                return true;
            }

            @Override
            public void onShowFileChooser(WebView webView, ValueCallback<Uri[]> valueCallback, WebChromeClient.FileChooserParams fileChooserParams) {
                // The chooser parameters are ignored; openPhoto(1) uses request code 2222, whose
                // result cancels the chooser callback and sends the uploaded image URL to the page
                // instead.
                openPhoto(1);
            }

            @Override
            public void onReceivedTitle(WebView view, String title) {
                // The title is written only if the hosting activity has a toolbar_title view.
                if (_mActivity.findViewById(R.id.toolbar_title) != null)
                    ((AppCompatTextView) _mActivity.findViewById(R.id.toolbar_title)).setText(title);
            }

            @Override
            public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
                // The JsResult is settled only from the dialog's confirm or cancel. Returning true
                // tells the WebView the alert is handled natively.
                ChooseDialogFragment.getInstance(null, null).setTitle("提示").setMessage(message).setSingleBtn().setChooseListener(new ChooseDialogFragment.ChooseClickListener() {
                    @Override
                    public void confirm() {
                        result.confirm();
                    }

                    @Override
                    public void cancel() {
                        result.cancel();
                    }
                }).show(_mActivity.getSupportFragmentManager(), "wd_" + mDefaultUrl);
                return true;
            }

            @Override
            public boolean onJsConfirm(WebView webView, String url, String message, JsResult result) {
                // Unlike the alert, the dialog keeps both buttons, so the page's confirm()
                // receives true or false depending on which the user taps.
                ChooseDialogFragment.getInstance(null, null).setTitle("提示").setMessage(message).setChooseListener(new ChooseDialogFragment.ChooseClickListener() {
                    @Override
                    public void confirm() {
                        result.confirm();
                    }

                    @Override
                    public void cancel() {
                        result.cancel();
                    }
                }).show(_mActivity.getSupportFragmentManager(), "wd_" + mDefaultUrl);
                return true;
            }

            @Override
            public boolean onJsPrompt(WebView webView, String url, String message, String defaultValue, JsPromptResult result) {
                // The prompt text is shown as a toast and returned as the answer, so the page's
                // prompt() gets its own message back.
                ToastTips.showTip(message);
                result.confirm(message);
                return true;
            }

            @Override
            public void onJsReload() {
                reload();
            }

            @Override
            public void onTakePhoto(int count) {
                // A negative count selects the camera; any other count opens the gallery with that
                // many picks allowed.
                if (count < 0) {
                    openCamera();
                } else {
                    openPhoto(count);
                }
            }
        });

        // The spinner is closed after a fixed 1000 ms delay, independent of when the reload
        // finishes.
        mFragSrl.setOnRefreshListener(refreshLayout -> {
            reload();
            refreshLayout.finishRefresh(1000);
        });
        // Without arguments a built-in default address is used; with arguments the LOAD_URL value
        // is used.
        mDefaultUrl = null == getArguments() ? "http://wap.portal.example/" : getArguments().getString(LOAD_URL);
        mBeginLoading = null == getArguments() ? true : getArguments().getBoolean(LOAD_BEGIN, true);
        // When begin is false, nothing loads until loadUrl is called.
        if (mBeginLoading) {
            firstLoad();
        }

    }


    //注入第一次的Url连接
    private void firstLoad() {
        LogUtil.e("firstLoad");
        // Example: "page.html" becomes "page.html?TokenId=<token>&cType=<role>", and
        // "page.html?a=1" becomes "page.html?a=1&TokenId=<token>&cType=<role>".
        StringBuilder sb = new StringBuilder(mDefaultUrl);
        sb.append(mDefaultUrl.contains("?") ? "&" : "?");
        //TOKEN
        sb.append(mDefaultUrl.contains("TokenId=") ? "" : "TokenId=" + UserResponse.getUser().getTokenId());
        //CTYPE
        sb.append((mDefaultUrl.contains("&cType=") ? "" : ("&cType=" + UserResponse.getUser().getEmployeeRoleId())));
        LogUtil.e(mDefaultUrl);
        mFragWeb.loadUrl(sb.toString());
    }

    //刷新重载
    private void reload() {
        // Same construction as firstLoad, plus refresh=true between the token and cType
        // parameters, so the page can tell a reload from a first load.
        StringBuilder sb = new StringBuilder(mDefaultUrl);
        sb.append(mDefaultUrl.contains("?") ? "&" : "?");
        //TOKEN
        sb.append(mDefaultUrl.contains("TokenId=") ? "" : "TokenId=" + UserResponse.getUser().getTokenId());
        //REFRESH
        sb.append("&refresh=true");
        //CTYPE
        sb.append(mDefaultUrl.contains("&cType=") ? "" : "&cType=" + UserResponse.getUser().getEmployeeRoleId());
        mFragWeb.loadUrl(sb.toString());
    }


    //跳转不同的连接
    public void loadUrl(String url) {
        LogUtil.e("loadUrl");
        mDefaultUrl = url;
        StringBuilder sb = new StringBuilder(mDefaultUrl);
        sb.append(mDefaultUrl.contains("?") ? "&" : "?");
        //TOKEN
        sb.append(mDefaultUrl.contains("TokenId=") ? "" : "TokenId=" + UserResponse.getUser().getTokenId());
        //CTYPE
        sb.append(mDefaultUrl.contains("&cType=") ? "" : "&cType=" + UserResponse.getUser().getEmployeeRoleId());
        LogUtil.e(mDefaultUrl);
        mFragWeb.loadUrl(sb.toString());
    }


    //执行js代码
    public void loadJs(String js) {
        try {
            mFragWeb.loadUrl(js);
        } catch (Exception e) {

        }
    }


    //打开相机
    private void openCamera() {
        // Runs only after both camera and storage permissions are granted; a refusal does nothing.
        // The photo folder is created on demand, and a toast is shown if that fails.
        requestPermissions(new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, new OnPermissionListener() {

            @Override
            public void granted() {
                File file = new File(Constants.PATH_PHOTO);
                boolean state = true;
                if (!file.exists()) {
                    state = file.mkdirs();
                }
                if (state) {
                    PictureSelector.create(WebFragment.this)
                            .openCamera(PictureMimeType.ofImage())
                            .setOutputCameraPath(Constants.PATH_PHOTO)
                            .compress(true)
                            .minimumCompressSize(200)
                            .compressSavePath(Constants.PATH_PHOTO)
                            .forResult(2222);
                } else {
                    ToastTips.showTip("拍照文件夹创建失败");
                }

            }

            @Override
            public void refuse() {
            }
        });
    }


    private void openPhoto(int size) {
        requestPermissions(new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, new OnPermissionListener() {

            @Override
            public void granted() {
                File file = new File(Constants.PATH_PHOTO);
                boolean state = true;
                if (!file.exists())
                    state = file.mkdirs();
                if (state) {
                    PictureSelector.create(WebFragment.this)
                            .openGallery(PictureMimeType.ofImage())
                            .selectionMode(size > 1 ? 2 : 1).maxSelectNum(size)
                            .previewImage(true)// 是否可预览图片
                            .isCamera(true)// 是否显示拍照按钮
                            .imageFormat(".png").isZoomAnim(true).sizeMultiplier(0.5f).setOutputCameraPath(Constants.PATH_PHOTO)
                            .compress(true)
                            .compressSavePath(Constants.PATH_PHOTO)
                            .minimumCompressSize(200)
                            .synOrAsy(true)
                            .forResult(size > 1 ? 1111 : 2222);
                } else {
                    ToastTips.showTip("拍照文件夹创建失败");
                }
            }

            @Override
            public void refuse() {
            }
        });
    }

    /**
     * Single-pick variant whose request code 188 hands the picked file to the WebView's pending
     * file chooser instead of uploading it.
     */
    private void openPhoto() {
        requestPermissions(new String[]{"android.permission.CAMERA", "android.permission.WRITE_EXTERNAL_STORAGE"}, new OnPermissionListener() {

            @Override
            public void granted() {
                File file = new File(Constants.PATH_PHOTO);
                boolean state = true;
                if (!file.exists())
                    state = file.mkdirs();
                if (state) {
                    PictureSelector.create(WebFragment.this)
                            .openGallery(PictureMimeType.ofImage())
                            .selectionMode(1)
                            .previewImage(true)// 是否可预览图片
                            .isCamera(true)// 是否显示拍照按钮
                            .imageFormat(".png").isZoomAnim(true).sizeMultiplier(0.5f).setOutputCameraPath(Constants.PATH_PHOTO)
                            .compress(true)
                            .compressSavePath(Constants.PATH_PHOTO)
                            .minimumCompressSize(200)
                            .synOrAsy(true)
                            .forResult(188);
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
    public void onDestroyView() {
        // Deletes the picture selector's cache files when the view goes away, before the base
        // class tears the view down.
        PictureFileUtils.deleteCacheDirFile(_mActivity);
        super.onDestroyView();
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result other than RESULT_OK reaches the outer else, which releases a pending file
        // chooser callback so the page is not left waiting.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case 188://单选图片，交给web的文件选择回调
                    LogUtil.e("调用web本身设置图片的方法");
                    List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
                    // An empty or missing selection leaves the method without touching the
                    // WebView.
                    if (null == selectList || selectList.size() == 0) {
                        return;
                    }
                    if (mFragWeb != null) {
                        // The compressed file's content URI is passed to
                        // MyWebView.setFilePathCallback for request 188.
                        mFragWeb.setFilePathCallback(new Uri[]{UriUtils.getImageContentUri(_mActivity, new File(selectList.get(0).getCompressPath()))});
                    }
                    break;
                case 2222://拍照或单选
                    // A page's chooser that asked is answered; the image reaches the page by URL.
                    if (null != mFragWeb) {
                        mFragWeb.cancelFilePathCallback();
                    }
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (null == selectList || selectList.size() == 0) {
                        return;
                    }
                    compress(new File(selectList.get(0).getCompressPath()));
                    break;
                case 1111://相册多选
                    selectList = PictureSelector.obtainMultipleResult(data);
                    if (null == selectList || selectList.size() == 0) {
                        return;
                    }
                    // Each selected image starts its own upload, and each upload shows and later
                    // hides the same loading dialog.
                    for (int m = 0; m < selectList.size(); m++) {
                        compress(new File(selectList.get(m).getCompressPath()));
                    }

                    break;
                default:
                    // Unknown request codes with RESULT_OK also release any pending chooser
                    // callback.
                    if (null != mFragWeb) {
                        mFragWeb.cancelFilePathCallback();
                    }
            }
        } else {
            if (null != mFragWeb) {
                mFragWeb.cancelFilePathCallback();
            }
        }
    }


    /**
     * Shows the loading dialog, then starts the upload; the file is passed on unchanged.
     */
    private void compress(File file) {
        showLoading();
        upload(file);


    }

    private void upload(File file) {
        LogUtil.e("size", "" + file.length());
        // The multipart body has two fields: the user's TokenId and the image under the field name
        // "File".
        MultipartBody.Part[] parts = new MultipartBody.Part[2];
        parts[0] = MultipartBody.Part.createFormData("TokenId", UserResponse.getUser().getTokenId());
        parts[1] = MultipartBody.Part.createFormData("File", "file1.png", RequestBody.create(MediaType.parse("image/jpeg"), file));
        APP.getApis().uploadImage(parts).compose(RxUtils.rxSchedulerHelper()).subscribe(new Observer<BaseResponse<ImageResponse>>() {

            @Override
            public void onSubscribe(Disposable d) {
                // Adding the Disposable to mCompositeDisposable ties the request to the fragment's
                // subscriptions.
                mCompositeDisposable.add(d);
            }

            @Override
            public void onNext(BaseResponse<ImageResponse> imageResponse) {
                // After detachment it returns before touching the dialog or the WebView.
                if (isDetached())
                    return;
                hiddenLoading();
                if (imageResponse.getSussess()) {
                    LogUtil.e(imageResponse.getData().getUrl());
                    try {
                        // The uploaded image URL is passed as a single-quoted string to the page's
                        // appFileImage function.
                        mFragWeb.loadUrl("javascript:appFileImage('" + imageResponse.getData().getUrl() + "')");
                    } catch (Exception e) {
                        LogUtil.e(e);
                    }

                } else {
                    ToastTips.showTip(imageResponse.getMsg());
                }
            }

            @Override
            public void onError(Throwable e) {
                hiddenLoading();
                ToastTips.showTip(APP.getInstance().getString(R.string.http_error));
            }


            @Override
            public void onComplete() {
                hiddenLoading();
            }
        });

    }

    /**
     * 打开loading框
     */
    public void showLoading() {
        LogUtil.e("showLoading---" + System.currentTimeMillis());
        // Created lazily because hiddenLoading discards the dialog; the text is set each time a
        // new one is shown.
        if (mHHProgressAlertDialog == null) {
            mHHProgressAlertDialog = new HHProgressAlertDialog(_mActivity);
        }
        if (!mHHProgressAlertDialog.isShowing()) {
            mHHProgressAlertDialog.setLoadingText("图片上传中...");
            mHHProgressAlertDialog.show();
        }
    }

    /**
     * 隐藏loading框
     */
    public void hiddenLoading() {
        LogUtil.e("hiddenLoading---" + System.currentTimeMillis());
        // Setting the field to null after dismissing makes the next showLoading build a fresh
        // dialog. Calling it with no dialog does nothing.
        if (mHHProgressAlertDialog != null) {
            mHHProgressAlertDialog.dismiss();
            mHHProgressAlertDialog.cancel();
            mHHProgressAlertDialog = null;
        }
    }

    private HHProgressAlertDialog mHHProgressAlertDialog;

}
