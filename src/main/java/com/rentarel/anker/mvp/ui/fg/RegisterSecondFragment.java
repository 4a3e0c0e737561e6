/*
 * Second registration step: it requests an SMS code for the entered phone number, runs a countdown
 * on the code button, and submits phone, code, password and the type received from
 * RegisterFirstFragment. The code request starts countDown only when the response reports success.
 * The register button checks, in order, that all fields are filled, that the agreement box is
 * ticked and that both passwords match, and only then sends the request. On success, a one-button
 * dialog leads to LoginActivity and finishes the host activity.
 */
package com.rentarel.anker.mvp.ui.fg;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatCheckBox;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ClickableSpan;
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
import com.rentarel.anker.mvp.ui.act.LoginActivity;
import com.rentarel.anker.mvp.ui.act.TextActivity;
import com.rentarel.anker.mvp.ui.dialog.ChooseDialogFragment;
import com.rentarel.anker.util.JumpUtils;
import com.rentarel.anker.util.RxUtils;
import com.rentarel.anker.util.SpannableStringUtils;
import com.rentarel.anker.util.ToastTips;
import com.velvilor.widget.XEditText;

import io.reactivex.Flowable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * @describe描述（注册第二个页面）
 */
public class RegisterSecondFragment extends AbstractSimpleFragment {
	@BindView(R.id.fragment_register_second_et_phone)
	XEditText mFragmentRegisterSecondEtPhone;
	@BindView(R.id.fragment_register_second_et_code)
	XEditText mFragmentRegisterSecondEtCode;
	@BindView(R.id.fragment_register_second_code)
	AppCompatTextView mFragmentRegisterSecondCode;
	@BindView(R.id.fragment_register_second_et_psd)
	XEditText mFragmentRegisterSecondEtPsd;
	@BindView(R.id.fragment_register_second_et_again)
	XEditText mFragmentRegisterSecondEtAgain;
	@BindView(R.id.fragment_register_second_cb)
	AppCompatCheckBox mFragmentRegisterSecondCb;
	@BindView(R.id.fragment_register_second_btn)
	AppCompatButton mFragmentRegisterSecondBtn;


	/**
	 * The type code is stored under "type" in the arguments, and that key is read back when the
	 * registration request is built.
	 */
	public static RegisterSecondFragment getInstance(String type) {
		RegisterSecondFragment registerSecondFragment = new RegisterSecondFragment();
		Bundle bundle = new Bundle();
		bundle.putString("type", type);
		registerSecondFragment.setArguments(bundle);
		return registerSecondFragment;
	}

	@Override
	protected int getLayout() {
		return R.layout.fragment_register_second;
	}

	@Override
	protected void initEventAndData() {
		// The checkbox label ends with a clickable agreement title; tapping it opens TextActivity
		// with the "agreement" extra instead of toggling the box.
		mFragmentRegisterSecondCb.setText(SpannableStringUtils.getBuilder("")
				.append("勾选同意").append("《e安加注册协议》").setClickSpan(new ClickableSpan() {
					@Override
					public void onClick(@NonNull View view) {
						startActivity(new Intent(_mActivity, TextActivity.class)
								.putExtra("agreement", "用户注册协议"));
					}

					@Override
					public void updateDrawState(@NonNull TextPaint ds) {
						// Keeps the link text without an underline so it matches the rest of the
						// label.
						ds.setUnderlineText(false);
					}
				}).create());
		// Without LinkMovementMethod the ClickableSpan would never receive touch events and the
		// agreement could not be opened.
		mFragmentRegisterSecondCb.setMovementMethod(LinkMovementMethod.getInstance());

	}

