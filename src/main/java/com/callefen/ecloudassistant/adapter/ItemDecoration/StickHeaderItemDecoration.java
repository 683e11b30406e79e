/*
 * Draws group title bars in a vertical RecyclerView from GroupInfo that the provider returns per
 * adapter position. getItemOffsets reserves headerHeight above each group's first row and 1 pixel
 * below non-last rows when divider is on. onDrawOver then paints the titles and lines into that
 * space over the rows. With sticky, the title for the first attached child is pinned at the top
 * and pushed up by its group's last row.
 */
package com.callefen.ecloudassistant.adapter.ItemDecoration;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.callefen.ecloudassistant.entity.GroupInfo;

/**
 * Draws a title bar above the first row of each group that the provider names. With sticky, the
 * title of the group at the top stays there until the next group's title pushes it up; with
 * divider, a line is drawn between the rows of a group.
 */
public class StickHeaderItemDecoration extends RecyclerView.ItemDecoration {

    private GroupInfoProvider provider;
    private boolean sticky;
    private boolean divider;
    private int headerHeight;
    private int textPadding;
    private Paint backgroundPaint = new Paint();
    private Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint linePaint = new Paint();

    public StickHeaderItemDecoration(Context context, GroupInfoProvider provider, boolean sticky, boolean divider) {
        this.provider = provider;
        this.sticky = sticky;
        this.divider = divider;
        // Sizes scale by screen density: at density 2, headerHeight is 60 px, textPadding 24 px
        // and text 28 px.
        float density = context.getResources().getDisplayMetrics().density;
        headerHeight = (int) (30 * density);
        textPadding = (int) (12 * density);
        backgroundPaint.setColor(Color.parseColor("#EEEEEE"));
        textPaint.setColor(Color.parseColor("#424242"));
        textPaint.setTextSize(14 * density);
        linePaint.setColor(Color.parseColor("#E0E0E0"));
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        if (position == RecyclerView.NO_POSITION) {
            return;
        }
        GroupInfo info = provider.getGroupInfo(position);
        // A header row gets headerHeight of space above it; with divider on, each row except a
        // group's last gets 1 px below for the line.
        outRect.set(0, info.isHeader() ? headerHeight : 0, 0, divider && !info.isFooter() ? 1 : 0);
    }

    @Override
    public void onDrawOver(Canvas c, RecyclerView parent, RecyclerView.State state) {
        int left = parent.getPaddingLeft();
        int right = parent.getWidth() - parent.getPaddingRight();
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (position == RecyclerView.NO_POSITION) {
                continue;
            }
            GroupInfo info = provider.getGroupInfo(position);
            if (divider && !info.isFooter()) {
                c.drawRect(left, child.getBottom(), right, child.getBottom() + 1, linePaint);
            }
            // Only the first attached child draws the pinned title: bottom is max(headerHeight,
            // top), so a row with top 100 draws its title at 40..100, but once top falls below 60
            // the title stays at 0..60.
            if (sticky && i == 0) {
                int bottom = Math.max(headerHeight, child.getTop());
                // When that first row is the group's last and its bottom (say 45) is above the
                // pinned bottom, the title follows it to -15..45, sliding off as the next group
                // arrives.
                if (info.isFooter() && child.getBottom() < bottom) {
                    bottom = child.getBottom();
                }
                drawHeader(c, info.getTitle(), left, right, bottom);
            } else if (info.isHeader()) {
                drawHeader(c, info.getTitle(), left, right, child.getTop());
            }
        }
    }

    private void drawHeader(Canvas c, String title, int left, int right, int bottom) {
        c.drawRect(left, bottom - headerHeight, right, bottom, backgroundPaint);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        // The baseline centres the text: with bottom 60, height 60, ascent -26 and descent 7, it
        // is 30 - (-19)/2 = 39.5.
        float baseline = bottom - headerHeight / 2f - (fm.ascent + fm.descent) / 2;
        c.drawText(title == null ? "" : title, left + textPadding, baseline, textPaint);
    }

    public interface GroupInfoProvider {
        GroupInfo getGroupInfo(int position);
    }
}
