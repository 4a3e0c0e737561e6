/*
 * Shows and edits the signed-in user's personal profile, seeded from the cached user that
 * UserResponse.getUser() returns and sent back through the app's API. Field initializers copy the
 * stored region and education into working fields, and initEventAndData fills the views. Taps on
 * the avatar, address, education and birth rows open pickers that overwrite those fields or
 * labels. The avatar path runs openPhoto, onActivityResult and upload, and a successful upload
 * writes the new URL into the cached user, which the save button later reads. The save button
 * gathers the views and working fields into one PersonalRequest and posts it through saveUserInfo.
 */
package com.rentarel.anker.mvp.ui.fg;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatRadioButton;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.rentarel.anker.R;
import com.rentarel.anker.app.APP;
import com.rentarel.anker.app.Constants;
import com.rentarel.anker.base.fragment.AbstractSimpleFragment;
import com.rentarel.anker.core.bean.request.PersonalRequest;
import com.rentarel.anker.core.bean.response.AreaInfoResponse;
import com.rentarel.anker.core.bean.response.BaseResponse;
import com.rentarel.anker.core.bean.response.ImageResponse;
import com.rentarel.anker.core.bean.response.UserResponse;
import com.rentarel.anker.core.bean.response.XueliBean;
import com.rentarel.anker.mvp.ui.dialog.ChooseDialogFragment;
import com.rentarel.anker.util.LoadImageUtils;
import com.rentarel.anker.util.RxUtils;
import com.rentarel.anker.util.TimerUtils;
import com.rentarel.anker.util.ToastTips;
import com.velvilor.widget.NiceImageView;
import com.velvilor.widget.XEditText;
import com.velvilor.widget.progress.HHProgressAlertDialog;
import com.luck.picture.lib.PictureSelector;
import com.luck.picture.lib.config.PictureMimeType;
import com.luck.picture.lib.entity.LocalMedia;
import com.luck.picture.lib.tools.PictureFileUtils;
import com.utils.picker.listeners.OnCancelListener;
import com.utils.picker.listeners.OnItemPickListener;
import com.utils.picker.picker.DatePicker;
import com.utils.picker.picker.SinglePicker;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.RequestBody;

/**
 * Description: 个人信息
 */
public class PersonalInfoFragment extends AbstractSimpleFragment {

    /**
     * Views injected by ButterKnife from the ids in these annotations; onViewClicked switches on
     * several of the same ids.
     */
    @BindView(R.id.fragment_info_iv)
    NiceImageView mFragmentInfoIv;
    @BindView(R.id.fragment_info_et_name)
    XEditText mFragmentInfoEtName;
    @BindView(R.id.fragment_info_phone)
    XEditText mFragmentInfoPhone;
    @BindView(R.id.fragment_info_tv_birth)
    AppCompatTextView mFragmentInfoTvBirth;
    @BindView(R.id.fragment_info_rb_man)
    AppCompatRadioButton mFragmentInfoRbMan;
    @BindView(R.id.fragment_info_women)
    AppCompatRadioButton mFragmentInfoWomen;
    @BindView(R.id.fragment_info_tv_address)
    AppCompatTextView mFragmentInfoTvAddress;
    @BindView(R.id.fragment_info_et_card)
    XEditText mFragmentInfoEtCard;
    @BindView(R.id.fragment_info_rg_sex)
    RadioGroup mFragmentInfoRgSex;
    @BindView(R.id.fragment_info_btn)
    AppCompatButton mFragmentInfoBtn;
    @BindView(R.id.fragment_info_tv_urgent)
    XEditText mFragmentInfoTvUrgent;
    @BindView(R.id.fragment_info_tv_contract)
    XEditText mFragmentInfoTvContract;
    @BindView(R.id.fragment_info_rb_yes)
    AppCompatRadioButton mFragmentInfoRbYes;
    @BindView(R.id.fragment_info_rb_no)
    AppCompatRadioButton mFragmentInfoRbNo;
    @BindView(R.id.fragment_info_rg_hunfou)
    RadioGroup mFragmentInfoRgHunfou;
    @BindView(R.id.fragment_info_tv_xueli)
    AppCompatTextView mFragmentInfoTvXueli;
    @BindView(R.id.fragment_info_choose)
    LinearLayout mFragmentInfoChoose;
    @BindView(R.id.fragment_info_tv_no)
    XEditText mFragmentInfoTvNo;
    @BindView(R.id.fragment_info_tv_zhuzhi)
    XEditText mFragmentInfoTvZhuzhi;
    @BindView(R.id.fragment_info_user)
    LinearLayout mFragmentInfoUser;
    @BindView(R.id.fragment_info_rl_card)
    RelativeLayout mFragmentInfoRlCard;

