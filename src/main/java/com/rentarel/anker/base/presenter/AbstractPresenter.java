/*
 * Presenter contract: attachView binds a BaseView subtype, detachView releases it.
 */
package com.rentarel.anker.base.presenter;

import com.rentarel.anker.base.view.BaseView;

public interface AbstractPresenter<T extends BaseView> {
    void attachView(T view);
    void detachView();
}
