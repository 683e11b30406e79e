/*
 * A ScrollView that takes over touch gestures from its children once the finger moves vertically
 * past the system touch slop, and reports each scroll offset change to an optional ScrollListener.
 * The down position is stored on ACTION_DOWN and compared on each ACTION_MOVE; horizontal movement
 * is not considered.
 */
package com.callefen.ecloudassistant.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.ViewConfiguration;
import android.widget.ScrollView;

/**
 * 滑动监听ScrollView, 使用scrollView.setOnMyScorllListener(ScrollListener listener)接口调用
 */

public class MyScrollview  extends ScrollView{


    public void setOnMyScorllListener(ScrollListener listener) {
        this.scrollListener = listener;
    }
    private ScrollListener scrollListener;


    /**
     * Scaled touch slop in pixels from ViewConfiguration, set by each constructor.
     */
    private int touchSlop;
    private int downX;
    private int downY;


    public MyScrollview(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        //设置不自动滑动到底部
        scrollTo(0,0);
    }

    public MyScrollview(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        //设置不自动滑动到底部
        scrollTo(0,0);
    }

    public MyScrollview(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        //设置不自动滑动到底部
        scrollTo(0,0);
    }
    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {

            case MotionEvent.ACTION_DOWN: {

                // Raw screen coordinates keep the measured distance correct even while the view
                // itself scrolls during the gesture.
                downX = (int) ev.getRawX();
                downY = (int) ev.getRawY();
                break;
            }
            case MotionEvent.ACTION_MOVE: {
                int moveY = (int) ev.getRawY();
                int dY = Math.abs(moveY - downY);
                //是否为竖直滚动
                if (dY > touchSlop) {
                    return true;
                }
                break;
            }
        }

        return super.onInterceptTouchEvent(ev);
    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        // l and t are the new scroll offsets; oldl and oldt are the previous ones.
        if (scrollListener != null)
            scrollListener.onScroll(this,l, t, oldl, oldt);
    }

    /**
     * 滑动监听回调接口
     */
    public interface ScrollListener {
        public void onScroll(MyScrollview myScrollview,int l, int t, int oldl, int oldt);
    }

}
