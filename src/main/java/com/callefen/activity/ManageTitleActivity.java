/*
 * Lets the user browse a title library in three tabs: all, added and not added. On create it binds
 * views, builds the tabs and requests the list from the web service; on success the server list is
 * merged with the stored copy, saved through PrefsUtil and shown. Each display, tab switches
 * included, rereads the saved list from PrefsUtil, so what appears is always the last saved list.
 * When there is no network or the request fails, a retry layout (relativeLayoutSmall) replaces the
 * list area, and tapping it repeats the request.
 */
package com.callefen.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.callefen.model.DataListItem;
import com.callefen.model.DataResponse;
import com.callefen.activity.base.BaseActivity;
import com.callefen.activity.mysetting.MyMessageActivity;
import com.callefen.adapter.ListRecyclerAdapter;
import com.callefen.adapter.divider.DividerItemDecoration;
import com.callefen.http.HttpClient;
import com.callefen.http.JsonCallback;
import com.callefen.ecloudassistant.R;
import com.callefen.util.NetworkUtil;
import com.callefen.util.PrefsUtil;
import com.callefen.util.ToastUtil;
import com.callefen.view.MessageToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Response;
import okhttp3.Request;

/**
 * 管理标题
 */

public class ManageTitleActivity extends BaseActivity implements TabLayout.OnTabSelectedListener,View.OnClickListener {
    @Bind(R.id.title_bar_left)
    TextView tvBack;
    @Bind(R.id.title_bar_middle)
    TextView tvTitle;
    @Bind(R.id.title_bar_right)
    ImageView ivIcon;
    @Bind(R.id.manage_title_tab)
    TabLayout tabLayout;
    @Bind(R.id.manage_title_recycler)
    RecyclerView recyclerView;
    @Bind(R.id.manage_title_rl_big)
    RelativeLayout relativeLayoutBig;
    @Bind(R.id.manage_title_rl_small)
    RelativeLayout relativeLayoutSmall;
    private int selectedTab;
    /**
     * Read from the stored user info in initViews and sent as iduser with each load request.
     */
    private String patientId;
    private HttpClient httpClient;
    List<DataListItem> titleList;
    private Context context;

    public ManageTitleActivity(){
        httpClient = HttpClient.getInstance();
        this.context = this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_manage_title);
        // Binding must come before initViews, which uses the bound views, and initViews must run
        // before loadTitles, which sends patientId.
        ButterKnife.bind(this);
        initViews();

