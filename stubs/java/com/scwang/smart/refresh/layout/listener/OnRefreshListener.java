// Stand-in for SmartRefreshLayout (the served build needs the old support library): OnRefreshListener, hears a pull-down refresh.
package com.scwang.smart.refresh.layout.listener;

import androidx.annotation.NonNull;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public interface OnRefreshListener {
    void onRefresh(@NonNull RefreshLayout refreshLayout);
}
