/*
 * Feeds a ViewPager: page i shows the Fragment at index i of fragments and uses titles[i] as its
 * tab title. Both collections therefore need one entry per page in the same order, and getCount
 * reads only fragments.
 */
package com.callefen.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class MyTitleFragmentAdapter extends FragmentPagerAdapter {

    private List<Fragment> fragments; //ViewPager对应的Fragment集合
    private String[] titles;  //顶部tablayout对应的Fragment的title集合

    protected MyTitleFragmentAdapter() {
        super(null);
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
