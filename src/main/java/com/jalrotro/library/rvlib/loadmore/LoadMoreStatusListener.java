package com.jalrotro.library.rvlib.loadmore;

/**
 * 加载更多时状态监听接口
 */
public interface LoadMoreStatusListener {

    /**
     * 上拉加载更多的View显示状态
     */
    void onLoading();// 加载更多

    //停止显示状态
    void hideProgress();

    /**
     * In the default view this also hides the progress indicator.
     */
    void showNoMore();// 没有更多

    //初始状态
    void onReset();//恢复正常
}
