package com.rentarel.anker.base.view;

import java.util.List;

/**
 * 接口基类，函数命名规则
 */
public interface BaseRefreshAndLoadView<T> extends BaseView{
    /*刷新数据*/
    void replaceData(List<T> data);
    /*旧数据无变化，加载更多*/
    void addData( List<T> data);
    /*完成刷新*/
    void completeRefresh();
    /*完成加载*/
    void completeLoadMore();
    /*允许加载更多*/
    void enableLoadMore(boolean isEnable);
}
