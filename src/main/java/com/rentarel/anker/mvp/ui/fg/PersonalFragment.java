/*
 * Shows the signed-in user's profile above a pull-to-refresh, paged list of orders, and handles
 * the profile actions: changing company, opening the info and password screens, checking for an
 * update and logging out. setData draws the profile labels from the cached UserResponse;
 * getUserInfo and updateCompany save to that cache and then call setData again. Orders load
 * through the injected presenter with one shared OrderRequest, whose status the two tab labels
 * switch, and the View callbacks below finish each refresh or load-more and fill the list. Logout
 * sends a request, clears stored preferences, cookies and the cache directory, then opens login.
 */
package com.rentarel.anker.mvp.ui.fg;

import android.Manifest;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.rentarel.anker.R;
import com.rentarel.anker.app.APP;
import com.rentarel.anker.app.Constants;
import com.rentarel.anker.base.fragment.AbstractSimpleFragment;
import com.rentarel.anker.base.fragment.BaseMVPFragment;
import com.rentarel.anker.core.bean.request.CompanyRequest;
import com.rentarel.anker.core.bean.request.OrderRequest;
import com.rentarel.anker.core.bean.response.BaseResponse;
import com.rentarel.anker.core.bean.response.CompanyBean;
import com.rentarel.anker.core.bean.response.OrderBean;
import com.rentarel.anker.core.bean.response.UserResponse;
import com.rentarel.anker.dagger.component.FragmentComponent;
import com.rentarel.anker.mvp.OrderAdapter;
import com.rentarel.anker.mvp.PersonalContract;
import com.rentarel.anker.mvp.PersonalPresenter;
import com.rentarel.anker.mvp.ui.act.ForgetPasswordActivity;
import com.rentarel.anker.mvp.ui.act.PersonalInfoActivity;
import com.rentarel.anker.mvp.ui.dialog.ChooseDialogFragment;
import com.rentarel.anker.util.ApplyUtil;
import com.rentarel.anker.util.JumpUtils;
import com.rentarel.anker.util.LoadImageUtils;
import com.rentarel.anker.util.RxUtils;
import com.rentarel.anker.util.SPUtil;
import com.rentarel.anker.util.ToastTips;
import com.velvilor.widget.NiceImageView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener;
import com.utils.picker.picker.SinglePicker;
import com.xuexiang.xupdate.XUpdate;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

public class PersonalFragment extends BaseMVPFragment<PersonalPresenter> implements PersonalContract.View<OrderBean> {
    @BindView(R.id.fragment_personal_iv)
    NiceImageView mFragmentPersonalIv;
    @BindView(R.id.fragment_personal_tv_name)
    AppCompatTextView mFragmentPersonalTvName;
    @BindView(R.id.fragment_personal_tv_company)
    AppCompatTextView mFragmentPersonalTvCompany;
    @BindView(R.id.fragment_personal_tv_info)
    AppCompatTextView mFragmentPersonalTvInfo;
    @BindView(R.id.fragment_personal_tv_update)
    AppCompatTextView mFragmentPersonalTvUpdate;
    @BindView(R.id.fragment_personal_tv_version)
    AppCompatTextView mFragmentPersonalTvVersion;
    @BindView(R.id.fragment_personal_tv_out)
    AppCompatTextView mFragmentPersonalTvOut;
    @BindView(R.id.fragment_personal_rv)
    RecyclerView mFragmentPersonalRv;
    @BindView(R.id.fragment_personal_srl)
    SmartRefreshLayout mFragmentPersonalSrl;
    private OrderAdapter mOrderAdapter;
    private List<OrderBean> mOrderBeans;
    /**
     * Starts with the same value as status. This single request object is passed to every refresh
     * and load-more, so a status change also applies to the later pages.
     */
    private OrderRequest mOrderRequest = new OrderRequest("2");
    private String status = "2";
    @BindView(R.id.fragment_personal_ll)
    LinearLayout mFragmentPersonalLl;
    @BindView(R.id.fragment_personal_tv_ing)
    AppCompatTextView mFragmentPersonalTvIng;
    @BindView(R.id.fragment_personal_tv_over)
    AppCompatTextView mFragmentPersonalTvOver;
    @BindView(R.id.fragment_personal_tv_time)
    AppCompatTextView mFragmentPersonalTvTime;
    @BindView(R.id.fragment_personal_ver)
    TextView fragment_personal_ver;

    @Override
    protected int getLayout() {
        return R.layout.frag_personal;
    }

