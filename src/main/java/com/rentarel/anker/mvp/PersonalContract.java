/*
 * Declares a paged refresh-and-load view over items of type T, and a presenter that fetches orders
 * for an OrderRequest.
 */
package com.rentarel.anker.mvp;

import com.rentarel.anker.base.presenter.AbstractPresenter;
import com.rentarel.anker.base.view.BaseRefreshAndLoadView;
import com.rentarel.anker.core.bean.request.OrderRequest;

public interface PersonalContract {
    interface View<T> extends BaseRefreshAndLoadView<T> {

    }
    interface Presenter<T> extends AbstractPresenter<View<T>> {
        void getOrder(OrderRequest orderRequest);
    }
}