        initTabs();
        loadTitles();
    }

    /**
     * 控件初始化
     */
    public void initViews(){
        patientId = PrefsUtil.getUserInfo(context).getString("patient_id");

        relativeLayoutSmall.setVisibility(View.GONE);
        relativeLayoutBig.setVisibility(View.GONE);
        // Clicks here, on the back text and on the message icon all go to onClick, which
        // dispatches by view id.
        relativeLayoutSmall.setOnClickListener(this);

        tvTitle.setText(getResources().getString(R.string.titleku));
        ivIcon.setImageResource(R.mipmap.message);
        tvBack.setOnClickListener(this);
        ivIcon.setOnClickListener(this);

        titleList = new ArrayList<>();

        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(this, 1));
    }

    /**
     * 按所选标签显示标题库
     */
    public void showTitles(int index) {
        // Reads the saved list, not the last server response, so tab switches show the data as of
        // the latest successful save.
        titleList = PrefsUtil.getTitleList(this,PrefsUtil.getTitleListKey(this));
        // An empty list only shows a toast and leaves the current adapter in place, so an older
        // list can stay on screen.
        if (titleList.size()==0){
            MessageToast.show(context, "暂无标题库");
        }else{
            recyclerView.setAdapter(new ListRecyclerAdapter(this, titleList,index));
        }

    }

    private void initTabs() {
        TabLayout.Tab tab1 = tabLayout.newTab();
        tab1.setText("全部");
        // Tags 0, 1 and 2 are what onTabSelected reads back and passes as the showTitles index;
        // they must stay Integer values for its cast.
        tab1.setTag(0);
        tabLayout.addTab(tab1);
        TabLayout.Tab tab2 = tabLayout.newTab();
        tab2.setText("已添加");
        tab2.setTag(1);
        tabLayout.addTab(tab2);
        TabLayout.Tab tab3 = tabLayout.newTab();
        tab3.setText("未添加");
        tab3.setTag(2);
        tabLayout.addTab(tab3);
        // Attached after the tabs are added, so the automatic selection of the first tab does not
        // call showTitles; the first display comes from loadTitles instead.
        tabLayout.setOnTabSelectedListener(this);
    }

    /**
     * 加载标题库
     */
    private void loadTitles() {
        // Without a network no request is made; the else branch shows the retry area instead.
        if (NetworkUtil.isNetworkAvailable(context)) { //网络良好
            Map<String, Object> param = new HashMap<>();
            param.put("funcid", 3);
            param.put("iduser", patientId);

            //执行获取数据并封装
            httpClient.requestJson("http://203.0.113.10:777/WebServiceController/ESoAssistant.aspx", param, new JsonCallback<DataResponse>(context, null) {
                @Override
                public void onFailure(Request call, IOException e) {
                    // Failure swaps the list area for the retry area, so the user can tap it to
                    // call loadTitles again.
                    JsonCallback.dismissLoading();
                    ToastUtil.showRequestFailed(ManageTitleActivity.this.context);
                    relativeLayoutBig.setVisibility(View.GONE);
                    relativeLayoutSmall.setVisibility(View.VISIBLE);
                }

                @Override
                public void onSuccess(Response response, DataResponse result) {
                    relativeLayoutSmall.setVisibility(View.GONE);
                    relativeLayoutBig.setVisibility(View.VISIBLE);

                    List<DataListItem> list = new ArrayList<>();

                    // A null data body counts as an empty library: an empty list and a count of 0
                    // are saved over any earlier copy, and tab 0 is shown, which ends in the empty
                    // toast.
                    if (result.getData() == null) {
                        PrefsUtil.saveTitleList(ManageTitleActivity.this.context, list);
                        PrefsUtil.saveValues(ManageTitleActivity.this.context, "titlestate", "1", "titlecount", list.size() + "");
                        PrefsUtil.saveTitleCount(ManageTitleActivity.this.context, list.size());
                        showTitles(0);
                    } else {
                        List<DataListItem> list_title = result.getData().getData_row();

                        // list now refers to the same object as list_title, so the setIsShowTitle
                        // calls below change the server items in place.
                        list = list_title;
                        List<DataListItem> titles = PrefsUtil.getTitleList(ManageTitleActivity.this.context, PrefsUtil.getTitleListKey(ManageTitleActivity.this.context));
                        boolean isExist = false;
                        // Carries each item's isShowTitle flag over from the stored copy by
                        // matching formula_id, and items not found there get "0". Example: stored
                        // A with "1", server returns A and B, so A keeps "1" and B gets "0". If
                        // nothing is stored, the inner loop never runs and each item gets "0".
                        for (int i = 0; i < list_title.size(); i++) {
                            for (int j = 0; j < titles.size(); j++) {
                                if (titles.get(j).getFormula_id().equals(list_title.get(i).getFormula_id())) {
                                    list.get(i).setIsShowTitle(titles.get(j).getIsShowTitle());
                                    isExist = true;
                                    break;
                                } else {
                                    isExist = false;
                                }
                            }
                            if (!isExist) {
                                list.get(i).setIsShowTitle("0");
                            }
                        }

                        // Saving has to come before showTitles, because showTitles reads the list
                        // back from PrefsUtil rather than using list.
                        PrefsUtil.saveTitleList(ManageTitleActivity.this.context, list);
                        PrefsUtil.saveValues(ManageTitleActivity.this.context, "titlestate", "1", "titlecount", list.size() + "");
                        PrefsUtil.saveTitleCount(ManageTitleActivity.this.context, list.size());
                        showTitles(0);
                    }
                }

                @Override
                public void onError(Response response, int code, Exception e) {

                }
            });

        } else {
            ToastUtil.showNoNetwork(context);
            relativeLayoutBig.setVisibility(View.GONE);
            relativeLayoutSmall.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.manage_title_rl_small:
                loadTitles();
                break;
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.title_bar_right:
                Intent intent = new Intent(this, MyMessageActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Each tab must carry an Integer tag, as set in initTabs; all three tags lead to the same
        // showTitles call with that index.
        selectedTab = (Integer)tab.getTag();
        if (selectedTab==0) {
            showTitles(selectedTab);
        } else if (selectedTab == 1) {
            showTitles(selectedTab);
        } else if (selectedTab == 2) {
            showTitles(selectedTab);
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }
}
