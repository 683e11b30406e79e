/*
 * A two-tab screen that pairs a registration fragment and an application fragment in a ViewPager
 * under a TabLayout. Its title-bar right action opens ReferralCommitActivity. initData must run
 * before setupViewPager because the adapter is built from the fragment and title lists.
 */
package com.callefen.ecloudassistant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.activity.base.BaseActivity;
import com.callefen.ecloudassistant.adapter.MyViewPagerAdapter;
import com.callefen.ecloudassistant.fragment.ReferralApplicateFragment;
import com.callefen.ecloudassistant.fragment.ReferralRegistFragment;

import java.util.ArrayList;
import java.util.List;

public class TwowayReferralActivity extends BaseActivity implements BaseActivity.OnRightClickListener {

    @BindView(R.id.activity_twoway_referral_tablayout)
    TabLayout tabLayout;
    @BindView(R.id.activity_twoway_referral_viewpager)
    ViewPager viewPager;
    private MyViewPagerAdapter viewPagerAdapter;
    private List<String> tabTitles;
    private List<Fragment> fragments;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_twoway_referral);
        ButterKnife.bind(this);

        //标题栏
        setTitleBar(true, true, "双向转诊");
        setOnRightClickListener(this);
        setRightText("转诊申请");

        initData();
        setupViewPager();
    }

    private void initData() {

        //tablayout
        tabTitles = new ArrayList<>();
        tabTitles.add("转诊登记");
        tabTitles.add("转诊申请");

        //viewpager set fragments
        fragments = new ArrayList<>();
        fragments.add(new ReferralRegistFragment());
        fragments.add(new ReferralApplicateFragment());
    }

    /**
     * 设置viewpager
     */
    public void setupViewPager() {
        // Links the tabs to the pager; the adapter is attached afterwards and supplies the pages.
        tabLayout.setupWithViewPager(viewPager);
        // getSupportFragmentManager is used because the pages are support-library fragments.
        viewPagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewPager.setAdapter(viewPagerAdapter);
    }


    /**
     * 双向转诊入口
     */
    public static void start(Context context, Bundle extras) {
        // The extras argument is not put on the intent, so the screen always opens with none.
        Intent intent = new Intent(context, TwowayReferralActivity.class);
        context.startActivity(intent);
    }

    /**
     * 转诊申请
     */
    @Override
    public void onRightClick() {
        ReferralCommitActivity.launch(this, null);
    }
}
