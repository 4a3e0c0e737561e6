/*
 * Shows a fixed-width dialog with a confirm button and an optional cancel button, whose texts and
 * layout options are collected through chained setters and applied to the bound views in
 * initEventAndData. getInstance creates a non-cancelable instance with the title and message, and
 * the caller then chains setters such as setSingleBtn or setChooseListener before showing it. The
 * setters only write fields, so they take effect only if called before initEventAndData runs. A
 * click on either button reports to the optional ChooseClickListener and then dismisses the
 * dialog.
 */
package com.rentarel.anker.mvp.ui.dialog;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rentarel.anker.R;
import com.rentarel.anker.base.fragment.AbstractSimpleDialogFragment;

public class ChooseDialogFragment extends AbstractSimpleDialogFragment {

    /**
     * When true, initEventAndData hides both the cancel button and the choose_tv_tag view, leaving
     * only the confirm button.
     */
    private boolean tag;

    public ChooseDialogFragment setSingleBtn() {
        tag = true;
        return this;
    }

    public ChooseDialogFragment setChooseListener(ChooseClickListener chooseListener) {
        mChooseClickListener = chooseListener;
        return this;
    }

    public ChooseDialogFragment setMessage(String message) {
        this.message = message;
        return this;
    }

    public ChooseDialogFragment setTitle(String title) {
        this.title = title;
        return this;
    }

    public ChooseDialogFragment setTitleGone() {
        titleGone = true;
        return this;
    }

    /**
     * When true the title view is set to GONE; otherwise it is set to VISIBLE explicitly, so the
     * layout's own visibility is overridden either way.
     */
    private boolean titleGone;

    public ChooseDialogFragment setConfirmMsg(String confirmMsg) {
        this.confirmMsg = confirmMsg;
        return this;
    }

    public ChooseDialogFragment setCancelMsg(String cancelMsg) {
        this.cancelMsg = cancelMsg;
        return this;
    }

    private String confirmMsg;
    private String cancelMsg;
    private String message;
    private String title;
    @BindView(R.id.choose_tv_title)
    TextView mChooseTvTitle;
    @BindView(R.id.choose_tv_msg)
    TextView mChooseTvMsg;
    @BindView(R.id.choose_btn_cancel)
    TextView mChooseBtnCancel;
    @BindView(R.id.choose_btn_confirm)
    TextView mChooseBtnConfirm;
    @BindView(R.id.choose_tv_tag)
    View mChooseTvTag;
    /**
     * Optional; with no listener set, the buttons still dismiss the dialog.
     */
    private ChooseClickListener mChooseClickListener;

    public static ChooseDialogFragment getInstance(String title, String message) {
        ChooseDialogFragment chooseDialogFragment = new ChooseDialogFragment();
        Bundle bundle = new Bundle();
        bundle.putString("param1", title);
        bundle.putString("param2", message);
        chooseDialogFragment.setArguments(bundle);
        chooseDialogFragment.setTitle(title).setMessage(message);
        // With cancelable false, back presses and outside touches do not close the dialog, so only
        // the two buttons dismiss it.
        chooseDialogFragment.setCancelable(false);
        return chooseDialogFragment;
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setStyle(STYLE_NORMAL, R.style.transparent_alert_dialog);
    }

    @Override
    public void onStart() {
        super.onStart();

        Window window = getDialog().getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        // Converts 280 dp to pixels for the current screen density, for example 560 px at a
        // density of 2.0; the height then wraps the content.
        params.width = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 280,
                getResources().getDisplayMetrics());

        params.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
    }

    @Override
    protected void initEventAndData() {

        // Each text is applied only when it is non-empty, so a null or empty value keeps whatever
        // text the layout defines.
        if (!TextUtils.isEmpty(title)) {
            mChooseTvTitle.setText(title);
        }
        if (!TextUtils.isEmpty(message)) {
            mChooseTvMsg.setText(message);
        }

        if (!TextUtils.isEmpty(confirmMsg)) {
            mChooseBtnConfirm.setText(confirmMsg);
        }
        if (!TextUtils.isEmpty(cancelMsg)) {
            mChooseBtnCancel.setText(cancelMsg);
        }
        if (tag) {
            mChooseBtnCancel.setVisibility(View.GONE);
            mChooseTvTag.setVisibility(View.GONE);
        }

        mChooseTvTitle.setVisibility(titleGone ? View.GONE : View.VISIBLE);


    }

    @Override
    protected int getLayout() {
        return R.layout.dialog_choose;
    }

    @OnClick({R.id.choose_btn_cancel, R.id.choose_btn_confirm})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.choose_btn_cancel:
                if (mChooseClickListener != null) {
                    mChooseClickListener.cancel();
                }
                // Dismisses after the callback has run, whether or not a listener is set; the
                // confirm branch does the same.
                dismiss();
                break;
            case R.id.choose_btn_confirm:
                if (mChooseClickListener != null) {
                    mChooseClickListener.confirm();
                }
                dismiss();
                break;
        }
    }

    public interface ChooseClickListener {
        void confirm();

        void cancel();
    }
}
