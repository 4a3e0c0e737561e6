/*
 * Switches a login screen between login and register modes using two top buttons, whose selected
 * state marks the active mode. The login fragment is loaded once as the root of the container.
 * Choosing register pushes a register fragment over it, and choosing login or pressing back
 * returns to it. operaLogin and operaRegister keep the button states in step with the fragment
 * stack.
 */
package com.rentarel.anker.mvp.ui.act;

import android.support.v7.widget.AppCompatTextView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.rentarel.anker.R;
import com.rentarel.anker.base.activity.AbstractSimpleActivity;
import com.rentarel.anker.mvp.ui.fg.LoginFragment;
import com.rentarel.anker.mvp.ui.fg.RegisterSecondFragment;
import com.rentarel.anker.util.StatusBarUtil;

public class LoginActivity extends AbstractSimpleActivity {
    @BindView(R.id.login_btn_r)
    AppCompatTextView mLoginBtnR;
    @BindView(R.id.login_btn_l)
    AppCompatTextView mLoginBtnL;
    @BindView(R.id.login_rl_top)
    RelativeLayout mLoginRlTop;
    @BindView(R.id.login_rl_container)
    FrameLayout mLoginRlContainer;

    private LoginFragment mLoginFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    protected void initEventAndData() {
        mLoginBtnL.setSelected(true);
        // The null check keeps a repeated call from loading a second root fragment.
        if (mLoginFragment == null) {
            mLoginFragment = LoginFragment.getInstance();
            loadRootFragment(R.id.login_rl_container, this.mLoginFragment);
        }
    }

    @OnClick({R.id.login_btn_r, R.id.login_btn_l})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.login_btn_r:
                // A tap on the button that is already active does nothing, so repeated taps cannot
                // push duplicate register fragments.
                if (!mLoginBtnR.isSelected()) {
                    operaRegister();
                    RegisterSecondFragment registerSecond = RegisterSecondFragment.getInstance("6");
                    start(registerSecond);
                }
                break;
            case R.id.login_btn_l:
                if (!mLoginBtnL.isSelected()) {
                    operaLogin();
                    // The false argument keeps the login fragment itself and removes only what was
                    // pushed above it.
                    popTo(mLoginFragment.getClass(), false);
                }
                break;
        }
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.darkMode(this, false);
    }

    @Override
    public void onBackPressedSupport() {
        super.onBackPressedSupport();
        // Runs after the base back handling, so the buttons show login mode once the register
        // fragment has been popped.
        operaLogin();
    }

    private void operaLogin() {
        mLoginBtnL.setSelected(true);
        mLoginBtnR.setSelected(false);
        // Removing and re-adding the button makes it the last child of the top layout, so it draws
        // above the other button where they overlap.
        mLoginRlTop.removeView(mLoginBtnL);
        mLoginRlTop.addView(mLoginBtnL);
    }

    private void operaRegister() {
        mLoginBtnR.setSelected(true);
        mLoginBtnL.setSelected(false);
        mLoginRlTop.removeView(mLoginBtnR);
        mLoginRlTop.addView(mLoginBtnR);
    }

}
