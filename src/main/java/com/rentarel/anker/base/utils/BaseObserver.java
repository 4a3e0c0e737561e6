/*
 * Rx observer for BaseResponse-wrapped calls that drives the BaseView loading indicator and routes
 * results. onStart shows loading, onComplete and onError hide it. onNext unwraps each response: a
 * token-error code or an unsuccessful response becomes a ServerException passed to onError, while
 * success passes data and message to the subclass's _onNext. onError shows one message chosen by
 * error type, or clears stored data and posts a TokenErrorEvent when the token has expired.
 */
package com.rentarel.anker.base.utils;

import android.text.TextUtils;

import com.rentarel.anker.R;
import com.rentarel.anker.app.APP;
import com.rentarel.anker.app.Constants;
import com.rentarel.anker.base.view.BaseView;
import com.rentarel.anker.core.bean.response.BaseResponse;
import com.rentarel.anker.core.http.exception.ServerException;
import com.rentarel.anker.event.EventTag;
import com.rentarel.anker.event.TokenErrorEvent;
import com.rentarel.anker.util.SPUtil;

import io.reactivex.observers.ResourceObserver;

import retrofit2.HttpException;

public abstract class BaseObserver<T> extends ResourceObserver<BaseResponse<T>> {

    private BaseView mView;

    /**
     * Only the boolean constructor can turn this off; the other two keep it on.
     */
    private boolean mIsShowLoading = true;            // 是否显示加载框
    /**
     * When non-empty, this message replaces every type-specific message in onError; an expired
     * token (-2) is still handled as such.
     */
    private String mErrorMsg;           // 错误默认信息

    protected BaseObserver(BaseView baseView, String errorMsg) {
        mView = baseView;
        mErrorMsg = errorMsg;
    }

    protected BaseObserver(BaseView baseView) {
        mView = baseView;
    }

    protected BaseObserver(BaseView baseView, boolean isShowLoading) {
        this.mView = baseView;
        this.mIsShowLoading = isShowLoading;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // A null view is allowed; every view call in this class is skipped when it is null.
        if (mIsShowLoading && mView != null) {
            mView.showLoading();
        }
    }

    @Override
    public void onComplete() {
        if (mIsShowLoading && mView != null) {
            mView.hiddenLoading();
        }
    }

    @Override
    public void onNext(BaseResponse<T> response) {
        System.out.println(response);
        // A null response triggers neither _onNext nor onError; the loading box stays until
        // onComplete.
        if (response == null) {
            return;
        }
        // The token code is checked before the success flag, so an expired token always goes to
        // onError.
        if (response.getCode() == Constants.TOKEN_ERROR_CODE) {
            //判断token过期
            onError(new ServerException(response.getMsg(), response.getCode()));
        } else if (response.getSussess()) {
            _onNext(response.getData(), response.getMsg());
        } else {
            onError(new ServerException(response.getMsg(), response.getCode()));
        }
    }

    /**
     * 请求成功时处理返回的数据
     *
     * @param result
     * @param msg
     */
    protected abstract void _onNext(T result, String msg);

    /**
     * 自定义异常处理
     *
     * @param code
     * @param msg
     */
    protected void _onError(int code, String msg) {
        // Default just shows the server message; subclasses override it to react to specific
        // codes.
        if (mView == null) {
            return;
        }
        mView.showCenterTip(msg);
    }

    @Override
    public void onError(Throwable error) {
        if (mView == null) {
            return;
        }
        if (mIsShowLoading) {
            mView.hiddenLoading();
        }
        // Computed first so an expired token is not hidden by mErrorMsg.
        boolean tokenError = error instanceof ServerException && ((ServerException) error).getCode() == Constants.TOKEN_ERROR_CODE;
        if (mErrorMsg != null && !TextUtils.isEmpty(mErrorMsg) && !tokenError) {
            mView.showCenterTip(mErrorMsg);
        } else if (error instanceof ServerException) {
            ServerException e = (ServerException) error;
            if (e.getCode() == Constants.TOKEN_ERROR_CODE) {
                // Stored data is cleared and the event is posted on RxBus for a subscriber to
                // handle; _onError is not called in this case.
                SPUtil.clear();
                RxBus.getDefault().post(new TokenErrorEvent(EventTag.EVENT_TOKEN_ERROR, error.getMessage()));
            } else {
                _onError(e.getCode(), error.getMessage());
            }
        } else if (error instanceof HttpException) {
            // Retrofit's HttpException covers non-2xx HTTP replies and gets a generic string
            // resource.
            mView.showCenterTip(APP.getAppComponent().getContext().getString(R.string.http_error));
        } else {
            mView.showCenterTip(APP.getAppComponent().getContext().getString(R.string.un_known_error));
            // Errors of unknown type are also logged, unlike the other branches.
            LogUtil.e("error_tag", error.getMessage());
        }
    }
}
