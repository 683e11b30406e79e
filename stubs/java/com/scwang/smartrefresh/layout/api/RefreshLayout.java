/*
 * Stand-in for SmartRefreshLayout's RefreshLayout (not served here): the layout as the listeners
 * receive it.
 */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {
}
