/*
 * Shows the splash image, then opens the login screen or the main screen depending on
 * UserResponse.isLogin. The jump happens after a two-second delay, or at once if the image is
 * tapped.
 */
package com.rentarel.anker.mvp.ui.act;

import android.os.Handler;
import android.support.v7.widget.AppCompatImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rentarel.anker.R;
import com.rentarel.anker.base.activity.AbstractSimpleActivity;
import com.rentarel.anker.core.bean.response.UserResponse;

public class SplashActivity extends AbstractSimpleActivity {

    @Override
    protected int getLayoutId() {
        return R.layout.activity_splash;
    }

    @BindView(R.id.splash_btn)
    AppCompatImageView mSplashBtn;

    @Override
    protected void initEventAndData() {
        // The Handler uses the calling thread's Looper, and the runnable runs 2 * 1000 = 2000 ms
        // later.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Skips the jump if the activity is already finishing, for example when the user
                // left before the delay ended.
                if (!isFinishing()) {
                    if (!UserResponse.isLogin()) {
                        jumpPageOver(LoginActivity.class, null);
                    } else {
                        jumpPageOver(MainActivity.class, null);
                    }
                }
            }
        }, 2 * 1000);
    }

    @OnClick(R.id.splash_btn)
    public void onViewClicked() {
        // Makes the same choice as the delayed path, but immediately.
        if (!UserResponse.isLogin()) {
            jumpPageOver(LoginActivity.class, null);
        } else {
            jumpPageOver(MainActivity.class, null);
        }
    }
}
