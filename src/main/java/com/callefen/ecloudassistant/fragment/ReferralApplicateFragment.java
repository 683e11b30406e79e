/*
 * Lists referral applications in a RecyclerView from rows built locally, and opens the detail
 * screen when a row is tapped. initViews fills items with fifteen four-column rows. lazyLoad then
 * attaches the layout manager, divider and adapter over that same list, so the rows have to exist
 * first. Each row is a map keyed by four column names.
 */
package com.callefen.ecloudassistant.fragment;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.activity.ReferralApplicateDetailActivity;
import com.callefen.ecloudassistant.adapter.TwowayReferralItemAdapter;
import com.callefen.ecloudassistant.adapter.divider.ListDivider;
import com.callefen.ecloudassistant.fragment.base.LazyLoadFragment;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReferralApplicateFragment extends LazyLoadFragment implements TwowayReferralItemAdapter.OnColumnClickListener {

    @BindView(R.id.fragment_refreeal_applicate_rv)
    RecyclerView rvListLayout;

    private View rootView;
    private TwowayReferralItemAdapter adapter;
    /**
     * This list is created once with the fragment, and each bindViews call appends to it, so a
     * second call would double the rows.
     */
    private List<HashMap<String, Object>> items = new ArrayList<>();

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        this.rootView = inflater.inflate(R.layout.fragment_referral_applicate, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;

    }

    @Override
    public void initViews() {
        bindViews();
    }

    private void bindViews() {
        // The loop index is written into the first two columns. Even indexes get the first
        // transport text and odd ones the other, so rows 0 and 1 differ in the third column.
        for (int i = 0; i < 15; i++) {
            HashMap<String, Object> temp = new HashMap<>();
            temp.put("tv_column_one", "天津市第" + i + "人民医院");
            temp.put("tv_column_two", "2018-5-" + i);
            temp.put("tv_column_three", i % 2 == 0 ? "接诊医院就诊" : "本院派车送诊");
            temp.put("tv_column_four", "审核");

            this.items.add(temp);
        }
    }

    /**
     * This runs from lazyLoad, after initViews has filled items, and the adapter is handed that
     * same list.
     */
    private void setupRecyclerView() {
        rvListLayout.setLayoutManager(new LinearLayoutManager(this.getActivity()));
        rvListLayout.addItemDecoration(new ListDivider(this.getActivity(), LinearLayoutManager.VERTICAL, 0));

        adapter = new TwowayReferralItemAdapter(this.getActivity(), items, R.layout.item_fragment_referral_applicate_regist);
        adapter.setListener(this);
        rvListLayout.setAdapter(adapter);
    }

    @Override
    public void lazyLoad() {
        this.setupRecyclerView();
    }

    @Override
    public void onItemClick(int position) {
        // The tapped position is not used, and the detail screen is started with a null bundle.
        ReferralApplicateDetailActivity.start(this.getActivity(), null);
    }
}