	@OnClick({R.id.fragment_register_second_code, R.id.fragment_register_second_btn})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.fragment_register_second_code:
				//验证码
				String phone = mFragmentRegisterSecondEtPhone.getTextEx().trim();
				if (TextUtils.isEmpty(phone)) {
					ToastTips.showTip("请输入手机号");
					return;
				}
				CodeRequest request = new CodeRequest(phone);
				APP.getApis().registerCode(RxUtils.convertMap(request))
						.compose(RxUtils.rxSchedulerHelper())
						.subscribe(new Observer<BaseResponse<Object>>() {
							@Override
							public void onNext(BaseResponse<Object> response) {
								// The countdown starts only on a successful response; otherwise
								// the server's message is shown and the code button stays enabled.
								if (response.getSussess()) {
									countDown();
								} else {
									ToastTips.showTip(response.getMsg());
								}
							}

							@Override
							public void onError(Throwable e) {
								// Any failure of the request shows the generic http_error string
								// rather than the exception's own message.
								ToastTips.showTip(APP.getInstance().getString(R.string.http_error));
							}

							@Override
							public void onComplete() {

							}

							@Override
							public void onSubscribe(Disposable disposable) {

							}
						});

				break;
			case R.id.fragment_register_second_btn:
				String phone1 = mFragmentRegisterSecondEtPhone.getTextEx().trim();
				String code = mFragmentRegisterSecondEtCode.getTextEx().trim();
				String psd = mFragmentRegisterSecondEtPsd.getTextEx().trim();
				String again = mFragmentRegisterSecondEtAgain.getTextEx().trim();
				// All four fields must be non-empty after trimming before the agreement or
				// password checks are reached.
				if (TextUtils.isEmpty(phone1) || TextUtils.isEmpty(code) || TextUtils.isEmpty(psd) || TextUtils.isEmpty(again)) {
					ToastTips.showTip("请输入手机号和验证码");
					return;
				}
				//协议
				if (!mFragmentRegisterSecondCb.isChecked()) {
					ToastTips.showTip("请勾选协议");
					return;
				}
				//密码
				if (!TextUtils.equals(psd, again)) {
					ToastTips.showTip("密码不一致");
					return;
				}

				// The type comes from the arguments set in getInstance, one of the codes produced
				// by RegisterFirstFragment.type().
				RegisterRequest registerRequest = new RegisterRequest(phone1, code, psd, getArguments().getString("type"));
				APP.getApis().register(RxUtils.convertMap(registerRequest))
						.compose(RxUtils.rxSchedulerHelper())
						.subscribe(new Observer<BaseResponse<String>>() {
							@Override
							public void onNext(BaseResponse<String> response) {
								if (response.getSussess()) {
									// On success the server's message is shown with a single
									// button; confirm opens LoginActivity and finishes the current
									// activity, so back does not return to registration.
									ChooseDialogFragment.getInstance(null, null).setMessage(response.getMsg()).setSingleBtn().setChooseListener(new ChooseDialogFragment.ChooseClickListener() {
										@Override
										public void confirm() {
											JumpUtils.jumpToActivity(_mActivity, LoginActivity.class);
											_mActivity.finish();
										}

										@Override
										public void cancel() {

										}

									}).show(_mActivity.getSupportFragmentManager(), "register_dialog");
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

							@Override
							public void onSubscribe(Disposable disposable) {

							}
						});


				break;
			default:
				break;
		}
	}

	/**
	 * 倒计时
	 */
	public void countDown() {
		// The code button is disabled for the whole countdown, so no second request can be sent
		// until the countdown completes.
		mFragmentRegisterSecondCode.setEnabled(false);

		// intervalRange takes a start value, a count of ticks, an initial delay and a period, here
		// in seconds. For example, with a start of 0 and a count of 60, the ticks run 0 to 59.
		mCompositeDisposable.add(Flowable.intervalRange(Constants.COUNT_TIME_START, Constants.COUNT_TIME_END, Constants.COUNT_TIME_DELAY, Constants.COUNT_TIME_PADDING, TimeUnit.SECONDS)
				.observeOn(AndroidSchedulers.mainThread())
				.doOnNext(aLong -> mFragmentRegisterSecondCode.setText(String.format(getString(R.string.get_code_after), String.valueOf(Constants.COUNT_TIME_END - aLong))))
				.doOnComplete(() -> {
					mFragmentRegisterSecondCode.setEnabled(true);
					mFragmentRegisterSecondCode.setText(getString(R.string.get_code_again));
				})
				.subscribe());

	}
}
