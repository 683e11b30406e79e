/*
 * Stand-in for SmartRefreshLayout (not served here): a vertical layout around the list. A pull down
 * at the top of the list starts a refresh and a pull up at its end a load-more; each calls its
 * listener and shows the header or footer until finishRefresh or finishLoadMore ends it.
 */
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends LinearLayout implements RefreshLayout {

    private View content;
    private TextView header;
    private TextView footer;
    private OnRefreshListener refreshListener;
    private OnLoadMoreListener loadMoreListener;
    private boolean enableRefresh = true;
    private boolean refreshing;
    private boolean loading;
    private boolean noMoreData;
    private float downY;
    private final int pullDistance;

    private final Runnable endLoadMore = new Runnable() {
        @Override
        public void run() {
            loading = false;
            if (footer != null) {
                footer.setText(noMoreData ? ClassicsFooter.REFRESH_FOOTER_NOTHING : ClassicsFooter.REFRESH_FOOTER_FINISH);
                footer.setVisibility(noMoreData ? VISIBLE : GONE);
            }
        }
    };

    public SmartRefreshLayout(Context context) {
        this(context, null);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        pullDistance = ViewConfiguration.get(context).getScaledTouchSlop() * 3;
    }

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        // The list takes the room that the header and footer leave.
        if (content == null && child != header && child != footer) {
            content = child;
            child.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, 0, 1));
        }
    }

    public void setRefreshHeader(ClassicsHeader header) {
        this.header = header;
        header.setVisibility(GONE);
        addView(header, 0, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setRefreshFooter(ClassicsFooter footer) {
        this.footer = footer;
        footer.setVisibility(GONE);
        addView(footer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        refreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        loadMoreListener = listener;
    }

    public void setEnableRefresh(boolean enabled) {
        enableRefresh = enabled;
    }

    /** A new refresh starts from the first page, so it clears this again. */
    public void setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        if (!loading) {
            endLoadMore.run();
        }
    }

    public void autoRefresh() {
        if (refreshing || loading) {
            return;
        }
        refreshing = true;
        setNoMoreData(false);
        if (header != null) {
            header.setVisibility(VISIBLE);
        }
        if (refreshListener != null) {
            // In this stub the listener runs at once, whereas the library first animates the
            // header down and then calls onRefresh.
            refreshListener.onRefresh(this);
        }
    }

    public void finishRefresh() {
        refreshing = false;
        if (header != null) {
            // The header disappears at once here, with none of the library's closing animation.
            header.setVisibility(GONE);
        }
    }

    public void finishLoadMore() {
        endLoadMore.run();
    }

    public void finishLoadMore(int delayed) {
        postDelayed(endLoadMore, delayed);
    }

    private void loadMore() {
        if (refreshing || loading || noMoreData) {
            return;
        }
        loading = true;
        if (footer != null) {
            footer.setText("正在加载...");
            footer.setVisibility(VISIBLE);
        }
        loadMoreListener.onLoadMore(this);
    }

    /** 1 for a pull down at the top of the list, -1 for a pull up at its end, else 0. */
    private int pull(float dy) {
        if (content == null) {
            return 0;
        }
        if (dy > pullDistance && enableRefresh && refreshListener != null && !content.canScrollVertically(-1)) {
            return 1;
        }
        if (dy < -pullDistance && loadMoreListener != null && !content.canScrollVertically(1)) {
            return -1;
        }
        return 0;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        }
        return event.getActionMasked() == MotionEvent.ACTION_MOVE && pull(event.getY() - downY) != 0;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int pull = pull(event.getY() - downY);
            if (pull > 0) {
                autoRefresh();
            } else if (pull < 0) {
                loadMore();
            }
        }
        return true;
    }
}
