/*
 * First registration step: the user picks an account type from a picker, and the button moves on
 * to RegisterSecondFragment with that type converted to a numeric code. The picker writes the
 * chosen label into the type text view and marks the button selected. On click, the handler checks
 * that the text view is not empty before converting and navigating.
 */
package com.rentarel.anker.mvp.ui.fg;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatButton;
import android.support.v7.widget.AppCompatTextView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.rentarel.anker.R;
import com.rentarel.anker.base.fragment.AbstractSimpleFragment;
import com.rentarel.anker.util.ToastTips;
import com.utils.picker.picker.SinglePicker;

/**
 * @describe（注册第一个页面）
 */
public class RegisterFirstFragment extends AbstractSimpleFragment {

	@BindView(R.id.fragment_register_tv_type)
	AppCompatTextView mFragmentRegisterTvType;
	@BindView(R.id.fragment_register_btn)
	AppCompatButton mFragmentRegisterBtn;

	public static RegisterFirstFragment getInstance() {
		return new RegisterFirstFragment();
	}

	@Override
	protected int getLayout() {
		return R.layout.fragment_register_first;
	}

	@Override
	protected void initEventAndData() {
		// The button starts unselected and the picker listener selects it. This is visual state
		// only: the click handler still checks the type text itself.
		mFragmentRegisterBtn.setSelected(false);
	}


	@OnClick({R.id.fragment_register_tv_type, R.id.fragment_register_btn})
	public void onViewClicked(View view) {
		switch (view.getId()) {
			case R.id.fragment_register_tv_type:
				showType();
				break;
			case R.id.fragment_register_btn:
				String type = mFragmentRegisterTvType.getText().toString().trim();
				// With no type picked the text view is empty, so a toast is shown and the user
				// stays on this screen.
				if (TextUtils.isEmpty(type)) {
					ToastTips.showTip("请选择类型");
					return;
				}
				// The label is converted by type() before being passed on, so
				// RegisterSecondFragment receives a code such as "4", not the label.
				startWithPop(RegisterSecondFragment.getInstance(type(type)));

				break;
			default:
				break;
		}
	}

	/**
	 * 需要转换类型
	 */
	private String type(String type) {
		// Maps a label to an index, then the index to a code one higher. For example, "安保人员" gives
		// i = 3 and returns "4", while "用户" gives i = 5 and falls to the default "6". Any unknown
		// label also gives "6".
		int i = -1;
		switch (type) {
			case "监管层":
				i = 0;
				break;
			case "大队长":
				i = 1;
				break;
			case "班队长":
				i = 2;
				break;
			case "安保人员":
				i = 3;
				break;
			case "管理层":
				i = 4;
				break;
			case "用户":
				i = 5;
				break;
			default:
				i = -1;
				break;
		}
		switch (i) {
			case 0:
				return "1";
			case 1:
				return "2";
			case 2:
				return "3";
			case 3:
				return "4";
			case 4:
				return "5";
			default:
				return "6";
		}
	}

	public void showType() {
		// Only these two labels are offered here, so from this screen type() returns either "6" or
		// "4".
		String[] item = {"用户", "安保人员"};
		SinglePicker<String> picker = new SinglePicker<>(_mActivity, item);
		picker.setLineColor(ContextCompat.getColor(_mActivity, R.color.color_69));
		picker.setSubmitTextColor(ContextCompat.getColor(_mActivity, R.color.colorAccent));
		picker.setSelectedTextColor(ContextCompat.getColor(_mActivity, R.color.colorAccent));
		picker.setUnSelectedTextColor(ContextCompat.getColor(_mActivity, R.color.colorBlack));
		picker.setItemMatch();
		// The pick listener fills in the label and marks the button selected, which is what lets
		// the click handler pass its empty check.
		picker.setOnItemPickListener((index, label) -> {
			mFragmentRegisterTvType.setText(label);
			mFragmentRegisterBtn.setSelected(true);
		});
		picker.show();
	}

}
