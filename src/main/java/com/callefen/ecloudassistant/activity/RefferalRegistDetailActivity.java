/*
 * Presents the two-way referral detail form as eight RecyclerView sections, each fed by a list of
 * HashMap rows built from a string-array resource. onCreate binds the views, runs initData to fill
 * the row lists and the keyboard threshold, then setupRecyclerViews gives each list its own
 * ReferralRegistDetailAdapter with a layout and a trailing number. From onResume on, the root view
 * reports layout changes to onLayoutChange. That method collapses the bottom bar when the root
 * shrinks by more than a third of the screen height, and restores it when the root grows back by
 * the same margin.
 */
package com.callefen.ecloudassistant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.activity.base.BaseActivity;
import com.callefen.ecloudassistant.adapter.ReferralRegistDetailAdapter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 双向转诊
 *
 */
public class RefferalRegistDetailActivity extends BaseActivity implements View.OnLayoutChangeListener {
    @BindView(R.id.activity_referral_regist_detail_root)
    RelativeLayout mRootView;
    @BindView(R.id.activity_referral_regist_detail_ll_bottom)
    LinearLayout layoutBottom;

    @BindView(R.id.refreeal_regist_detail_rv_list_life_sign)
    RecyclerView rvListLifeSign;
    /**
     * Each adapter pairs with the RecyclerView declared just above it and with the matching item
     * list declared further down.
     */
    private ReferralRegistDetailAdapter lifeSignAdapter;

    @BindView(R.id.refreeal_regist_detail_rv_list_physiology_params)
    RecyclerView rvListPhyParams;
    private ReferralRegistDetailAdapter phyParamsAdapter;

    @BindView(R.id.refreeal_regist_detail_rv_list_condition_assessment)
    RecyclerView rvListCondiAssess;
    private ReferralRegistDetailAdapter condiAssessAdapter;

    @BindView(R.id.refreeal_regist_detail_rv_list_intervention)
    RecyclerView rvListIntervention;
    private ReferralRegistDetailAdapter interventionAdapter;

    @BindView(R.id.refreeal_regist_detail_rv_list_adverse_event)
    RecyclerView rvListAdversevent;
    private ReferralRegistDetailAdapter adverseEventAdapter;

    @BindView(R.id.refreeal_regist_detail_rv_list_serious_bad_event)
    RecyclerView rvListSeriousBadEvent;
    private ReferralRegistDetailAdapter seriousBadEventAdapter;

    @BindView(R.id.refreeal_regist_detail_rv_grid_one)
    RecyclerView rvGridOne;
    private ReferralRegistDetailAdapter gridOneAdapter;

    @BindView(R.id.refreeal_regist_detail_rv_grid_two)
    RecyclerView rvGridTwo;
    private ReferralRegistDetailAdapter gridTwoAdapter;
    //键盘显示的阈值（也就是键盘最小的弹出高度）
    private int keyboardHeightThreshold = 0;
    //屏幕高度
    private int screenHeight = 0;

