/*
 * Pairs a map view with its presenter: the presenter turns an address into coordinates, or
 * coordinates into a place name, and reports back through the view callbacks.
 */
package com.rentarel.anker.mvp;

import com.rentarel.anker.base.presenter.AbstractPresenter;
import com.rentarel.anker.base.view.BaseView;

public interface MapContract {
    interface View extends BaseView{
        void setPosition(double x, double y);//设置地图位置
        void marker(double x, double y);//地图绘制
        void setLocationString(String string);//设置位置信息
    }
    interface Presenter extends AbstractPresenter<View>{
        void addressToLocation(String address);
        void locationToAddress(String x,String y);
    }
}
