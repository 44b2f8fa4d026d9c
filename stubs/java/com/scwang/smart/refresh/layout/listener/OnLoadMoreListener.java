// Stand-in for SmartRefreshLayout (the served build needs the old support library): OnLoadMoreListener, hears a load-more at the end of the content.
package com.scwang.smart.refresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnLoadMoreListener {
    void onLoadMore(@NonNull RefreshLayout refreshLayout);
}
