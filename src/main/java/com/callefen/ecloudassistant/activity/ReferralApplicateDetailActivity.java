/*
 * Shows a referral detail form made of three RecyclerViews filled with generated rows, and
 * collapses the bottom bar while the soft keyboard is open. initData fills three lists of HashMap
 * rows and sets the keyboard threshold from the screen height. initAdapters then gives each list
 * its own ReferralApplicateDetailAdapter. From onResume on, the root layout reports size changes
 * to onLayoutChange, which compares the old and new bottom edges against the threshold to collapse
 * or restore the bottom bar.
 */
package com.callefen.ecloudassistant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.activity.base.BaseActivity;
import com.callefen.ecloudassistant.adapter.ReferralApplicateDetailAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReferralApplicateDetailActivity extends BaseActivity implements View.OnLayoutChangeListener{
    /**
     * Read in initData and stays 0 until then.
     */
    private int screenHeight = 0;//屏幕的高度
    /**
     * A third of the screen height. A change in the root's bottom edge larger than this is taken
     * as the keyboard opening or closing.
     */
    private int swipeThreshold = 0;// 软键盘弹出的临界值
    @BindView(R.id.activity_referral_applicate_detail_root) RelativeLayout mRootView;
    @BindView(R.id.refreeal_applicate_detail_rv_grid) RecyclerView rvGridLayout;
    @BindView(R.id.refreeal_applicate_detail_rv_list_one) RecyclerView rvListOne;
    @BindView(R.id.refreeal_applicate_detail_rv_list_two) RecyclerView rvListTwo;
    @BindView(R.id.activity_referral_applicate_detail_ll_bottom) LinearLayout layoutBottom;
    private List<HashMap<String,Object>> gridItems = new ArrayList<>();
    private List<HashMap<String,Object>> listOneItems = new ArrayList<>();
    private List<HashMap<String,Object>> listTwoItems = new ArrayList<>();
    private ReferralApplicateDetailAdapter gridAdapter;
    private ReferralApplicateDetailAdapter listOneAdapter;
    private ReferralApplicateDetailAdapter listTwoAdapter;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral_applicate_detail);
        ButterKnife.bind(this);
        setTitleBar(true, true, "双向转诊");
        initData();
        initAdapters();
    }
    private void initData(){
        //获取屏幕的高度，初始化软键盘弹出的临界值
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();
        // Example: a 1920 px screen gives a threshold of 640.
        swipeThreshold = screenHeight / 3;
        for (int i=0;i<11;i++){
            HashMap<String,Object> map = new HashMap<>();
            map.put("item_text","心血管疾病-先天"+i);
            // Each grid row starts unchecked, and this key holds a Boolean.
            map.put("item_isChecked",false);//item是否被选中标志位
            gridItems.add(map);
        }
        for (int i=0;i<20;i++){
            HashMap<String,Object> map = new HashMap<>();
            // Only rows 0 to 2 get item_type 0; rows 3 to 19 get 1.
            if (i==0||i==1||i==2){
                map.put("item_type",0);
            }else {
                map.put("item_type",1);
            }
            map.put("item_text","血红蛋白Hb(g/L)"+i) ;
            // Starts as an empty string rather than being absent from the map.
            map.put("item_value","");
            listOneItems.add(map);
        }
        for (int i=0;i<7;i++){
            HashMap<String,Object> map = new HashMap<>();
            map.put("item_text","毛细血管充盈时间(s)"+i);
            map.put("item_value","");
            listTwoItems.add(map);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // 监听根布局的变化
        mRootView.addOnLayoutChangeListener(this);
    }

    private void initAdapters(){
        // None of the three lists takes part in nested scrolling with a scrolling parent.
        rvGridLayout.setNestedScrollingEnabled(false);
        rvListOne.setNestedScrollingEnabled(false);
        rvListTwo.setNestedScrollingEnabled(false);
        // Each adapter gets its own list, its own item layout and a distinct trailing number: 0, 1
        // or 2.
        gridAdapter = new ReferralApplicateDetailAdapter(this,gridItems,R.layout.item_referral_applicate_detail_grid,0);
        // Two columns, so the 11 grid rows take six lines and the last line holds one item.
        rvGridLayout.setLayoutManager(new GridLayoutManager(this,2));
        rvGridLayout.setAdapter(gridAdapter);
        rvListOne.setLayoutManager(new LinearLayoutManager(this));
        listOneAdapter = new ReferralApplicateDetailAdapter(this,listOneItems,R.layout.item_referral_applicate_detail_list_one,1);
        rvListOne.setAdapter(listOneAdapter);
        rvListTwo.setLayoutManager(new LinearLayoutManager(this));
        listTwoAdapter = new ReferralApplicateDetailAdapter(this,listTwoItems,R.layout.item_referral_applicate_detail_list_two,2);
        rvListTwo.setAdapter(listTwoAdapter);
    }


    public static void start(Context context, Bundle bundle) {
        Intent i = new Intent(context, ReferralApplicateDetailActivity.class);
        context.startActivity(i);
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        /*
            bottom<oldBottom说明键盘被弹出
            用底部变化的高度来判断当前是否软键盘弹起来了
        */
        if(oldBottom != 0 && bottom != 0 && (oldBottom - bottom) > swipeThreshold){
            //软键盘弹起，将底部布局的高度设为0

            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, 0);
            // New params replace the old ones entirely, so the bottom alignment has to be added
            // again each time.
            param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutBottom.setLayoutParams(param);

        }else if (oldBottom != 0 && bottom != 0 &&(bottom - oldBottom) > swipeThreshold){
            //软键盘关闭，恢复底部布局的高度

            RelativeLayout.LayoutParams param = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT, (int) getResources().getDimension(R.dimen.x100));
            param.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutBottom.setLayoutParams(param);
        }
    }
}
