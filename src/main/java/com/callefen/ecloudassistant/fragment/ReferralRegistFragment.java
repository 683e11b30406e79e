/*
 * Lists referral registrations from seven locally built rows and adds a receiver field whose tap
 * opens a yes/no options picker. initViews builds both the picker options and the rows. lazyLoad
 * attaches the layout manager, divider and adapter over the same items list. A row tap opens the
 * registration detail screen with no bundle. The binding class routes taps on the receiver view to
 * onClick.
 */
package com.callefen.ecloudassistant.fragment;

import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.activity.RefferalRegistDetailActivity;
import com.callefen.ecloudassistant.adapter.TwowayReferralItemAdapter;
import com.callefen.ecloudassistant.adapter.divider.ListDivider;
import com.callefen.ecloudassistant.fragment.base.LazyLoadFragment;
import com.callefen.ecloudassistant.utils.PickerDialogs;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ReferralRegistFragment extends LazyLoadFragment implements TwowayReferralItemAdapter.OnColumnClickListener {

    @BindView(R.id.fragment_refreeal_regist_rv)
    RecyclerView rvListLayout;
    @BindView(R.id.fragment_refreeal_applicate_tv_receive)
    TextView tvReceiver;

    private View rootView;
    private TwowayReferralItemAdapter adapter;
    /**
     * Holds the two choices, yes and no. The list is built in initViews and passed to the picker
     * on each receiver tap, so a tap before initViews would pass null.
     */
    private List<String> yesNoOptions;
    /**
     * Each bindViews call appends to this list, so it grows by seven rows every time.
     */
    private List<HashMap<String, Object>> items = new ArrayList<>();

    @Override
    public View createContentView(LayoutInflater inflater, @Nullable ViewGroup container) {
        rootView = inflater.inflate(R.layout.fragment_referral_regist, container, false);
        ButterKnife.bind(this, rootView);
        return rootView;
    }

    @Override
    public void initViews() {
        this.bindViews();
    }

    private void bindViews() {
        yesNoOptions = new ArrayList<>();
        yesNoOptions.add("是");
        yesNoOptions.add("否");

        // The index is appended to a fixed digit prefix, so row 3 gets that prefix followed by 3.
        // The other three columns are constant.
        for (int i = 0; i < 7; i++) {
            HashMap<String, Object> temp = new HashMap<>();
            temp.put("tv_column_one", "2018050709000" + i);
            temp.put("tv_column_two", "接收");
            temp.put("tv_column_three", "未完成");
            temp.put("tv_column_four", "登记");

            this.items.add(temp);
        }
    }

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
        // The position is ignored, and the detail screen is launched with a null bundle.
        RefferalRegistDetailActivity.launch(this.getActivity(), null);
    }

    @OnClick({ R.id.fragment_refreeal_applicate_tv_receive })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.fragment_refreeal_applicate_tv_receive:
                PickerDialogs.showOptionsPicker(getActivity(), this.tvReceiver, yesNoOptions);
                break;
        }
    }
}
