/*
 * Loads the paged order list. Refresh and load-more first run the base presenter's handling, then
 * call getOrder, which stamps paging values onto the request, converts it to a map and subscribes
 * through DataManager. Both the success and error paths end in handlerResult.
 */
package com.rentarel.anker.mvp;

import com.rentarel.anker.base.presenter.BaseRefreshAndLoadPresenter;
import com.rentarel.anker.base.utils.BaseObserver;
import com.rentarel.anker.core.DataManager;
import com.rentarel.anker.core.bean.request.OrderRequest;
import com.rentarel.anker.core.bean.response.OrderBean;
import com.rentarel.anker.util.RxUtils;

import java.util.List;

import javax.inject.Inject;

public class PersonalPresenter extends BaseRefreshAndLoadPresenter<OrderBean, PersonalContract
        .View<OrderBean>> implements PersonalContract.Presenter<OrderBean> {

    DataManager mDataManager;

    @Inject
    PersonalPresenter(DataManager dataManager)
    {
        this.mDataManager = dataManager;
    }

    @Override
    public void requestRefresh(OrderRequest orderRequest) {
        // The super call runs before getOrder, so whatever paging state the base class sets here
        // is what getOrder copies into the request.
        super.requestRefresh(orderRequest);
        getOrder(orderRequest);
    }

    @Override
    public void requestLoadMore(OrderRequest orderRequest) {
        super.requestLoadMore(orderRequest);
        getOrder(orderRequest);
    }

    @Override
    public void getOrder(OrderRequest orderRequest) {
        // Overwrites any page values the caller put on the request, so the presenter's own
        // counters decide which page is fetched.
        orderRequest.setPageIndex(mCurrentPage);
        orderRequest.setPageSize(mPageSize);
        addSubscribe(mDataManager.getOrderList(RxUtils.convertMap(orderRequest))
                .compose(RxUtils.rxSchedulerHelper())
                .subscribeWith(new BaseObserver<List<OrderBean>>(mView, false) {
                    @Override
                    protected void _onNext(List<OrderBean> orderBeen, String msg) {
                        handlerResult(true,orderBeen);
                    }

                    @Override
                    protected void _onError(int code, String msg) {
                        // Errors pass false and a null list, so handlerResult must cope with a
                        // null list.
                        handlerResult(false,null);
                    }
                }));
    }
}
