/*
 * Builds one centered, black, 24-size TextView per title for a ViewPager, adding it to the
 * container on creation and removing it on destroy. The view object itself is the page key.
 * getItemPosition looks up the view's text in the current list, so after the titles change, pages
 * whose title is gone are dropped.
 */
package com.callefen.ecloudassistant.adapter;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

public class ExamplePagerAdapter extends PagerAdapter {

    private List<String> titles;

    public ExamplePagerAdapter(List<String> titles) {
        this.titles = titles;
    }

    @Override
    public int getCount() {
        // A null list counts as zero pages instead of throwing.
        return titles == null ? 0 : titles.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        TextView textView = new TextView(container.getContext());
        textView.setText(titles.get(position));
        textView.setGravity(Gravity.CENTER);
        textView.setTextColor(Color.BLACK);
        textView.setTextSize(24);
        container.addView(textView);
        return textView;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }

    @Override
    public int getItemPosition(Object object) {
        String title = ((TextView)object).getText().toString();
        // When two titles are equal, indexOf returns the first one, so both pages report that
        // position.
        int index = titles.indexOf(title);
        if (index < 0){
            // POSITION_NONE tells the pager that this page's title no longer exists, so the pager
            // removes that page.
            return POSITION_NONE;
        }
        return index;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