    /**
     * Takes no arguments; all starting state comes from the cached user, read when the instance is
     * constructed.
     */
    public static PersonalInfoFragment getInstance() {
        return new PersonalInfoFragment();
    }


    /**
     * Working copy of the region ids and names, read from the cached user when the fragment object
     * is constructed, so a user must already be cached by then. Numeric ids become strings by
     * concatenation with "". Only tihuan replaces them, after an address pick reaches a leaf, and
     * the save button sends them as they are.
     */
    private String pid = UserResponse.getUser().getProvinceId() + "";
    private String pname = UserResponse.getUser().getProvinceName();
    private String cid = UserResponse.getUser().getCityId() + "";
    private String cname = UserResponse.getUser().getCityName();
    private String aid = UserResponse.getUser().getDistricId() + "";
    private String aname = UserResponse.getUser().getDistricName();

    //学历
    private String xueli_id = UserResponse.getUser().getEducationId() + "";
    /**
     * Feeds only the label; the save button puts xueli_id, not this name, into the request. Both
     * change together in xueliPicker.
     */
    private String xueli_name = UserResponse.getUser().getEducationName();

    /**
     * Reused across save taps; each tap overwrites every setter the click handler calls before
     * posting.
     */
    private PersonalRequest mPersonalRequest = new PersonalRequest();

    @Override
    protected int getLayout() {
        return R.layout.fragment_information;
    }

    /**
     * Copies the cached user into the form. Gender 1 checks the man button and 2 the woman button,
     * so any other value leaves both unchecked. Marriage value 2 checks yes and 1 checks no, the
     * same codes the save button sends back. The address label joins the three name fields with no
     * separator.
     */
    @Override
    protected void initEventAndData() {
        //初始化数据
        mFragmentInfoEtName.setTextEx(UserResponse.getUser().getName());
        mFragmentInfoPhone.setTextEx(UserResponse.getUser().getMobile());
        mFragmentInfoTvBirth.setText(UserResponse.getUser().getStrDateOfBirth());
        mFragmentInfoRbMan.setChecked(UserResponse.getUser().getGender() == 1);
        mFragmentInfoWomen.setChecked(UserResponse.getUser().getGender() == 2);
        mFragmentInfoTvAddress.setText(pname + cname + aname);
        mFragmentInfoEtCard.setTextEx(UserResponse.getUser().getCardId());
        mFragmentInfoTvUrgent.setTextEx(UserResponse.getUser().getEmergencyContactName());
        mFragmentInfoTvContract.setTextEx(UserResponse.getUser().getEmergencyContactTel());
        mFragmentInfoRbYes.setChecked(UserResponse.getUser().getIsMarried() == 2);
        mFragmentInfoRbNo.setChecked(UserResponse.getUser().getIsMarried() == 1);
        mFragmentInfoTvNo.setTextEx(UserResponse.getUser().getBaoAnNum());
        mFragmentInfoTvZhuzhi.setTextEx(UserResponse.getUser().getLivAddress());
        mFragmentInfoTvXueli.setText(xueli_name);

        // A role id of 6 or more hides the card row and the chooser block, and the save button
        // then skips its required-field check; below 6 every section is shown.
        if (UserResponse.getUser().getEmployeeRoleId() >= 6) {
            mFragmentInfoRlCard.setVisibility(View.GONE);
            mFragmentInfoUser.setVisibility(View.VISIBLE);
            mFragmentInfoChoose.setVisibility(View.GONE);
        }else{
            mFragmentInfoRlCard.setVisibility(View.VISIBLE);
            mFragmentInfoUser.setVisibility(View.VISIBLE);
            mFragmentInfoChoose.setVisibility(View.VISIBLE);
        }

    }

