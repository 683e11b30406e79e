/*
 * Shows the history consultation list. bindViews fills dataList with five identical maps built
 * from fixed values, and setupRecycler shows them in a divided vertical list. Tapping a row copies
 * that row's image id, name and time, together with con_type "history", into a Bundle and opens
 * ConsulationDetailActivity. initViews must run bindViews before setupRecycler, because both the
 * adapter and the click handler read dataList.
 */
package com.callefen.ecloudassistant.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.activity.ConsulationDetailActivity;
import com.callefen.ecloudassistant.adapter.ConsultationListAdapter;
import com.callefen.ecloudassistant.adapter.base.BaseAdapter;
import com.callefen.ecloudassistant.adapter.divider.ListDivider;
import com.callefen.ecloudassistant.fragment.base.LazyLoadFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * @Description: 会诊tab页面-历史会诊
 */

public class ConsultationHistoryFragment extends LazyLoadFragment {

    private View rootView;
    @BindView(R.id.fragment_consultation_history_rv)
    RecyclerView rvListLayout;
    /**
     * Each map holds con_image as a drawable id Integer, isShowRed as a Boolean, and con_name and
     * con_time as Strings. The click handler casts these values back by those types.
     */
    private List<HashMap<String, Object>> dataList;

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_consultation_history, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initViews() {
        bindViews();
        setupRecycler();
    }

    @Override
    public void lazyLoad() {

    }

    public void bindViews() {
        dataList = new ArrayList<>();
        // All five entries are identical, so every row opens the detail screen with the same
        // values.
        for (int i = 0; i < 5; i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("con_image", R.drawable.img_doctor);
            map.put("isShowRed", false);
            map.put("con_name", "李明-心脏科");
            map.put("con_time", "2018-09-28");
            dataList.add(map);
        }
    }

    public void setupRecycler() {
        rvListLayout.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvListLayout.addItemDecoration(
                new ListDivider(getActivity(), LinearLayoutManager.VERTICAL, 0));
        ConsultationListAdapter adapter = new ConsultationListAdapter(getActivity(), dataList, R.layout.item_consultation_list);
        rvListLayout.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View v, int position) {
                Bundle bundle = new Bundle();
                // con_type is always "history" from this tab.
                bundle.putString("con_type","history");
                // The cast unboxes the stored Integer. A value of any other type under this key
                // would throw ClassCastException here.
                bundle.putInt("con_image", (int) dataList.get(position).get("con_image"));
                bundle.putString("con_name", (String) dataList.get(position).get("con_name"));
                bundle.putString("con_time", (String) dataList.get(position).get("con_time"));

                ConsulationDetailActivity.start(getActivity(), bundle);
            }
        });
    }

}
