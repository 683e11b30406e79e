/*
 * Shows a vertical list of consultations in a lazily loaded fragment and opens a detail screen
 * when an entry is tapped. createContentView inflates the layout and binds rvListLayout, which
 * initViews needs before it fills the in-memory list with five identical sample entries and
 * attaches a LinearLayoutManager, a divider and a ConsultationListAdapter. The click listener
 * reads the tapped entry's map and forwards its values in a Bundle to ConsulationDetailActivity.
 * lazyLoad is empty, so no data is loaded beyond those sample entries.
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

public class ConsultationMineFragment extends LazyLoadFragment {

    @BindView(R.id.fragment_consultation_mine_rv)
    RecyclerView rvListLayout;

    private View rootView;
    /**
     * Each map holds the keys isShowRed, con_image (a drawable id), con_name and con_time; the
     * click handler casts these values back, so storing a different type under a key makes the tap
     * fail with a ClassCastException.
     */
    private List<HashMap<String, Object>> consultations;

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        //加载布局
        rootView = inflater.inflate(R.layout.fragment_consultation_mine, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initViews() {
        // bindViews must run first: the adapter is built over the consultations list, which stays
        // null until bindViews assigns it.
        bindViews();
        initRecyclerView();
    }

    @Override
    public void lazyLoad() {


    }

    public void bindViews() {
        consultations = new ArrayList<>();
        for (int i = 0; i < 5; i++) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("isShowRed", false);
            map.put("con_image", R.drawable.img_doctor);
            map.put("con_name", "何平-心脏科");
            map.put("con_time", "2018-09-28");
            consultations.add(map);
        }
    }

    public void initRecyclerView() {
        //设置RecyclerView展示的方向（竖向滚动）
        rvListLayout.setLayoutManager(new LinearLayoutManager(getActivity()));
        //设置Item分割线(纵向)
        rvListLayout.addItemDecoration(new ListDivider(getActivity(), LinearLayoutManager.VERTICAL, 0));
        //创建RecyclerView的Adapter
        ConsultationListAdapter adapter = new ConsultationListAdapter(getActivity(), consultations, R.layout.item_consultation_list);
        rvListLayout.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Bundle bundle = new Bundle();
                bundle.putString("con_type", "mine");
                // The position indexes the same list the adapter was given, so it selects the
                // tapped row's map; the unboxing cast requires con_image to be a non-null Integer.
                bundle.putInt("con_image", (Integer) consultations.get(position).get("con_image"));
                bundle.putString("con_name", (String) consultations.get(position).get("con_name"));
                bundle.putString("con_time", (String) consultations.get(position).get("con_time"));
                ConsulationDetailActivity.start(getActivity(), bundle);
            }
        });
    }
}
