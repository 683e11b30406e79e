/*
 * Provides the medical-technology tab of the application form by inflating its layout. It binds no
 * views, and its initViews and lazyLoad hooks do nothing.
 */
package com.callefen.ecloudassistant.fragment;

import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.fragment.base.LazyLoadFragment;

/**
 * @Description: 申请内容tab页面-医技
 */

public class ApplyMedicalTechFragment extends LazyLoadFragment {

    private View rootView;

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        // Passing false means the container only supplies layout parameters, and the inflated view
        // is returned without being attached.
        rootView = inflater.inflate(R.layout.fragment_apply_medical_tech, container, false);
        return rootView;
    }

    @Override
    public void initViews() {

    }

    @Override
    public void lazyLoad() {

    }

}
