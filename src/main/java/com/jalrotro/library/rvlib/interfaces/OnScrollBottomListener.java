package com.jalrotro.library.rvlib.interfaces;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.Log;

/**
 * RecyclerView滚动到底部监听器，用于加载更多
 */

public abstract class OnScrollBottomListener extends RecyclerView.OnScrollListener {
    /**
     * Last adapter position seen on screen; written on every scroll and read when scrolling stops.
     */
    private int lastVisiblePosition;
    private int layoutManagerType;
    /**
     * One slot per span, allocated on the first staggered scroll and reused while the span count
     * stays the same.
     */
    private int[] lastPositions;
    private int scrollState = 0;

    /**
     * 滑动监听
     * RecyclerView 加載更多,onScrolled第三个参数dy>0表示向下滑动，<0 表示向上滑。dx > 0 表示向右滑动，dx <0 表示向左滑。
     */
    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        Log.i("onScrolled","dx="+dx+",dy="+dy);
        // The layout manager is read on every call, so replacing it on the RecyclerView takes
        // effect at the next scroll.
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();

        //1、判断布局管理器类型----Linear、Grid、Staggered
        if (layoutManager instanceof LinearLayoutManager) {//线性布局管理器
            layoutManagerType = 1;
        } else if (layoutManager instanceof GridLayoutManager) {//网格布局管理器
            layoutManagerType = 2;
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {//瀑布格式布局管理器
            layoutManagerType = 3;
        } else {//异常抛出
            // Any other layout manager fails here rather than leaving lastVisiblePosition stale.
            throw new RuntimeException("Unsupported LayoutManager used. Valid ones are LinearLayoutManager, GridLayoutManager and StaggeredGridLayoutManager");
        }

        //2、判断当前屏幕显示视图的最后一条视图的position
        switch (layoutManagerType) {
            case 1:
                lastVisiblePosition = ((LinearLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            case 2:
                lastVisiblePosition = ((GridLayoutManager) layoutManager).findLastVisibleItemPosition();
                break;
            case 3:
                StaggeredGridLayoutManager staggeredGridLayoutManager = (StaggeredGridLayoutManager) layoutManager;
                if (lastPositions == null || lastPositions.length != staggeredGridLayoutManager.getSpanCount()) {
                    // Sized to the span count, and sized again when the span count changes.
                    lastPositions = new int[staggeredGridLayoutManager.getSpanCount()];
                }
                staggeredGridLayoutManager.findLastVisibleItemPositions(lastPositions);
                // Staggered spans end at different positions and the furthest one decides, e.g.
                // spans ending at 17 and 19 give 19.
                lastVisiblePosition = findMaxPosition(lastPositions);
                break;
        }
    }

    /**
     * 当不滑动时
     * 视图可继续加载 - 判断依据：当前有子项视图 && 停止滑动 && 显示窗口最后一项位置 >= 适配器子项总数-1
     */
    @Override
    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        super.onScrollStateChanged(recyclerView, newState);
        scrollState = newState;
        RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
        int visibleItemCount = layoutManager.getChildCount();//可见的item个数
        int totalItemCount = layoutManager.getItemCount();
        // Fires only when scrolling settles to idle, children are attached and the last visible
        // position reaches the final item; with 20 items, position 19 triggers it. An empty list
        // never triggers because the child count is 0.
        if (visibleItemCount > 0 && scrollState == RecyclerView.SCROLL_STATE_IDLE && lastVisiblePosition >= totalItemCount - 1) {
            onLoadMore();
        }
    }

    /**
     * 视图可继续加载-抽象方法
     */
    public abstract void onLoadMore();

    /**
     * 在瀑布布局时，取出最后所有显示子项中最后一项位置
     */
    private int findMaxPosition(int[] lastPositions) {
        // Starts from the first span, so the array must hold at least one entry.
        int maxPosition = lastPositions[0];
        for (int i : lastPositions) {
            if (i > maxPosition) {
                maxPosition = i;
            }
        }
        return maxPosition;
    }
}
