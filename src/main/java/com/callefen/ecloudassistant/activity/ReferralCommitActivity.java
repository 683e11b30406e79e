/*
 * Shows the referral application screen: five tappable fields that open pickers, plus three
 * swipeable tabs of application content. onCreate binds the views, fills the four option lists,
 * then builds the tabs. loadOptions must run before any tap, because onClick copies one of those
 * lists into the shared selectedItems list and passes it, with the tapped TextView, to
 * PickerDialogs. The birthday field opens a time picker instead and receives no option list.
 */
package com.callefen.ecloudassistant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.activity.base.BaseActivity;
import com.callefen.ecloudassistant.adapter.MyViewPagerAdapter;
import com.callefen.ecloudassistant.fragment.ApplyMedicalFragment;
import com.callefen.ecloudassistant.fragment.ApplyMedicalTechFragment;
import com.callefen.ecloudassistant.fragment.ApplySurgicaFragment;
import com.callefen.ecloudassistant.utils.PickerDialogs;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 转诊申请
 *
 */
public class ReferralCommitActivity extends BaseActivity {
    private Context context = this;
    @BindView(R.id.activity_referral_commit_tv_birthday)
    TextView tvBirthday;
    @BindView(R.id.activity_referral_commit_tv_sex)
    TextView tvSex;
    @BindView(R.id.activity_referral_commit_tv_before_depart)
    TextView tvBeforeDepart;
    @BindView(R.id.activity_referral_commit_tv_hos_category)
    TextView tvHosCategory;
    @BindView(R.id.activity_referral_commit_tv_referral_way)
    TextView tvReferralWay;
    @BindView(R.id.activity_referral_commit_tablayout)
    TabLayout tabLayout;
    @BindView(R.id.activity_referral_commit_viewpager)
    ViewPager viewPager;
    //记录点击的是哪个TextView
    private TextView selectedTextView;
    /**
     * One reusable list is passed to every options picker. onClick empties it and refills it on
     * each tap.
     */
    private List<String> selectedItems = new ArrayList<>();
    /**
     * loadOptions fills these once; until it runs they are null. onClick therefore depends on
     * onCreate having called loadOptions first.
     */
    private List<String> sexOptions,departmentOptions,hosCategoryOptions,referralWayOptions;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_referral_commit);
        // Binding must come before setupApplyTabs, because that method uses tabLayout and
        // viewPager, which stay null until bind assigns them.
        ButterKnife.bind(this);
        setTitleBar(true, true, "转诊申请");
        loadOptions();
        setupApplyTabs();
    }

    /**
     * 申请内容：医疗、医技、手术
     */
    private void setupApplyTabs() {
        List<Fragment> fragments = new ArrayList<>();
        fragments.add(new ApplyMedicalFragment());
        fragments.add(new ApplyMedicalTechFragment());
        fragments.add(new ApplySurgicaFragment());
        // The tabs are attached before the pager has an adapter. TabLayout picks up the adapter
        // once it is set on the pager and builds the tabs from it.
        tabLayout.setupWithViewPager(viewPager);
        // The fragment at position i pairs with title i, so the order of the three fragments must
        // match 医疗, 医技, 手术.
        viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager(), fragments, Arrays.asList("医疗", "医技", "手术")));
    }

    public static void launch(Context context, Bundle extras){
        context.startActivity(new Intent(context,ReferralCommitActivity.class));
    }

    @OnClick(value = {R.id.activity_referral_commit_tv_birthday,
            R.id.activity_referral_commit_tv_sex,
            R.id.activity_referral_commit_tv_before_depart,
            R.id.activity_referral_commit_tv_hos_category,
            R.id.activity_referral_commit_tv_referral_way})
    public void onClick(View v){
        //每次点击时清空一次，点击进来，就添加对应数据
        selectedItems.clear();
        // Clicks reach this method only from the five ids listed in @OnClick. Each branch records
        // the tapped view and opens the matching picker.
        switch (v.getId()){
            case R.id.activity_referral_commit_tv_birthday:
                //出生日期
                selectedTextView = tvBirthday;
                // The time picker receives no option list, so selectedItems stays empty after the
                // clear above.
                PickerDialogs.showTimePicker(this, tvBirthday);
                break;
            case R.id.activity_referral_commit_tv_sex:
                //性别
                selectedTextView = tvSex;
                // Example: tapping sex leaves selectedItems as [男, 女]. A later tap on referral way
                // clears it first, giving [接受医院接诊] instead of three entries.
                selectedItems.addAll(sexOptions);
                PickerDialogs.showOptionsPicker(this, selectedTextView, selectedItems);
                break;
            case R.id.activity_referral_commit_tv_before_depart:
                //病前科别
                selectedTextView = tvBeforeDepart;
                selectedItems.addAll(departmentOptions);
                PickerDialogs.showOptionsPicker(this, selectedTextView, selectedItems);
                break;
            case R.id.activity_referral_commit_tv_hos_category:
                //医院等级
                selectedTextView = tvHosCategory;
                selectedItems.addAll(hosCategoryOptions);
                PickerDialogs.showOptionsPicker(this, selectedTextView, selectedItems);
                break;
            case R.id.activity_referral_commit_tv_referral_way:
                //转诊途径
                selectedTextView = tvReferralWay;
                selectedItems.addAll(referralWayOptions);
                PickerDialogs.showOptionsPicker(this, selectedTextView, selectedItems);
                break;
        }
    }

    /**
     * Each list is created anew with new ArrayList, so calling this again replaces the options
     * rather than appending to them.
     */
    private void loadOptions(){
        //1、性别
        sexOptions = new ArrayList<>();
        sexOptions.add("男");
        sexOptions.add("女");

        //2、病前科别
        departmentOptions = new ArrayList<>();
        departmentOptions.add("急诊科");
        departmentOptions.add("心脏科");
        departmentOptions.add("骨科");
        departmentOptions.add("妇产科");
        departmentOptions.add("呼吸科");

        //3、医院等级
        hosCategoryOptions = new ArrayList<>();
        hosCategoryOptions.add("市级（三甲）");
        hosCategoryOptions.add("市级（二乙）");
        hosCategoryOptions.add("市级（二甲）");
        hosCategoryOptions.add("市级（二丙）");

        //4、转诊途径
        referralWayOptions = new ArrayList<>();
        // There is a single referral way, so its picker offers one entry.
        referralWayOptions.add("接受医院接诊");
    }
}
