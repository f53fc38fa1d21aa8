/*
 * Contract for screens that show loading, empty and error overlays. Callers report progress
 * through setLoadingState with one of four states, set the empty text and the overlay placement,
 * and receive clicks through the two hooks.
 */
package com.valdelio.ebooksystem.ui.loading;

/**
 * 用于通知加载的状态
 */

public interface LoadingControl {

    enum LoadingState {START, SUCCESS, EMPTY, ERROR}

    /**
     * @param emptyMessage 加载空白时显示的信息
     */
    void setEmptyMessage(String emptyMessage);

    void setErrorMsg(String msg);

    void setLoadingState(LoadingState currentState);

    /**
     * 当加载空白时的点击事件，由子类Activity/Fragment实现
     */
    void onEmptyViewClick();

    /**
     * 当加载失败时的点击事件，由子类Activity/Fragment实现
     */
    void onErrorViewClick();

    /**
     * 如果需要将加载的View显示在某个特定View之下，调用本方法
     *
     * @param viewId 要置于加载View之上的View
     */
    void setBelowLayoutId(int viewId);
}
