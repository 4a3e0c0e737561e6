/*
 * Signs a user in with a phone number and password. On success it stores the returned user data
 * and replaces the current screen with MainActivity. A forgot-password link opens
 * ForgetPasswordActivity, and a terms line carries a clickable span that opens TextActivity with
 * an agreement extra. While the login request runs, a progress dialog is shown from onSubscribe
 * and hidden on either terminal event, and setup fills a version label from ApplyUtil.
 */
package com.rentarel.anker.mvp.ui.fg;

import android.content.Intent;
import android.support.annotation.NonNull;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rentarel.anker.R;
import com.rentarel.anker.app.APP;
import com.rentarel.anker.base.fragment.AbstractSimpleFragment;
import com.rentarel.anker.core.bean.request.LoginRequest;
import com.rentarel.anker.core.bean.response.BaseResponse;
import com.rentarel.anker.core.bean.response.UserResponse;
import com.rentarel.anker.mvp.ui.act.ForgetPasswordActivity;
import com.rentarel.anker.mvp.ui.act.MainActivity;
import com.rentarel.anker.mvp.ui.act.TextActivity;
import com.rentarel.anker.util.ApplyUtil;
import com.rentarel.anker.util.JumpUtils;
import com.rentarel.anker.util.RxUtils;
import com.rentarel.anker.util.SpannableStringUtils;
import com.rentarel.anker.util.ToastTips;
import com.velvilor.widget.XEditText;
import com.velvilor.widget.progress.HHProgressAlertDialog;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

public class LoginFragment extends AbstractSimpleFragment {


    @BindView(R.id.fragment_login_et_phone)
    XEditText mFragmentLoginEtPhone;
    @BindView(R.id.fragment_login_et_psd)
    XEditText mFragmentLoginEtPsd;
    @BindView(R.id.fragment_login_tv_forget)
    AppCompatTextView mFragmentLoginTvForget;
    @BindView(R.id.fragment_login_btn)
    AppCompatButton mFragmentLoginBtn;
    @BindView(R.id.fragment_login_zc)
    TextView fragmentLoginZc;
    @BindView(R.id.fragment_login_ver)
    TextView mFragmentLoginver;
    /**
     * Created lazily by showLoading and set back to null by hiddenLoading, so each loading phase
     * gets a fresh dialog.
     */
    private HHProgressAlertDialog mHHProgressAlertDialog;

    public void showLoading() {
        // Returns early when the fragment is detached, so no dialog is built for a host activity
        // it has left.
        if (isDetached()) return;
        if (mHHProgressAlertDialog == null) {
            mHHProgressAlertDialog = new HHProgressAlertDialog(_mActivity);
        }
        // The isShowing check keeps repeated calls from re-showing an already open dialog.
        if (!mHHProgressAlertDialog.isShowing()) {
            mHHProgressAlertDialog.setLoadingText("图片上传中...");
            mHHProgressAlertDialog.show();
        }
    }

    /**
     * Does nothing when no dialog exists; otherwise it closes the dialog and drops the reference.
     */
    public void hiddenLoading() {
        if (mHHProgressAlertDialog != null) {
            mHHProgressAlertDialog.dismiss();
            mHHProgressAlertDialog.cancel();
            mHHProgressAlertDialog = null;
        }
    }

    public static LoginFragment getInstance() {
        return new LoginFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_login;
    }

    @Override
    protected void initEventAndData() {
        // Uses the first element of the array ApplyUtil returns as the version label text.
        mFragmentLoginver.setText(ApplyUtil.getAppVersionName(getContext())[0]);


        // The line joins a plain sentence and a bracketed terms title. The click span opens
        // TextActivity with the agreement extra set to that title, and updateDrawState turns off
        // the default link underline.
        fragmentLoginZc.setText(SpannableStringUtils
                .getBuilder("")
                .append("点击登录即表示已阅读并同意")
                .append("《使用条款和隐私政策》")
                .setForegroundColor(ContextCompat.getColor(_mActivity, R.color.colorPrimary))
                .setClickSpan(new ClickableSpan() {
                    @Override
                    public void onClick(@NonNull View widget) {
                        startActivity(new Intent(_mActivity, TextActivity.class).putExtra("agreement", "使用条款和隐私政策"));
                    }

                    @Override
                    public void updateDrawState(@NonNull TextPaint ds) {
                        ds.setUnderlineText(false);
                    }
                })
                .create());

        // A TextView does not pass taps to a ClickableSpan without LinkMovementMethod, so the
        // terms link would not react without this call.
        fragmentLoginZc.setMovementMethod(LinkMovementMethod.getInstance());
    }

    @OnClick({R.id.fragment_login_tv_forget, R.id.fragment_login_btn})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_login_tv_forget:
                JumpUtils.jumpToActivity(_mActivity, ForgetPasswordActivity.class);
                break;
            case R.id.fragment_login_btn:
                String phone = mFragmentLoginEtPhone.getTextEx().trim();
                String psd = mFragmentLoginEtPsd.getTextEx().trim();
                // Both fields are trimmed before the check, so blank input stops here with a toast
                // and no request is sent.
                if (TextUtils.isEmpty(psd) || TextUtils.isEmpty(phone)) {
                    ToastTips.showTip("请输入手机号和密码");
                    return;
                }
                LoginRequest request = new LoginRequest(phone, psd);
                APP.getApis().login(RxUtils.convertMap(request))
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribe(new Observer<BaseResponse<UserResponse>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // Shows the progress dialog as soon as the request is subscribed,
                                // before any network result arrives.
                                showLoading();
                            }

                            @Override
                            public void onNext(BaseResponse<UserResponse> baseResponse) {
                                // User data is saved only when it is present, but the switch to
                                // MainActivity happens either way. This screen then finishes, so
                                // pressing back does not return to the login screen.
                                if (baseResponse.getSussess()) {
                                    if (baseResponse.getData() != null) {
                                        baseResponse.getData().saveJson();
                                    }
                                    JumpUtils.jumpToActivity(_mActivity, MainActivity.class);
                                    _mActivity.finish();
                                } else {
                                    // A rejected login only shows the server message; the dialog
                                    // is hidden afterwards by onComplete.
                                    ToastTips.showTip(baseResponse.getMsg());
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // An Observer receives exactly one of onError or onComplete, so
                                // hiding the dialog in both covers every outcome.
                                hiddenLoading();
                                ToastTips.showTip(APP.getInstance().getString(R.string.http_error));
                            }

                            @Override
                            public void onComplete() {
                                hiddenLoading();
                            }
                        });
                break;
        }
    }
}
