/*
 * Lets a user reset or change a password using a phone number, a verification code and a new
 * password entered twice. The code button checks the phone field and requests a code. If the
 * server accepts, it starts a countdown that keeps the button disabled until the countdown
 * completes. The submit button checks all four fields, sends the change request and closes the
 * host activity when the server reports success. The network and timer subscriptions are added to
 * mCompositeDisposable from the base class, and the heading reads as change-password or
 * forgot-password depending on UserResponse.isLogin().
 */
package com.rentarel.anker.mvp.ui.fg;

import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.rentarel.anker.R;
import com.rentarel.anker.app.APP;
import com.rentarel.anker.app.Constants;
import com.rentarel.anker.base.fragment.AbstractSimpleFragment;
import com.rentarel.anker.core.bean.request.CodeRequest;
import com.rentarel.anker.core.bean.request.RegisterRequest;
import com.rentarel.anker.core.bean.response.BaseResponse;
import com.rentarel.anker.core.bean.response.UserResponse;
import com.rentarel.anker.util.RxUtils;
import com.rentarel.anker.util.ToastTips;
import com.velvilor.widget.XEditText;

import io.reactivex.Flowable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class ForgetPasswordFragment extends AbstractSimpleFragment {


    @BindView(R.id.fragment_forget_password_et_phone)
    XEditText mFragmentForgetPasswordEtPhone;
    @BindView(R.id.fragment_forget_password_et_code)
    XEditText mFragmentForgetPasswordEtCode;
    @BindView(R.id.fragment_forget_password_code)
    AppCompatTextView mFragmentForgetPasswordCode;
    @BindView(R.id.fragment_forget_password_et_psd)
    XEditText mFragmentForgetPasswordEtPsd;
    @BindView(R.id.fragment_forget_password_et_again)
    XEditText mFragmentForgetPasswordEtAgain;
    @BindView(R.id.fragment_forget_password_btn)
    AppCompatButton mFragmentForgetPasswordBtn;

    public static ForgetPasswordFragment getInstance() {
        return new ForgetPasswordFragment();
    }

    @Override
    protected int getLayout() {
        return R.layout.fragment_forget_password;
    }

    @BindView(R.id.tv_tag)
    AppCompatTextView mTvTag;

    @Override
    protected void initEventAndData() {

        // Picks the heading from the login state: 修改密码 (change password) when logged in, 忘记密码
        // (forgot password) otherwise.
        mTvTag.setText(UserResponse.isLogin() ? "修改密码" : "忘记密码");
    }

    @OnClick({R.id.fragment_forget_password_btn, R.id.fragment_forget_password_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_forget_password_btn:
                // All four inputs are trimmed first, so input made only of spaces counts as empty
                // in the check below.
                String phone = mFragmentForgetPasswordEtPhone.getTextEx().trim();
                String code = mFragmentForgetPasswordEtCode.getTextEx().trim();
                String psd = mFragmentForgetPasswordEtPsd.getTextEx().trim();
                String again = mFragmentForgetPasswordEtAgain.getTextEx().trim();

                if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code) || TextUtils.isEmpty(psd) || TextUtils.isEmpty(again)) {
                    ToastTips.showTip("请输入手机号和验证码");
                    return;
                }

                // Compares the trimmed strings, so "abc " and "abc" count as matching and the
                // trimmed value is what gets sent.
                if (!TextUtils.equals(psd, again)) {
                    ToastTips.showTip("密码不一致");
                    return;
                }
                // The fourth constructor argument is an empty string; RxUtils.convertMap turns the
                // request into a map before editPassword sends it.
                RegisterRequest request = new RegisterRequest(phone, code, psd, "");
                APP.getApis()
                        .editPassword(RxUtils.convertMap(request))
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribe(new Observer<BaseResponse<Object>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                // Adds the request's subscription to the fragment's shared
                                // mCompositeDisposable alongside the countdown timer.
                                mCompositeDisposable.add(d);
                            }

                            @Override
                            public void onNext(BaseResponse<Object> baseResponse) {
                                // The server message is shown for every response before the code
                                // is checked. A TOKEN_ERROR_CODE response goes to jumpToLogin
                                // instead of being treated as success or failure, and only a
                                // successful response closes the activity.
                                ToastTips.showTip(baseResponse.getMsg());
                                if (baseResponse.getCode().intValue() == Constants.TOKEN_ERROR_CODE) {
                                    jumpToLogin(baseResponse.getMsg());
                                } else {
                                    if (baseResponse.getSussess()) {
                                        _mActivity.finish();
                                    }
                                }
                            }

                            @Override
                            public void onError(Throwable e) {
                                // Network or parsing failures show the generic http_error string
                                // and leave the form open for another attempt.
                                ToastTips.showTip(APP.getInstance().getString(R.string.http_error));
                            }

                            @Override
                            public void onComplete() {

                            }
                        });
                break;
            case R.id.fragment_forget_password_code:
                String phoneNumber = mFragmentForgetPasswordEtPhone.getTextEx().trim();
                if (TextUtils.isEmpty(phoneNumber)) {
                    ToastTips.showTip("请输入手机号");
                    return;
                }
                CodeRequest pwdRequest = new CodeRequest(phoneNumber);
                APP.getApis()
                        .findPwdSendCode(RxUtils.convertMap(pwdRequest))
                        .compose(RxUtils.rxSchedulerHelper())
                        .subscribe(new Observer<BaseResponse<Object>>() {
                            @Override
                            public void onSubscribe(Disposable d) {
                                mCompositeDisposable.add(d);
                            }

                            @Override
                            public void onNext(BaseResponse<Object> baseResponse) {

                                // The countdown starts only after the server accepts the request,
                                // so a rejected number leaves the button enabled and shows the
                                // server's message instead.
                                if (baseResponse.getSussess()) {
                                    countDown();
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


                break;
        }
    }


    /**
     * Disables the code button and rewrites its label on each tick. intervalRange emits
     * COUNT_TIME_END values starting at COUNT_TIME_START, and the label shows COUNT_TIME_END minus
     * the current tick. For example, a start of 0 and a count of 60 would make it read 60, 59, …
     * down to 1. When the range completes, the button is re-enabled and shows the get_code_again
     * text.
     */
    public void countDown() {
        mFragmentForgetPasswordCode.setEnabled(false);
        // observeOn moves the ticks to the main thread before doOnNext and doOnComplete touch the
        // view, because intervalRange emits on a computation thread by default.
        mCompositeDisposable
                .add(Flowable.intervalRange(Constants.COUNT_TIME_START, Constants.COUNT_TIME_END, Constants.COUNT_TIME_DELAY, Constants.COUNT_TIME_PADDING, TimeUnit.SECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnNext(aLong -> mFragmentForgetPasswordCode.setText(String.format(getString(R.string.get_code_after), String.valueOf(Constants.COUNT_TIME_END - aLong))))
                        .doOnComplete(() -> {
                            mFragmentForgetPasswordCode.setEnabled(true);
                            mFragmentForgetPasswordCode.setText(getString(R.string.get_code_again));
                        }).subscribe());
    }
}
