/*
 * Callbacks a screen implements so callers can show or hide loading, show an error state and
 * display messages.
 */
package com.rentarel.anker.base.view;

/**
 * 接口基类，函数命名规则
 */
public interface BaseView {
    /*加载动画显示和隐藏*/
    void showLoading();
    void hiddenLoading();

    /*多状态布局，错误状态*/
    void showError();
    /*dialog显示，正在加载进度条*/
    void showDialog(String msg);
    void showErrorMsg(String msg);
    void showTip(String msg);
    void showCenterTip(String msg);
}
