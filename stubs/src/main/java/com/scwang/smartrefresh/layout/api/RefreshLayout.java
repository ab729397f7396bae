// Stand-in for SmartRefreshLayout 1.0.x (com.scwang.smartrefresh.layout), which no registry serves.
package com.scwang.smartrefresh.layout.api;

/**
 * The refresh container as its listeners see it.
 */
public interface RefreshLayout {

    void autoRefresh();

    /** ends the refresh now */
    void finishRefresh();

    /** ends the refresh after the delay (ms); it stays refreshing until then */
    void finishRefresh(int delayed);

    void finishLoadmore();

    void finishLoadmore(int delayed);

    /** true: no more data, so pulling up no longer loads more */
    void setLoadmoreFinished(boolean finished);

    boolean isRefreshing();

    boolean isLoading();
}
