/*
 * Lists thesis entries in a vertical RecyclerView inside a SmartRefreshLayout that allows
 * load-more but not pull-to-refresh. newInstance stores a type string in the arguments.
 * onCreateView binds the views, reads that type and creates the empty thesisList, then wires the
 * adapter to that list. Tapping an entry sends it as JSON to the thesis detail screen, and each
 * load-more gesture advances a page counter up to maxPage.
 */
package com.callefen.ecloudassistant.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.network.OkHttpHelper;
import com.callefen.ecloudassistant.GsonUtils;
import com.callefen.ecloudassistant.activity.ThesisDetailActivity;
import com.callefen.ecloudassistant.adapter.MesThesisAdapter;
import com.callefen.ecloudassistant.adapter.base.BaseAdapter;
import com.callefen.ecloudassistant.adapter.divider.ListDivider;
import com.callefen.ecloudassistant.entity.ThesisDetialEntity;
import com.callefen.ecloudassistant.utils.Logger;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.util.ArrayList;
import java.util.List;

public class MobileEasySearchFragment extends Fragment {
    @BindView(R.id.fragment_mobile_easy_search_rv_list)
    RecyclerView rvList;
    @BindView(R.id.fragment_mobile_easy_search_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;

    private List<ThesisDetialEntity> thesisList;
    private MesThesisAdapter adapter;

    private View rootView;
    private OkHttpHelper httpClient = OkHttpHelper.getInstance();
    private String type;
    private boolean loadingMore;
    /**
     * Page limit for load-more. currentPage starts at 1, so four gestures take it to 5 and the
     * fifth reports that there is no more data.
     */
    private int maxPage = 5;
    private int currentPage = 1;

    public static MobileEasySearchFragment newInstance(String type) {
        Bundle args = new Bundle();
        args.putString("type", type);
        MobileEasySearchFragment fragment = new MobileEasySearchFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, Bundle savedInstanceState) {
        rootView = inflater.inflate(R.layout.fragment_mobile_easy_search, container, false);
        ButterKnife.bind(this, rootView);
        // The order matters: binding fills rvList and smartRefreshLayout, and readArguments must
        // create thesisList before initRecyclerView passes it to the adapter.
        readArguments();
        initRecyclerView();
        return rootView;
    }

    private void readArguments() {
        type = getArguments().getString("type");
        thesisList = new ArrayList<>();
    }

    private void initRecyclerView() {
        rvList.setLayoutManager(new LinearLayoutManager(getActivity()));
        rvList.addItemDecoration(new ListDivider(getActivity(), LinearLayoutManager.VERTICAL, 20));
        adapter = new MesThesisAdapter(getActivity(), thesisList, R.layout.item_mobile_easy_search_rv_lunwen);
        rvList.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The tapped entity is serialized with GsonUtils and passed under "json", so the
                // detail screen receives a copy rather than the list element itself.
                String jsonStr = GsonUtils.toJson(thesisList.get(position));
                Bundle bundle = new Bundle();
                bundle.putString("json", jsonStr);
                ThesisDetailActivity.start(getActivity(), bundle);
            }
        });

        // Pull-to-refresh is switched off, so only the load-more listener below responds, even
        // though a header is still installed.
        smartRefreshLayout.setEnableRefresh(false);
        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(getActivity()));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(getActivity()));
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshlayout) {
                if (currentPage >= maxPage) {
                    Logger.info("", "-----" + "没有更多报告了");
                    // REFRESH_FOOTER_FINISH is set through the class name, so it is a static field
                    // and this text applies to every ClassicsFooter, not only this one.
                    ClassicsFooter.REFRESH_FOOTER_FINISH = "没有更多报告了";
                    // The load-more animation closes after a 500 ms delay, and setNoMoreData then
                    // stops further load-more gestures.
                    smartRefreshLayout.finishLoadMore(500);
                    smartRefreshLayout.setNoMoreData(true);
                } else {
                    Logger.info("", "-----" + "更多报告了");
                    currentPage += 1;
                    loadingMore = true;
                }
            }
        });
    }
}
