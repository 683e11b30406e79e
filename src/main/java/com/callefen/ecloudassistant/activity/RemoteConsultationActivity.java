/*
 * Builds the remote consultation screen as three swipeable tabs. onCreate binds the views, then
 * initTabData fills a title list and a fragment list in the same order. setupViewPager then joins
 * the two lists through a MyViewPagerAdapter and opens the screen on the middle tab.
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
import com.callefen.ecloudassistant.fragment.ConsultationHistoryFragment;
import com.callefen.ecloudassistant.fragment.ConsultationMineFragment;
import com.callefen.ecloudassistant.fragment.ConsultationStartFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 远程会诊/Tab
 *
 */
public class RemoteConsultationActivity extends BaseActivity {
    @BindView(R.id.activity_remote_consultation_tablayout)
    TabLayout tabLayout;
    @BindView(R.id.activity_remote_consultation_viewpager)
    ViewPager viewPager;
    /**
     * tabTitles and fragments are parallel lists: title i names fragment i.
     */
    private List<String> tabTitles;
    private List<Fragment> fragments;
    private MyViewPagerAdapter pagerAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_remote_consultation);
        ButterKnife.bind(this);
        setTitleBar(true, true, "远程会诊");
        initTabData();
        // setupViewPager needs initTabData to have run first, or the adapter would receive null
        // lists.
        setupViewPager();
    }

    private void initTabData(){
        tabTitles = new ArrayList<>();
        tabTitles.add("我的会诊");
        tabTitles.add("发起会诊");
        tabTitles.add("历史会诊");

        fragments = new ArrayList<>();
        fragments.add(new ConsultationMineFragment());
        fragments.add(new ConsultationStartFragment());
        fragments.add(new ConsultationHistoryFragment());
    }

    /**
     * TabLayout is linked before the pager has an adapter and picks the adapter up once it is set.
     * Passing 1 to setCurrentItem makes 发起会诊 the page shown first, scrolling there with animation.
     */
    public void setupViewPager(){
        //1、将TabLayout绑定ViewPager
        tabLayout.setupWithViewPager(viewPager);
        //2、ViewPager的adapter
        pagerAdapter = new MyViewPagerAdapter(getSupportFragmentManager(),fragments,tabTitles);
        //3、设置viewPager的adapter
        viewPager.setAdapter(pagerAdapter);
        //4、设置默认选中的页面
        viewPager.setCurrentItem(1, true);
    }

    public static void launch(Context context, Bundle extras){
        Intent intent = new Intent(context,RemoteConsultationActivity.class);
        context.startActivity(intent);
    }

}
