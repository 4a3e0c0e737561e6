/*
 * Main screen after login. It registers the push alias from the stored user, runs an update check,
 * and asks for location and phone-state permissions so it can take a position fix. It also builds
 * a three-tab menu over web fragments. Tab titles in mMainMenuBeans and fragments in mFragments
 * are filled in the same order, and a tab position selects the fragment at that same index. The
 * location listener writes the static mLatitude and mLongitude, which MapActivity reads as its
 * start point.
 */
package com.rentarel.anker.mvp.ui.act;

import android.Manifest;
import android.support.v4.content.ContextCompat;
import android.widget.FrameLayout;

import butterknife.BindView;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.rentarel.anker.R;
import com.rentarel.anker.app.APP;
import com.rentarel.anker.base.activity.AbstractSimpleActivity;
import com.rentarel.anker.base.fragment.AbstractSimpleFragment;
import com.rentarel.anker.base.utils.LogUtil;
import com.rentarel.anker.core.bean.response.UserResponse;
import com.rentarel.anker.localbean.MainMenuBean;
import com.rentarel.anker.mvp.ui.fg.WebFragment;
import com.rentarel.anker.util.StatusBarUtil;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.xuexiang.xupdate.XUpdate;
import com.xuexiang.xupdate.entity.UpdateError;
import com.xuexiang.xupdate.listener.OnUpdateFailureListener;

import java.util.ArrayList;

public class MainActivity extends AbstractSimpleActivity {
    @BindView(R.id.main_fl)
    FrameLayout mMainFl;
    @BindView(R.id.ctl_main_menu)
    CommonTabLayout mCtlMainMenu;

    /**
     * Each of the three web fragments loads one page; they share the container and are shown or
     * hidden by tab.
     */
    private WebFragment mWebFragment, mNeedFragment, mOrderFragment;
    private ArrayList<CustomTabEntity> mMainMenuBeans;
    //提供所有Fragment
    private AbstractSimpleFragment[] mFragments;

    //当前选中的菜单位置
    public int lastClick = 0;
    /**
     * Static so other activities can read the last known position; these starting values stay
     * until a fix arrives.
     */
    public static double mLatitude = 26.083478;
    public static double mLongitude = 119.314240;

    /**
     * Built at field initialisation with the application context, so it exists before
     * initEventAndData configures it and is still there for onDestroy to stop.
     */
    private LocationClient mLocationClient = new LocationClient(APP.getInstance());

    @Override
    protected int getLayoutId() {
        return R.layout.activity_main;
    }

    @Override
    protected void setStatusBar() {
        StatusBarUtil.darkMode(this, false);
    }


    @Override
    protected void onRestart() {
        super.onRestart();
    }

    @Override
    protected void onDestroy() {
        // A fix still pending must not reach a destroyed screen.
        mLocationClient.stop();
        super.onDestroy();
    }

    @Override
    protected void initEventAndData() {
        // Dereferences the stored user, so a user must be saved before this screen opens; the
        // alias is the user's token id, sent with sequence 0.
        JPushInterface.setAlias(APP.getInstance(), 0, UserResponse.getUser().getTokenId());

        XUpdate.get().setOnUpdateFailureListener(new OnUpdateFailureListener() {
            @Override
            public void onFailure(UpdateError error) {

            }
        });

        // Both permission callbacks start the same update check, so it runs whether or not storage
        // permission is granted.
        requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                new OnPermissionListener() {
                    @Override
                    public void granted() {
                        XUpdate.newBuild(mActivity)
                                .updateUrl("在Api中修改url")
                                .themeColor(ContextCompat.getColor(mActivity, R.color.colorPrimary))
                                .topResId(R.drawable.bg_update_top)
                                .update();
                    }

                    @Override
                    public void refuse() {
                        XUpdate.newBuild(mActivity)
                                .updateUrl("在Api中修改url")
                                .themeColor(ContextCompat.getColor(mActivity, R.color.colorPrimary))
                                .topResId(R.drawable.bg_update_top)
                                .update();
                    }
                });

        RxPermissions mRxPermissions = new RxPermissions(this);
        //获取定位和手机状态权限
        mCompositeDisposable.add(mRxPermissions.request(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE)
                .subscribe(aBoolean -> {
                    // RxPermissions emits true only when both requested permissions are granted;
                    // if either is refused, no location client is set up. The subscription is held
                    // in the base class's mCompositeDisposable.
                    if (aBoolean) {
                        LocationClientOption option = new LocationClientOption();
                        option.setIsNeedAddress(true);
                        option.setCoorType("bd09ll"); //设置返回的定位结果坐标系
                        option.setLocationMode(LocationClientOption.LocationMode.Battery_Saving);//设置定位模式
                        // 1000 ms times 60 gives 60000 ms, one minute between requests.
                        int span = 1000 * 60;
                        option.setScanSpan(span); //设置发起定位请求的间隔，单位ms
                        mLocationClient.setLocOption(option);

                        // Registered before start, so the listener is in place when the first fix
                        // is delivered.
                        mLocationClient.registerLocationListener(mLocationListener);
                        mLocationClient.start();//开始定位
                    }
                }));

        if (mMainMenuBeans == null) {
            mMainMenuBeans = new ArrayList<>();
        }

        //添加各个fragment和相应按钮
        switch (UserResponse.getUser().getEmployeeRoleId()) {
            // Every role id, listed or not, falls through to default, so all users get the same
            // three tabs.
            case 1:
            case 2:
            case 3:
            case 4:
            case 5:
            case 6:
            default:
                // The array length of 3 must match the three menu entries added below, since tab
                // positions index straight into it.
                if (mFragments == null) {
                    mFragments = new AbstractSimpleFragment[3];
                }
                mMainMenuBeans.add(new MainMenuBean("首页",
                        R.mipmap.nav1_on, R.mipmap.nav1));
                mMainMenuBeans.add(new MainMenuBean("需求大厅",
                        R.mipmap.nav2_on, R.mipmap.nav2));
                mMainMenuBeans.add(new MainMenuBean("我的订单",
                        R.mipmap.nav3_on, R.mipmap.nav3));

                mWebFragment = WebFragment.getInnerInstance("http://wap.app.example/home/index");
                mNeedFragment = WebFragment.getInnerInstance("http://wap.app.example/home/need");
                mOrderFragment = WebFragment.getInnerInstance("http://wap.app.example/home/MyOrder");
                mFragments[0] = mWebFragment;
                mFragments[1] = mNeedFragment;
                mFragments[2] = mOrderFragment;
                break;
        }
        mCtlMainMenu.setTabData(mMainMenuBeans);
        mCtlMainMenu.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                lastClick = position;
                // The position comes from the tab layout: tapping the second tab gives 1, which
                // shows mNeedFragment and hides the others.
                showHideFragment(mFragments[position]);
            }

            @Override
            public void onTabReselect(int position) {

            }
        });
        // Loads all three fragments into main_fl with index 0 shown first, matching lastClick's
        // starting value.
        loadMultipleRootFragment(R.id.main_fl, 0, mFragments);
    }

    private BDLocationListener mLocationListener = new BDLocationListener() {
        @Override
        public void onReceiveLocation(BDLocation bdLocation) {
            LogUtil.e("onReceiveLocation", "bdLocation");
            // A null location leaves the previous coordinates in place; the client is stopped
            // either way.
            if (bdLocation != null) {
                mLatitude = bdLocation.getLatitude();
                mLongitude = bdLocation.getLongitude();
            }
            //收到一次位置后停止定位
            mLocationClient.stop();
        }
    };
}
