/*
 * Keeps paging state for list screens: requestRefresh resets to page 1 and requestLoadMore
 * advances a page before a subclass sends the request. handlerResult then replaces or appends the
 * list in the view, decides whether loading more stays enabled, and savePage rolls back a page
 * that failed.
 */
package com.rentarel.anker.base.presenter;

import com.rentarel.anker.base.view.BaseRefreshAndLoadView;
import com.rentarel.anker.core.bean.request.OrderRequest;

import java.util.List;

public abstract class BaseRefreshAndLoadPresenter<K, T extends BaseRefreshAndLoadView<K>> extends BasePresenter<T> {

    protected int mCurrentPage = 1;   // 目前页
    protected int mLastPage = 1;   // 上一页

    protected int mOperaStatus = 0;   // 当前操作的状态码
    protected boolean mLoadEnd = false;    // 是否还可以加载更多
    protected int mPageSize = 20;     // 分页请求条数默认20


    public void requestRefresh(OrderRequest orderRequest) {
        // Status 1 marks a refresh here, 2 a load-more.
        mOperaStatus = 1;
        mCurrentPage = 1;
        mLoadEnd = false;
    }

    public void requestLoadMore(OrderRequest orderRequest) {
        mOperaStatus = 2;
        // The page moves forward before the request; if it fails, handlerResult reverts it through
        // savePage.
        mCurrentPage += 1;
    }


    /**
     * 保存页码
     */
    private void savePage(boolean isSuccessOrError) {
        // 错误时页面回到上一页
        mCurrentPage = isSuccessOrError ? mCurrentPage : mLastPage;
        // On success the current page becomes the new fallback. Example: page 3 loaded, load-more
        // moves to 4, failure returns to 3. A failed refresh also restores mLastPage, so after
        // page 4 loaded a failed refresh leaves mCurrentPage at 4.
        mLastPage = mCurrentPage;
    }

    /**
     * 结果处理
     *
     * @param list 请求到的数据
     */
    protected void handlerResult(boolean isSuccess, List<K> list) {
        if (isSuccess) {
            // Page 1 replaces the shown data, later pages append; on failure only the matching
            // spinner is stopped.
            if (mCurrentPage == 1) {
                mView.completeRefresh();
                mView.replaceData(list);
            } else if (mCurrentPage > 1) {
                mView.completeLoadMore();
                mView.addData(list);
            }
        } else {
            if (mCurrentPage == 1) {
                mView.completeRefresh();
            } else {
                mView.completeLoadMore();
            }
        }

        // True, so load-more stays enabled, when the list is null or has at least mPageSize items:
        // 20 of 20 keeps it on, 7 turns it off.
        mLoadEnd = (list != null && list.size() < mPageSize) ? false : true;
        mView.enableLoadMore(mLoadEnd);

        // Runs last because the branches above must read the page before a failure rolls it back.
        savePage(isSuccess);
    }

}