    /**
     * Opens a year-month-day picker limited to 1 January of the year 80 years back through today,
     * both taken from TimerUtils.getSystemData as year, month and day. It starts on today, not on
     * the stored birth date, and a confirmed pick only rewrites the birth label, which the save
     * button reads later.
     */
    public void setBirthdayPick() {

        // 获取系统时间
        int[] systemData = TimerUtils.getSystemData();

        DatePicker picker = new DatePicker(_mActivity);
        picker.setWeightEnable(false);
        picker.setRangeStart(systemData[0]-80, 1, 1);
        picker.setRangeEnd(systemData[0], systemData[1], systemData[2]);
        picker.setSelectedItem(systemData[0], systemData[1], systemData[2]);
        picker.setSubmitTextColor(ContextCompat.getColor(_mActivity, R.color.colorAccent));
        picker.setSelectedTextColor(ContextCompat.getColor(_mActivity, R.color.colorAccent));
        picker.setUnSelectedTextColor(ContextCompat.getColor(_mActivity, R.color.colorBlack));
        picker.setOnDatePickListener((DatePicker.OnYearMonthDayPickListener) (year, month, day) -> {
            // Builds the label from the plain numbers with the year, month and day characters
            // between them, so a pick of year Y, month 5, day 3 gives Y年5月3日 with no zero padding.
            final String date = year + "年" + month + "月" + day + "日";
            mFragmentInfoTvBirth.setText(date);
        });
        picker.show();

    }

    /**
     * Routes taps on the avatar, address, education and birth views to their pickers; the button
     * case builds the request and posts it.
     */
    @OnClick({R.id.fragment_info_iv, R.id.fragment_info_tv_address, R.id.fragment_info_tv_xueli,R.id.fragment_info_btn,R.id.fragment_info_tv_birth})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_info_iv:
                openPhoto();

                break;
            case R.id.fragment_info_tv_address:
                getAreaInfo();
                break;

            case R.id.fragment_info_tv_xueli:
                getXueli();
                break;
            case R.id.fragment_info_tv_birth:
                setBirthdayPick();
                break;
            case R.id.fragment_info_btn:

                String name = mFragmentInfoEtName.getTextEx().trim();
                String phone = mFragmentInfoPhone.getTextEx().trim();
                String birth = mFragmentInfoTvBirth.getText().toString().trim();
                // Stays "0" when neither radio button is checked; the required check below treats
                // "0" as missing.
                String sex = "0";
                if (mFragmentInfoRgSex.getCheckedRadioButtonId() == R.id.fragment_info_rb_man) {
                    sex = "1";
                } else if (mFragmentInfoRgSex.getCheckedRadioButtonId() == R.id.fragment_info_women) {
                    sex = "2";
                }
                String address = mFragmentInfoTvAddress.getText().toString().trim();
                String cardid = mFragmentInfoEtCard.getTextEx().trim();
                String ugent_name = mFragmentInfoTvUrgent.getTextEx().trim();
                String ugent_phone = mFragmentInfoTvContract.getTextEx().trim();

                // Anything other than the yes button, including no selection, is sent as "1", the
                // code initEventAndData maps to the no button.
                String hunfou = mFragmentInfoRgHunfou.getCheckedRadioButtonId() == R.id.fragment_info_rb_yes ? "2" : "1";
                String livAddress = mFragmentInfoTvZhuzhi.getTextEx().trim();
                String baoan = mFragmentInfoTvNo.getTextEx().trim();

                // The request is filled before the check, so a rejected tap still leaves these
                // values in mPersonalRequest until the next tap overwrites them. The phone is read
                // only for the check and is not put into the request.
                mPersonalRequest.setName(name);
                mPersonalRequest.setDateOfBirth(birth);
                mPersonalRequest.setCardId(cardid);
                mPersonalRequest.setGender(sex);
                mPersonalRequest.setEmergencyContactName(ugent_name);
                mPersonalRequest.setEmergencyContactTel(ugent_phone);
                mPersonalRequest.setIsMarried(hunfou);
                mPersonalRequest.setLivAddress(livAddress);
                mPersonalRequest.setBaoAnNum(baoan);
                // Comes from the cached user, which upload updates on success, so a photo uploaded
                // earlier on this screen is sent here.
                mPersonalRequest.setHeadImageUrl(UserResponse.getUser().getHeadImageUrl());
                mPersonalRequest.setProvinceId(pid);
                mPersonalRequest.setProvinceName(pname);
                mPersonalRequest.setCityName(cname);
                mPersonalRequest.setCityId(cid);
                mPersonalRequest.setDistricId(aid);
                mPersonalRequest.setDistricName(aname);
                mPersonalRequest.setEducationId(xueli_id);
                //判断数据
                if (UserResponse.getUser().getEmployeeRoleId() >= 6) {

                    saveUserInfo();

                } else if (TextUtils.isEmpty(name) || TextUtils.isEmpty(phone) || TextUtils.isEmpty(birth)
                        || "0".equals(sex) || TextUtils.isEmpty(address) || TextUtils.isEmpty(cardid)) {
                    // Below role 6, name, phone, birth, sex, address and card id must all be
                    // present; any gap stops the save with a tip and nothing is sent.
                    ToastTips.showTip("请填写必填信息");

                } else {

                    saveUserInfo();

                }

