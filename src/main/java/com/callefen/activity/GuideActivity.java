/*
 * Shows the first-run guide as a three-page ViewPager under a colored status bar. onCreate
 * inflates the layout, binds viewPager, then feeds the guide fragments to it through
 * MyGuidePagerAdapter.
 */
package com.callefen.activity;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.app.AppCompatActivity;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.callefen.adapter.MyGuidePagerAdapter;
import com.callefen.ecloudassistant.R;
import com.callefen.fragment.GuideFragmentOne;
import com.callefen.fragment.GuideFragmentThree;
import com.callefen.fragment.GuideFragmentTwo;
import com.callefen.util.StatusBarHelper;

import java.util.ArrayList;

public class GuideActivity extends AppCompatActivity {

    Context context;
    private ArrayList<Fragment>fragments;

    @Bind(R.id.guide_viewpager)
    ViewPager viewPager;

    public GuideActivity() {
        this.context = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_guide);

        new StatusBarHelper(this).setStatusBarColor(R.color.colorWelcome);

        // Must come after setContentView, because binding looks the pager up in the inflated
        // layout; viewPager is null until this runs.
        ButterKnife.bind(this);

        fragments = new ArrayList<Fragment>();
        // List order is page order: GuideFragmentOne is page 0 and GuideFragmentThree is the last
        // page.
        fragments.add(new GuideFragmentOne());
        fragments.add(new GuideFragmentTwo());
        fragments.add(new GuideFragmentThree());

        viewPager.setAdapter(new MyGuidePagerAdapter(fragments, getSupportFragmentManager()));

    }
}
