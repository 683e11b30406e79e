/*
 * Supplies the pages of a ViewPager, one page per title. Each page holds a vertical RecyclerView
 * over the same patients list. Tapping a row opens ConversationActivity with that patient's name
 * in a Bundle. Pages are created and destroyed on demand, and the page view itself serves as the
 * page key.
 */
package com.callefen.ecloudassistant.adapter;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.view.PagerAdapter;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.activity.ConversationActivity;
import com.callefen.ecloudassistant.adapter.base.BaseAdapter;
import com.callefen.ecloudassistant.adapter.divider.ListDivider;
import com.callefen.ecloudassistant.entity.AppointPatientEntity;

import java.util.List;

public class AppointPatientPagerAdapter extends PagerAdapter {

    private Context context;
    private String []titles;
    private List<AppointPatientEntity> patients;
    /**
     * Overwritten by each instantiateItem call, so it refers to the adapter of the page built most
     * recently.
     */
    AppointPatientAdapter patientAdapter;

    public AppointPatientPagerAdapter(Context context, String[] titles, List<AppointPatientEntity> patients) {
        this.context = context;
        this.titles = titles;
        this.patients = patients;
    }

    @Override
    public int getCount() {
        return titles.length;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {

        // The view is inflated without a parent and attached to the container further down,
        // because the PagerAdapter contract requires instantiateItem to add the page itself.
        View view = LayoutInflater.from(context).inflate(R.layout.item_appoint_patient_pager_view,null);

        RecyclerView rvList = view.findViewById(R.id.item_appoint_patient_pager_view_rv_list);

        rvList.setLayoutManager(new LinearLayoutManager(context));
        rvList.addItemDecoration(new ListDivider(context, LinearLayoutManager.VERTICAL, 0));
        patientAdapter = new AppointPatientAdapter(context, patients, R.layout.item_appoint_patient_rv_list);
        rvList.setAdapter(patientAdapter);

        patientAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {

                Bundle bundle = new Bundle();
                bundle.putString("patient_name",patients.get(position).getPatient_name());
                ConversationActivity.start(context,bundle);
            }
        });

        container.addView(view);

        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // instantiateItem returns the page view as its key, so an identity comparison is enough to
        // match the two.
        return view == object;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles[position];
    }
}
