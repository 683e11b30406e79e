/*
 * Feeds a fixed list of fragments to a ViewPager and pairs each page with the tab title at the
 * same index. The page count comes from the fragment list only, so the titles list needs at least
 * as many entries.
 */
package com.callefen.ecloudassistant.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import java.util.List;

public class MyViewPagerAdapter extends FragmentPagerAdapter {

    //所含的Fragment的集合
    private List<Fragment> fragments;
    private List<String> titles;

    public MyViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, List<String> titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Delegates to FragmentPagerAdapter, which reuses a fragment already attached for this
        // position instead of calling getItem again.
        return super.instantiateItem(container, position);
    }


    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // Only the fragment list sets the count; a shorter titles list makes getPageTitle throw
        // IndexOutOfBoundsException for the extra pages.
        return fragments.size();
    }

    /**
     * 这个方法用来显示tab上面的名字
     */
    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // 不调用super，Fragment不会被销毁
    }
}
