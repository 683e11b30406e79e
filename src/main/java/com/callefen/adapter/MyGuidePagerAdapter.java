/*
 * Feeds the guide pages to a ViewPager. The page count comes from the size of the list passed in,
 * while each page fragment is created by position as one of three guide fragments.
 * FragmentPagerAdapter keeps created fragments in the FragmentManager, so getItem runs only the
 * first time a position is needed.
 */
package com.callefen.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.ViewGroup;

import com.callefen.fragment.GuideFragmentOne;
import com.callefen.fragment.GuideFragmentThree;
import com.callefen.fragment.GuideFragmentTwo;

import java.util.ArrayList;

/**
 * 引导页面Fragment的Adapter
 */
public class MyGuidePagerAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;

    public MyGuidePagerAdapter(ArrayList<Fragment> fragments, FragmentManager fm) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        // Positions 0, 1 and 2 map in turn to the first, second and third guide fragment. Any
        // other position leaves the result null.
        Fragment fragment = null;

        switch (position) {
            case 0:
                fragment = new GuideFragmentOne();
                break;
            case 1:
                fragment = new GuideFragmentTwo();
                break;
            case 2:
                fragment = new GuideFragmentThree();
                break;
            default:
                break;
        }

        return fragment;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    /**
     * Both overrides delegate to FragmentPagerAdapter, which attaches a fragment when it is
     * instantiated and detaches it, without destroying it, when it is destroyed.
     */
    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        return super.instantiateItem(container, position);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        super.destroyItem(container, position, object);
    }

}