    public static PersonalFragment getInstance() {
        return new PersonalFragment();
    }

    @Override
    public void onResume() {
        super.onResume();
        // setData draws from the cached user at once, and getUserInfo redraws the labels when the
        // server answers with success.
        getUserInfo();
        setData();
    }

    private void setData() {
        // Only employee role ids 2, 3 and 4 show the row with entry date, a fixed separator text
        // and level; any other id hides it.
        if (UserResponse.getUser().getEmployeeRoleId() == 2 || UserResponse.getUser().getEmployeeRoleId() == 3 || UserResponse.getUser().getEmployeeRoleId() == 4) {
            mFragmentPersonalLl.setVisibility(View.VISIBLE);
            mFragmentPersonalTvTime.setText(UserResponse.getUser().getStrEntryDate() + " - 至今   " + UserResponse.getUser().getLevelStr());
        } else {
            mFragmentPersonalLl.setVisibility(View.GONE);
        }
        mFragmentPersonalTvCompany.setText(UserResponse.getUser().getCompanyName());
        mFragmentPersonalTvName.setText(UserResponse.getUser().getName());
        LoadImageUtils.glideLoadImage(_mActivity,UserResponse.getUser().getHeadImageUrl(),0,mFragmentPersonalIv);
    }

    @Override
    protected void initEventAndData() {
        fragment_personal_ver.setText(ApplyUtil.getAppVersionName(getContext())[0]);
        // The list and adapter are created only when null, so a repeated initEventAndData on the
        // same instance reuses them and their data.
        if (mOrderBeans == null) {
            mOrderBeans = new ArrayList<>();
        }
        if (mOrderAdapter == null) {
            mOrderAdapter = new OrderAdapter(R.layout.list_item_personal, mOrderBeans);
            mFragmentPersonalRv.setLayoutManager(new LinearLayoutManager(_mActivity));
            mFragmentPersonalRv.setAdapter(mOrderAdapter);
        }
        // Both gestures pass mOrderRequest as it stands at that moment. A refresh also reloads the
        // user profile, so the header updates along with the list.
        mFragmentPersonalSrl.setOnRefreshLoadMoreListener(new OnRefreshLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                mPresenter.requestLoadMore(mOrderRequest);
            }

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                mPresenter.requestRefresh(mOrderRequest);
                getUserInfo();
            }
        });
        // autoRefresh fires onRefresh above, which loads the first page and the profile, so no
        // separate first load is needed.
        mFragmentPersonalSrl.autoRefresh();
    }

    @Override
    protected void initInject(FragmentComponent mAllComponent) {
        mAllComponent.inject(this);
    }

    @Override
    public void completeRefresh() {
        mFragmentPersonalSrl.finishRefresh();
    }

    @Override
    public void completeLoadMore() {
        mFragmentPersonalSrl.finishLoadMore();
    }

    @Override
    public void enableLoadMore(boolean enable) {
        mFragmentPersonalSrl.setEnableLoadMore(enable);
    }

    @Override
    public void replaceData(List<OrderBean> response) {
        // A null response leaves the current list on screen instead of clearing it.
        if (response == null) {
            return;
        }
        mOrderAdapter.replaceData(response);
    }

    @Override
    public void addData(List<OrderBean> response) {
        // Appends a loaded page; a null page is ignored.
        if (response == null) {
            return;
        }
        mOrderAdapter.addData(response);
    }

    @OnClick({R.id.fragment_personal_tv_company, R.id.fragment_personal_tv_info, R.id.fragment_personal_tv_update, R.id.fragment_personal_tv_version, R.id.fragment_personal_tv_out, R.id.fragment_personal_tv_ing, R.id.fragment_personal_tv_over})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.fragment_personal_tv_company://修改公司
                getCompanys();
                break;
            case R.id.fragment_personal_tv_info:
                JumpUtils.jumpToActivity(_mActivity, PersonalInfoActivity.class);
                break;
            case R.id.fragment_personal_tv_update:
                JumpUtils.jumpToActivity(_mActivity, ForgetPasswordActivity.class);
                break;
            case R.id.fragment_personal_tv_version:
                // The failure listener is set on the shared XUpdate instance on every tap, so any
                // update failure shows its message as a toast.
                XUpdate.get().setOnUpdateFailureListener(error -> ToastTips.showTip(error.getMessage()));
                // The update check runs only after the storage-write permission is granted; a
                // refusal does nothing.
                requestPermissions(new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, new AbstractSimpleFragment.OnPermissionListener() {
                    @Override
                    public void granted() {
                        XUpdate.newBuild(_mActivity)
                                .updateUrl("在Api中修改url")
                                .themeColor(ContextCompat.getColor(_mActivity, R.color.colorPrimary))
                                .topResId(R.drawable.bg_update_top)
                                .update();
                    }

                    @Override
                    public void refuse() {

                    }
                });
                break;
            case R.id.fragment_personal_tv_out:
                ChooseDialogFragment.getInstance(null, null).setTitle("提示")
                        .setMessage("是否要退出登录")
                        .setChooseListener(new ChooseDialogFragment.ChooseClickListener() {
                            @Override
                            public void confirm() {
                                // outLogin builds its request map when it is called, so this
                                // happens before SPUtil.clear wipes stored data. Its reply is not
                                // awaited, and login opens right away.
                                outLogin();
                                SPUtil.clear();
                                clearWebViewCache();
                                JumpUtils.jumpToLogin(_mActivity);
                            }

                            @Override
                            public void cancel() {

                            }
                        }).show(_mActivity.getSupportFragmentManager(), "web_dialog");

                break;
            case R.id.fragment_personal_tv_ing:
                // Both tabs write the status into mOrderRequest before autoRefresh, so the reload
                // uses the new status; the labels are restyled afterwards.
                status = "2";
                mOrderRequest.setOrderStatus(status);
                mFragmentPersonalSrl.autoRefresh();
                ingUI();
                break;
            case R.id.fragment_personal_tv_over:
                status = "3";
                mOrderRequest.setOrderStatus(status);
                mFragmentPersonalSrl.autoRefresh();
                overUI();
                break;
        }
    }

    /**
     * Shows the given companies in a single-choice picker; picking one relabels the company and
     * sends it through updateCompany.
     */
    private void companyPicker(List<CompanyBean> datas) {
        SinglePicker<CompanyBean> picker = new SinglePicker<>(_mActivity, datas);
        picker.setLineColor(ContextCompat.getColor(_mActivity, R.color.color_69));
        picker.setSubmitTextColor(ContextCompat.getColor(_mActivity, R.color.colorAccent));
        picker.setSelectedTextColor(ContextCompat.getColor(_mActivity, R.color.colorAccent));
        picker.setUnSelectedTextColor(ContextCompat.getColor(_mActivity, R.color.colorBlack));
        picker.setItemMatch();
        picker.setOnItemPickListener((index, item) -> {
            // The label changes right away, before the server replies to the update; a refused or
            // failed update puts the saved company back.
            mFragmentPersonalTvCompany.setText(item.getName());
            updateCompany(item);
        });
        picker.show();
    }

    private void updateCompany(CompanyBean companyBean) {
        // The id is sent as text, so id 15 becomes "15". RxUtils.convertMap turns the request into
        // the map the API takes.
        CompanyRequest companyRequest = new CompanyRequest("" + companyBean.getCompanyId(), companyBean.getName());
        APP.getApis().updateCompany(RxUtils.convertMap(companyRequest)).compose(RxUtils.rxSchedulerHelper()).subscribe(new Observer<BaseResponse<Object>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<Object> baseResponse) {
                // A token error sends the user to login with the server message and skips setData,
                // so the picked name stays on the label.
                if (baseResponse.getCode() == Constants.TOKEN_ERROR_CODE) {
                    jumpToLogin(baseResponse.getMsg());
                } else {
                    ToastTips.showTip(baseResponse.getMsg());
                    // The saved user keeps the company the server holds, and the label shows it.
                    if (baseResponse.getSussess()) {
                        UserResponse user = UserResponse.getUser();
                        user.setCompanyName(companyBean.getName());
                        user.saveJson();
                    }
                    setData();
                }
            }

            @Override
            public void onError(Throwable e) {
                // On a network failure setData puts the cached company back on the label.
                ToastTips.showTip(APP.getInstance().getString(R.string.http_error));
                setData();
            }

            @Override
            public void onComplete() {

            }
        });
    }

    /**
     * Loads the company list. A success with non-null data opens the picker, even when the list is
     * empty. Any other reply shows the server message, and a network error shows the shared error
     * text.
     */
    private void getCompanys() {
        APP.getApis().getCompanys().compose(RxUtils.rxSchedulerHelper()).subscribe(new Observer<BaseResponse<List<CompanyBean>>>() {
            @Override
            public void onSubscribe(Disposable d) {
            }

            @Override
            public void onNext(BaseResponse<List<CompanyBean>> companyBeanBaseResponse) {
                if (companyBeanBaseResponse.getSussess() && companyBeanBaseResponse.getData() != null) {
                    companyPicker(companyBeanBaseResponse.getData());
                } else {
                    ToastTips.showTip(companyBeanBaseResponse.getMsg());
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

    private void getUserInfo() {
        // setArrayMap(true) runs before the map is read and handed to putUserToken; outLogin uses
        // the same pair of calls.
        APP.getInstance().setArrayMap(true);
        APP.getApis().getUserInfo(RxUtils.putUserToken(APP.getInstance().getArrayMap())).compose(RxUtils.rxSchedulerHelper()).subscribe(new Observer<BaseResponse<UserResponse>>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(BaseResponse<UserResponse> response) {
                // Failure replies and errors are ignored, so the labels keep the cached values. A
                // success with no data still redraws from the cached user.
                if (response.getSussess()) {
                    if (response.getData() != null) {
                        response.getData().saveJson();
                    }
                    setData();
                }
            }

            @Override
            public void onError(Throwable e) {
            }

            @Override
            public void onComplete() {
            }
        });
    }

    /**
     * Sends the logout request and ignores every outcome, including errors.
     */
    private void outLogin() {
        APP.getInstance().setArrayMap(true);
        APP.getApis().outLogin(RxUtils.putUserToken(APP.getInstance().getArrayMap())).compose(RxUtils.rxSchedulerHelper()).subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(Disposable d) {

            }

            @Override
            public void onNext(Object o) {

            }

            @Override
            public void onError(Throwable e) {

            }

            @Override
            public void onComplete() {

            }
        });
    }

    public void clearWebViewCache() {
        // CookieSyncManager.getInstance, used in the older-version branch, requires createInstance
        // to have run first; here createInstance runs on every path.
        CookieSyncManager.createInstance(_mActivity.getApplicationContext());
        CookieManager instance = CookieManager.getInstance();
        // On Lollipop and later, cookies are removed through CookieManager and flush writes the
        // change to storage. Older versions use the legacy calls and a manual sync.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            instance.removeSessionCookies(null);
            instance.removeAllCookie();
            instance.flush();
        } else {
            instance.removeSessionCookie();
            instance.removeAllCookie();
            CookieSyncManager.getInstance().sync();
        }
        // Finally deletes the app cache directory along with everything inside it.
        deleteFile(_mActivity.getApplicationContext().getCacheDir().getAbsoluteFile());
    }

    /**
     * Works depth-first, because File.delete removes a directory only once it is empty. For
     * cache/a/b.txt it deletes b.txt, then a, then cache. A path that does not exist is left
     * alone.
     */
    public void deleteFile(File file) {
        if (file.exists()) {
            if (file.isFile()) {
                file.delete();
            } else if (file.isDirectory()) {
                File[] files = file.listFiles();
                for (int i = 0; i < files.length; i++) {
                    deleteFile(files[i]);
                }
            }
            file.delete();
        }
    }

    /**
     * Marks the first tab as selected, at 18sp with the primary colour and the layer background,
     * and sets the other tab to 14sp with the describe colour on white. overUI is the mirror of
     * this.
     */
    private void ingUI() {
        mFragmentPersonalTvIng.setTextSize(18);
        mFragmentPersonalTvIng.setTextColor(ContextCompat.getColor(_mActivity, R.color.colorPrimary));
        mFragmentPersonalTvIng.setBackgroundResource(R.drawable.layer_gray_bottom_20);
        mFragmentPersonalTvOver.setTextSize(14);
        mFragmentPersonalTvOver.setTextColor(ContextCompat.getColor(_mActivity, R.color.colorDescribe));
        mFragmentPersonalTvOver.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.colorWhite));
    }

    private void overUI() {
        mFragmentPersonalTvOver.setTextSize(18);
        mFragmentPersonalTvOver.setTextColor(ContextCompat.getColor(_mActivity, R.color.colorPrimary));
        mFragmentPersonalTvOver.setBackgroundResource(R.drawable.layer_gray_bottom_20);
        mFragmentPersonalTvIng.setTextSize(14);
        mFragmentPersonalTvIng.setTextColor(ContextCompat.getColor(_mActivity, R.color.colorDescribe));
        mFragmentPersonalTvIng.setBackgroundColor(ContextCompat.getColor(_mActivity, R.color.colorWhite));
    }
}