    /**
     * Every row stores its label under item_text. Value rows add item_value_one and
     * item_value_two, checkbox rows add item_isChecked, and some rows also carry item_type or
     * item_isHasEt. All value and flag strings start out empty.
     */
    private List<HashMap<String, Object>> lifeSignItems = new ArrayList<>();
    private List<HashMap<String, Object>> phyParamsItems = new ArrayList<>();
    private List<HashMap<String, Object>> condiAssessItems = new ArrayList<>();
    private List<HashMap<String, Object>> interventionItems = new ArrayList<>();
    private List<HashMap<String, Object>> adverseEventItems = new ArrayList<>();
    private List<HashMap<String, Object>> seriousBadEventItems = new ArrayList<>();
    private List<HashMap<String, Object>> gridOneItems = new ArrayList<>();
    private List<HashMap<String, Object>> gridTwoItems = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_refferal_regist_detail);
        ButterKnife.bind(this);
        setTitleBar(true, true, "双向转诊");
        // initData must run before setupRecyclerViews, because the adapters are built over the
        // lists it fills. It also sets the threshold before onResume registers the layout
        // listener.
        initData();
        setupRecyclerViews();
    }

    /**
     * 这里的数据非常规律，没有用到javabean，如果有需要就使用javabean
     */
    private void initData(){
        //1、获得监听软键盘弹出的阈值
        screenHeight = getWindowManager().getDefaultDisplay().getHeight();//屏幕高度
        // Example: a display 1920 pixels tall gives a threshold of 640, so the root must shrink by
        // more than 640 pixels to count as the keyboard opening.
        keyboardHeightThreshold = screenHeight/3;
        //2、初始化生命体征相关的listview数据
        String[] lifeSignTitle = getResources().getStringArray(R.array.lifeSignArray);
        // Each string in the array becomes one row, in array order. An empty array gives an empty
        // section.
        for (int i=0;i<lifeSignTitle.length;i++){
            HashMap<String, Object> map = new HashMap<>();
            map.put("item_text",lifeSignTitle[i]);
            map.put("item_value_one","");
            map.put("item_value_two","");
            lifeSignItems.add(map);
        }
        //3、生理指标和生化检查指标
        String[] phyParams = getResources().getStringArray(R.array.phyParamsArray);
        for (int i=0;i<phyParams.length;i++){
            HashMap<String, Object> map = new HashMap<>();
            map.put("item_text",phyParams[i]);
            map.put("item_value_one","");
            map.put("item_value_two","");
            phyParamsItems.add(map);
        }
        //4、病情评估
        String[] condiAssessTitle = getResources().getStringArray(R.array.condiAssessArray);
        for (int i=0;i<condiAssessTitle.length;i++){
            HashMap<String, Object> map = new HashMap<>();
            map.put("item_text",condiAssessTitle[i]);
            map.put("item_value_one","");
            map.put("item_value_two","");
            condiAssessItems.add(map);
        }
        //5、病情干预
        String[] interventionTitle = getResources().getStringArray(R.array.interventionArray);
        for (int i=0;i<interventionTitle.length;i++){
            HashMap<String, Object> map = new HashMap<>();
            // The last two rows get their own types. Example with five titles: indices 0 to 2 get
            // type 0, index 3 gets type 1 and index 4 gets type 2. With a single title, the
            // second-last test would need index -1, so that one row gets type 2.
            if (i==(interventionTitle.length-2)){
                //倒数第二个
                map.put("item_type",1);
                map.put("item_text",interventionTitle[i]);
            }else if (i==(interventionTitle.length-1)){
                //倒数第一个
                map.put("item_type",2);
                map.put("item_text",interventionTitle[i]);
            }else{
                map.put("item_type",0);
                map.put("item_text",interventionTitle[i]);
            }
            map.put("item_value_one","");
            map.put("item_value_two","");
            interventionItems.add(map);
        }
        //6、不良事件处理
        String[] adverseEventArray = getResources().getStringArray(R.array.adverseEventArray);
        for (int i=0;i<adverseEventArray.length;i++){
            HashMap<String, Object> map = new HashMap<>();
            map.put("item_text",adverseEventArray[i]);
            // The checked flag starts as an empty string, not a boolean.
            map.put("item_isChecked","");
            adverseEventItems.add(map);
        }
        //7、严重不良事件
        String[] seriousBadEventArray = getResources().getStringArray(R.array.seriouslyBadEventArray);
        for (int i=0;i<seriousBadEventArray.length;i++){
            HashMap<String, Object> map = new HashMap<>();
            map.put("item_text",seriousBadEventArray[i]);
            map.put("item_isChecked","");
            seriousBadEventItems.add(map);
        }
        //第一组网格，最后一项带输入框
        String[] gridOneArray = getResources().getStringArray(R.array.gridOneArray);
        for (int i=0;i<gridOneArray.length;i++){
            HashMap<String, Object> map = new HashMap<>();
            map.put("item_isChecked","");
            // Only the last row of grid one sets item_isHasEt to true; every other row sets it to
            // false. An empty array adds no rows at all.
            if (i==(gridOneArray.length-1)){
                map.put("item_isHasEt",true);
                map.put("item_text",gridOneArray[i]);
            }else{
                map.put("item_isHasEt",false);
                map.put("item_text",gridOneArray[i]);
            }
            gridOneItems.add(map);
        }
        //第二组网格
        String[] gridTwoArray = getResources().getStringArray(R.array.gridTwoArray);
        for (int i=0;i<gridTwoArray.length;i++){
            HashMap<String, Object> map = new HashMap<>();
            map.put("item_text",gridTwoArray[i]);
            map.put("item_isChecked","");
            gridTwoItems.add(map);
        }

    }

    @Override
    protected void onResume() {
        // By the time this runs, onCreate has set keyboardHeightThreshold, so the comparisons in
        // onLayoutChange use the real value and not 0.
        super.onResume();
        //软键盘弹出和收起的监听
        mRootView.addOnLayoutChangeListener(this);
    }

    private void setupRecyclerViews(){
        // Nested scrolling is turned off on all eight lists, so none of them takes part in nested
        // scrolling with a parent view.
        rvListLifeSign.setNestedScrollingEnabled(false);
        rvListPhyParams.setNestedScrollingEnabled(false);
        rvListCondiAssess.setNestedScrollingEnabled(false);
        rvListIntervention.setNestedScrollingEnabled(false);
        rvListAdversevent.setNestedScrollingEnabled(false);
        rvListSeriousBadEvent.setNestedScrollingEnabled(false);
        rvGridOne.setNestedScrollingEnabled(false);
        rvGridTwo.setNestedScrollingEnabled(false);

        //生命指征
        lifeSignAdapter = new ReferralRegistDetailAdapter(this,lifeSignItems, R.layout.item_referral_regist_detail_list_one, 1);
        // Every section uses a vertical LinearLayoutManager except the two grids further down.
        rvListLifeSign.setLayoutManager(new LinearLayoutManager(this));
        rvListLifeSign.setAdapter(lifeSignAdapter);

        //生理指标和生化检查指标
        phyParamsAdapter = new ReferralRegistDetailAdapter(this,phyParamsItems, R.layout.item_referral_regist_detail_list_two, 2);
        rvListPhyParams.setLayoutManager(new LinearLayoutManager(this));
        rvListPhyParams.setAdapter(phyParamsAdapter);

        //病情评估
        condiAssessAdapter = new ReferralRegistDetailAdapter(this,condiAssessItems, R.layout.item_referral_regist_detail_list_one, 3);
        rvListCondiAssess.setLayoutManager(new LinearLayoutManager(this));
        rvListCondiAssess.setAdapter(condiAssessAdapter);

        //病情干预
        interventionAdapter = new ReferralRegistDetailAdapter(this,interventionItems, R.layout.item_referral_regist_detail_list_intervention, 4);
        rvListIntervention.setLayoutManager(new LinearLayoutManager(this));
        rvListIntervention.setAdapter(interventionAdapter);

        //不良事件处理
        adverseEventAdapter = new ReferralRegistDetailAdapter(this,adverseEventItems, R.layout.item_referral_regist_detail_grid, 5);
        // Adverse events and serious events both use the grid item layout with the same trailing
        // number 5, but each is shown as a single-column vertical list.
        rvListAdversevent.setLayoutManager(new LinearLayoutManager(this));
        rvListAdversevent.setAdapter(adverseEventAdapter);

        //严重不良事件
        seriousBadEventAdapter = new ReferralRegistDetailAdapter(this,seriousBadEventItems, R.layout.item_referral_regist_detail_grid, 5);
        rvListSeriousBadEvent.setLayoutManager(new LinearLayoutManager(this));
        rvListSeriousBadEvent.setAdapter(seriousBadEventAdapter);

        //第一组网格
        gridOneAdapter = new ReferralRegistDetailAdapter(this,gridOneItems, R.layout.item_referral_regist_detail_grid, 6);
        // Two columns, filled row by row, so five items take three rows.
        rvGridOne.setLayoutManager(new GridLayoutManager(this,2));
        rvGridOne.setAdapter(gridOneAdapter);

        //第二组网格
        gridTwoAdapter = new ReferralRegistDetailAdapter(this,gridTwoItems, R.layout.item_referral_regist_detail_grid, 7);
        rvGridTwo.setLayoutManager(new GridLayoutManager(this,2));
        rvGridTwo.setAdapter(gridTwoAdapter);

    }

    /**
     * 外部跳转入口
     */
    public static void launch(Context context, Bundle extras){
        Intent intent = new Intent(context, RefferalRegistDetailActivity.class);
        context.startActivity(intent);
    }

    /**
     * 软键盘弹出和收起的监听
     */
    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop,
                               int oldRight, int oldBottom) {
        // Both bottoms must be non-zero, which skips a first layout pass where oldBottom is 0.
        // Example with threshold 640: bottom going from 1920 to 1100 drops by 820, so the bar
        // collapses. Going back from 1100 to 1920 grows by 820, so the bar is restored. Changes of
        // 640 or less do nothing.
        if ((oldBottom != 0) && (bottom != 0) && (oldBottom - bottom > keyboardHeightThreshold)) {
            //键盘弹出，需要将底部栏藏起来
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutBottom.setLayoutParams(layoutParams);
        } else if ((oldBottom != 0) && (bottom != 0) && (bottom - oldBottom > keyboardHeightThreshold)) {
            //键盘收起，需要将底部栏摆回去
            int height = (int) getResources().getDimension(R.dimen.x100);
            RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
            layoutBottom.setLayoutParams(layoutParams);
        }
    }

}
