/*
 * Shows the password screen: getAddFragment supplies the fragment, and initEventAndData titles the
 * bound toolbar according to whether a user is logged in.
 */
package com.rentarel.anker.mvp.ui.act;

import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.Toolbar;

import butterknife.BindView;

import com.rentarel.anker.R;
import com.rentarel.anker.base.activity.AbstractSimpleActivity;
import com.rentarel.anker.base.fragment.AbstractSimpleFragment;
import com.rentarel.anker.core.bean.response.UserResponse;
import com.rentarel.anker.mvp.ui.fg.ForgetPasswordFragment;

public class ForgetPasswordActivity extends AbstractSimpleActivity {
    @BindView(R.id.toolbar)
    Toolbar mToolbar;
    @BindView(R.id.toolbar_title)
    AppCompatTextView mToolbarTitle;

    @Nullable
    @Override
    protected AbstractSimpleFragment getAddFragment() {
        return ForgetPasswordFragment.getInstance();
    }

    @Override
    protected int getLayoutId() {
        return 0;
    }

    @Override
    protected void initEventAndData() {
        // A logged-in user sees the change-password title and anyone else the forgot-password
        // title; both cases use the same fragment.
        setToolBar(mToolbar, mToolbarTitle, UserResponse.isLogin() ? "修改密码" : "忘记密码");
    }
}
