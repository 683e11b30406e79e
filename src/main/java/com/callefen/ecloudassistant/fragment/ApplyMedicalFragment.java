/*
 * Shows the medical tab of the application form, whose seven text fields each open an options
 * picker when tapped. createContentView inflates the layout and binds the annotated fields and the
 * click handler. onClick refills the shared options list with fixed choices for the tapped field,
 * records that field in selectedView, and passes both to PickerDialogs.showOptionsPicker.
 * initViews and lazyLoad do nothing here.
 */
package com.callefen.ecloudassistant.fragment;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.fragment.base.LazyLoadFragment;
import com.callefen.ecloudassistant.utils.PickerDialogs;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: 申请内容tab页面-医疗
 */

public class ApplyMedicalFragment extends LazyLoadFragment {

    private View rootView;
    /**
     * One list instance reused by every click: onClick clears it and adds the tapped field's
     * choices, then hands this same object to the picker.
     */
    private List<String> options = new ArrayList<>();
    /**
     * Set to the tapped TextView just before the picker is shown, and passed to the picker
     * together with the options.
     */
    private TextView selectedView;

    @BindView(R.id.fragment_apply_medical_tv_rate)
    TextView tvRate;                        //频率
    @BindView(R.id.fragment_apply_medical_tv_give_medicine_way)
    TextView tvGiveMdcWay;                  //给药方式
    @BindView(R.id.fragment_apply_medical_tv_cost_sign)
    TextView tvCostSign;                    //费用标志
    @BindView(R.id.fragment_apply_medical_tv_child_infusion_group)
    TextView tvChildInfusionGroup;          //子输液组
    @BindView(R.id.fragment_apply_medical_tv_child_parent_dr_advice_name)
    TextView tvChildParentDrAdName;         //子父医嘱名
    @BindView(R.id.fragment_apply_medical_tv_parent_infusion_group)
    TextView tvParentInfusionGroup;         //父输液组
    @BindView(R.id.fragment_apply_medical_tv_parent_parent_dr_advice_name)
    TextView tvParentParentDrAdName;        //父父医嘱名

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_apply_medical, container, false);
        // Fills every @BindView field and wires the @OnClick handler, so it must run before any
        // field is touched. The returned Unbinder is not kept.
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void lazyLoad() {

    }


    /**
     * Each of the seven ids listed here has a matching case below. An id added here without a case
     * would only clear options and show no picker.
     */
    @OnClick({R.id.fragment_apply_medical_tv_give_medicine_way, R.id.fragment_apply_medical_tv_rate, R.id.fragment_apply_medical_tv_child_parent_dr_advice_name,
            R.id.fragment_apply_medical_tv_child_infusion_group, R.id.fragment_apply_medical_tv_parent_parent_dr_advice_name, R.id.fragment_apply_medical_tv_cost_sign, R.id.fragment_apply_medical_tv_parent_infusion_group} )
    public void onClick(View v) {
        // Clearing first keeps the previous field's choices from being added to the new field's
        // list.
        options.clear();
        // Each case adds its choices, sets selectedView and opens the picker, so these three steps
        // happen only inside a matched case.
        switch (v.getId()) {
            case R.id.fragment_apply_medical_tv_rate:
                options.add("频率1");
                options.add("频率2");
                selectedView = tvRate;
                PickerDialogs.showOptionsPicker(getActivity(), selectedView, options);
                break;
            case R.id.fragment_apply_medical_tv_give_medicine_way:
                options.add("给药方式1");
                options.add("给药方式2");
                selectedView = tvGiveMdcWay;
                PickerDialogs.showOptionsPicker(getActivity(), selectedView, options);
                break;
            case R.id.fragment_apply_medical_tv_cost_sign:
                options.add("费用标志1");
                options.add("费用标志2");
                selectedView = tvCostSign;
                PickerDialogs.showOptionsPicker(getActivity(), selectedView, options);
                break;
            case R.id.fragment_apply_medical_tv_child_infusion_group:
                options.add("子-输液组1");
                options.add("子-输液组2");
                selectedView = tvChildInfusionGroup;
                PickerDialogs.showOptionsPicker(getActivity(), selectedView, options);
                break;
            case R.id.fragment_apply_medical_tv_child_parent_dr_advice_name:
                options.add("子-父医嘱名1");
                options.add("子-父医嘱名");
                selectedView = tvChildParentDrAdName;
                PickerDialogs.showOptionsPicker(getActivity(), selectedView, options);
                break;
            case R.id.fragment_apply_medical_tv_parent_infusion_group:
                options.add("父-输液组1");
                options.add("父-输液组2");
                selectedView = tvParentInfusionGroup;
                PickerDialogs.showOptionsPicker(getActivity(), selectedView, options);
                break;
            // This field offers five choices; every other field offers two.
            case R.id.fragment_apply_medical_tv_parent_parent_dr_advice_name:
                options.add("父-父医嘱名1");
                options.add("父-父医嘱名2");
                options.add("父-父医嘱名3");
                options.add("父-父医嘱名4");
                options.add("父-父医嘱名5");
                selectedView = tvParentParentDrAdName;
                PickerDialogs.showOptionsPicker(getActivity(), selectedView, options);
                break;
        }
    }

}
