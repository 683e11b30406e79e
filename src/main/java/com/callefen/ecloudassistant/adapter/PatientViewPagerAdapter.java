/*
 * Supplies fragments to a ViewPager from a list and tab titles from an array at the same index.
 * The page count is the list size, so the array must be at least that long; pages keep
 * FragmentPagerAdapter's default destroy behaviour.
 */
package com.callefen.ecloudassistant.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class PatientViewPagerAdapter extends FragmentPagerAdapter {
    public PatientViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] titles) {
        super(fm);
        this.fragments = fragments;
        this.titles = titles;
    }

    //所含的Fragment的集合
    private List<Fragment> fragments;
    //标题
    private String[] titles;

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * 这个方法用来显示tab上面的名字
     */
    @Override
    public CharSequence getPageTitle(int position) {
        // An array shorter than the fragment list makes this throw ArrayIndexOutOfBoundsException.
        return titles[position];
    }

}