                break;
        }
    }


    @Override
    public void onDestroyView() {
        // Deletes the picture selector's cache files for the host activity before the view goes
        // away.
        PictureFileUtils.deleteCacheDirFile(_mActivity);
        super.onDestroyView();
    }

    /**
     * Asks for camera and storage-write permission through the base class; only on grant does it
     * make sure the photo folder exists and open the gallery. A refusal does nothing and shows
     * nothing.
     */
    private void openPhoto() {
        //检查权限
        String[] per = new String[]{Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE};
        requestPermissions(per, new OnPermissionListener() {
            @Override
            public void granted() {

                //检测拍照文件夹
                File Dir = new File(Constants.PATH_PHOTO);
                // Uses the folder if present, otherwise tries mkdirs; false only when creating it
                // fails, which shows a tip instead of opening the gallery.
                boolean photoFilesIsOK = Dir.exists() ? true : Dir.mkdirs();
                if (photoFilesIsOK) {

                    // 进入相册
                    PictureSelector.create(PersonalInfoFragment.this)
                            .openGallery(PictureMimeType.ofImage())//.ofImage可选择图片
                            .selectionMode(1)
                            .previewImage(true)// 是否可预览
                            .isCamera(true)// 是否显示拍照按钮 ture or false
                            .imageFormat(".png")// 拍照保存图片格式后缀
                            .isZoomAnim(true) // 图片列表点击 缩放效果
                            .sizeMultiplier(0.5f)//
                            .setOutputCameraPath(Constants.PATH_PHOTO)
                            .compress(true)// 是否压缩
                            .compressSavePath(Constants.PATH_PHOTO)//压缩后存放的路径
                            .minimumCompressSize(500)// 小于500kb的图片不压缩
                            .synOrAsy(true)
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

        // 188 matches the code passed to forResult in openPhoto; other codes and non-OK results
        // are ignored.
        if (resultCode == Activity.RESULT_OK && requestCode == 188) {
            List<LocalMedia> selectList = PictureSelector.obtainMultipleResult(data);
            // An empty or missing selection uploads nothing.
            if (selectList == null || selectList.size() == 0) {
                return;
            }
            // Only the first item is used, through its compressed path, since openPhoto asks for
            // single selection with compression on.
            File file = new File(selectList.get(0).getCompressPath());
            upload(file);
        }

    }

    /**
     * Created lazily by showLoading and dropped by hiddenLoading, so at most one instance is held
     * at a time.
     */
    private HHProgressAlertDialog mHHProgressAlertDialog;

    /**
     * Skips when the fragment is detached. The isShowing check makes repeat calls harmless, which
     * matters because upload calls this both before subscribing and again in onSubscribe, yet only
     * one dialog appears.
     */
    public void showLoading() {

        if (isDetached()) return;
        if (mHHProgressAlertDialog == null) {
            mHHProgressAlertDialog = new HHProgressAlertDialog(_mActivity);
        }
        if (!mHHProgressAlertDialog.isShowing()) {

            mHHProgressAlertDialog.setLoadingText("图片上传中...");
            mHHProgressAlertDialog.show();
        }
    }

    /**
     * Dismisses and cancels, then clears the reference so the next showLoading builds a fresh
     * dialog. With no dialog it does nothing, so onNext, onError and onComplete can each call it
     * in turn.
     */
    public void hiddenLoading() {
        if (mHHProgressAlertDialog != null) {

            mHHProgressAlertDialog.dismiss();
            mHHProgressAlertDialog.cancel();
            mHHProgressAlertDialog = null;
        }
    }

    /**
     * Posts the chosen image as a two-part multipart form: a TokenId text field from the cached
     * user and a File part. The part is labelled image/jpeg and named file1.png whatever the file
     * holds. The progress dialog stays up for the whole request.
     */
    private void upload(File file) {

        MultipartBody.Part[] parts = new MultipartBody.Part[2];

        RequestBody body = RequestBody.create(MediaType.parse("image/jpeg"), file);

        parts[0] = MultipartBody.Part.createFormData("TokenId", UserResponse.getUser().getTokenId());
        parts[1] = MultipartBody.Part.createFormData("File", "file1.png", body);

        showLoading();
        APP.getApis().uploadImage(parts)
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Observer<BaseResponse<ImageResponse>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        showLoading();
                    }

                    @Override
                    public void onNext(BaseResponse<ImageResponse> baseResponse) {
                        // Returns before touching views once detached or removed. The dialog is
                        // then left for onError or onComplete to close.
                        if (!isAdded()) return;
                        hiddenLoading();
                        // A token error code sends the user to login with the server message
                        // before the success flag is read, so nothing else happens for that
                        // response.
                        if (baseResponse.getCode() == Constants.TOKEN_ERROR_CODE) {
                            jumpToLogin(baseResponse.getMsg());
                            return;
                        }

                        if (baseResponse.getSussess()) {
                            // On success the new URL is loaded into the avatar view with
                            // R.drawable.face passed along, then written into the cached user and
                            // stored with saveJson; that stored URL is what the save button sends
                            // as the head image.
                            LoadImageUtils.glideLoadImage(_mActivity, baseResponse.getData().getUrl(), R.drawable.face, mFragmentInfoIv);
                            UserResponse user = UserResponse.getUser();
                            user.setHeadImageUrl(baseResponse.getData().getUrl());
                            user.saveJson();

                        } else {
                            ToastTips.showTip(baseResponse.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        // A failure only closes the dialog; no tip is shown and the avatar stays
                        // as it was.
                        hiddenLoading();
                    }

                    @Override
                    public void onComplete() {
                        hiddenLoading();
                    }
                });
    }

    /**
     * Posts mPersonalRequest as the save button last filled it, so it must run only after that
     * fill.
     */
    private void saveUserInfo() {
        // The request bean is turned into a map for the call. A network error shows a tip.
        APP.getApis().setUserInfo(RxUtils.convertMap(mPersonalRequest))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Observer<BaseResponse<Object>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<Object> baseResponse) {
                        // A token error goes to login first. Otherwise success shows the server
                        // message in a one-button dialog whose confirm finishes the host activity,
                        // closing this screen, while failure shows the message as a tip.
                        if (baseResponse.getCode() == Constants.TOKEN_ERROR_CODE) {
                            jumpToLogin(baseResponse.getMsg());
                            return;
                        }
                        if (baseResponse.getSussess()) {
                            ChooseDialogFragment.getInstance(null, null)
                                    .setMessage(baseResponse.getMsg())
                                    .setSingleBtn()
                                    .setChooseListener(new ChooseDialogFragment.ChooseClickListener() {
                                        @Override
                                        public void confirm() {
                                            _mActivity.finish();
                                        }

                                        @Override
                                        public void cancel() {

                                        }
                                    }).show(_mActivity.getSupportFragmentManager(), "dialog_info");

                        } else {
                            ToastTips.showTip(baseResponse.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastTips.showTip(APP.getInstance().getString(R.string.http_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }


    /**
     * Shows one level of the region tree and recurses into the picked item's children, so the same
     * method serves province, city and district. position is the caller's depth, 0 for the top
     * list; finalPosition is this level's depth, 1 for provinces and 2 for cities. Picks go into
     * the temp fields, and nothing visible changes until a leaf is reached.
     */
    private void addressPicker(List<AreaInfoResponse> data, int position) {
        final int finalPosition = position + 1;
        SinglePicker picker = new SinglePicker<>(_mActivity, data);
        picker.setLineColor(ContextCompat.getColor(_mActivity, R.color.color_69));
        picker.setSubmitTextColor(ContextCompat.getColor(_mActivity, R.color.colorAccent));
        picker.setSelectedTextColor(ContextCompat.getColor(_mActivity, R.color.colorAccent));
        picker.setUnSelectedTextColor(ContextCompat.getColor(_mActivity, R.color.colorBlack));
        picker.setItemMatch();
        picker.setOnItemPickListener((OnItemPickListener<AreaInfoResponse>) (index, baseItem) -> {

            // An item with no children ends the walk at any depth: its name and id become the
            // district, tihuan commits every temp field and the label is rebuilt. For example, a
            // top-level item with no children leaves province and city as the empty strings from
            // tempInit, so the label shows just that item's name.
            if (baseItem.getChildren() == null || baseItem.getChildren().size() == 0) {
                temp_aname = baseItem.getAreaName();
                temp_aid = baseItem.getAreaId();

                tihuan();
                mFragmentInfoTvAddress.setText(pname + cname + aname);
                return;
            }
            // Depth 1 stores the province and depth 2 the city; a deeper item with children is not
            // stored but is still walked into.
            if (finalPosition == 1) {
                temp_pname = baseItem.getAreaName();
                temp_pid = baseItem.getAreaId();

            } else if (finalPosition == 2) {
                temp_cname = baseItem.getAreaName();
                temp_cid = baseItem.getAreaId();

            }
            addressPicker(baseItem.getChildren(), finalPosition);

        });
        // Cancelling at any level leaves the committed fields untouched, since only tihuan writes
        // them; the partial temp values are reset by tempInit on the next open.
        picker.setOnCancelListener(new OnCancelListener() {
            @Override
            public void onCancel() {

            }
        });
        picker.show();
    }

    /**
     * Staging area for an address pick in progress, cleared by tempInit and copied over the
     * committed fields by tihuan.
     */
    private String temp_pname, temp_pid, temp_cname, temp_cid, temp_aname, temp_aid;

    /**
     * Commits all six staged values at once, blanks included, so a pick that ended early clears
     * the levels it skipped.
     */
    private void tihuan() {
        pname = temp_pname;
        pid = temp_pid;
        cname = temp_cname;
        cid = temp_cid;
        aname = temp_aname;
        aid = temp_aid;
    }

    /**
     * Resets the staging area so values from an earlier, abandoned pick cannot leak into a new
     * one.
     */
    private void tempInit() {
        temp_aname = "";
        temp_aid = "";
        temp_pname = "";
        temp_pid = "";
        temp_cname = "";
        temp_cid = "";
    }

    /**
     * Fetches the whole region tree on every tap, resets the staging area and opens the top-level
     * picker. A null data list opens nothing; a failed response or network error shows a tip.
     */
    private void getAreaInfo() {
        APP.getApis().getAreaInfoJson()
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Observer<BaseResponse<List<AreaInfoResponse>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<AreaInfoResponse>> response) {
                        if (response.getSussess()) {
                            if (response.getData() == null)
                                return;
                            tempInit();
                            addressPicker(response.getData(), 0);

                        } else {
                            ToastTips.showTip(response.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastTips.showTip(APP.getInstance().getString(R.string.http_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Puts DictType "1" into the app-wide request map, then fetches that dictionary list and opens
     * a picker on it. A failed response shows the server message and a network error shows the
     * generic tip.
     */
    private void getXueli() {
        APP.getInstance().setArrayMap(true,"DictType","1");
        APP.getApis().getDictList(APP.getInstance().getArrayMap())
                .compose(RxUtils.rxSchedulerHelper())
                .subscribe(new Observer<BaseResponse<List<XueliBean>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(BaseResponse<List<XueliBean>> response) {
                        if (response.getSussess()) {
                            xueliPicker(response.getData());

                        } else {
                            ToastTips.showTip(response.getMsg());
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastTips.showTip(APP.getInstance().getString(R.string.http_error));
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * Single-column picker styled like the address picker; a pick replaces the education id and
     * name at once.
     */
    private void xueliPicker(List<XueliBean> data) {
        SinglePicker picker = new SinglePicker<>(_mActivity, data);
        picker.setLineColor(ContextCompat.getColor(_mActivity, R.color.color_69));
        picker.setSubmitTextColor(ContextCompat.getColor(_mActivity, R.color.colorAccent));
        picker.setSelectedTextColor(ContextCompat.getColor(_mActivity, R.color.colorAccent));
        picker.setUnSelectedTextColor(ContextCompat.getColor(_mActivity, R.color.colorBlack));
        picker.setItemMatch();
        picker.setOnItemPickListener((OnItemPickListener<XueliBean>) (index, item) -> {
            // The dictionary value becomes the education id as a string; the save button reads
            // xueli_id on its next tap.
            xueli_id = item.getDictValue() + "";
            xueli_name = item.getDictName();
            mFragmentInfoTvXueli.setText(xueli_name);
        });
        picker.show();
    }
}
