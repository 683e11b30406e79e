package com.callefen.ecloudassistant.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * fragments and titles are never assigned, so getItem, getCount and getPageTitle throw if they are
 * called.
 */
public class PatientViewPagerAdapter extends FragmentPagerAdapter {
    protected PatientViewPagerAdapter() {
        // Passes a null FragmentManager to the superclass.
        super(null);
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
        return titles[position];
    }

}
