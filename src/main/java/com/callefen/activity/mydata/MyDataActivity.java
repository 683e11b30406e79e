/*
 * Main data screen: a three-column grid of report titles, each with an icon, followed by a final
 * title-maintenance entry. onCreate reads the titlestate preference: "0" fetches titles from the
 * server in loadData, and any other value rebuilds the grid from cached titles in
 * buildGridFromCache. A successful fetch caches the list and sets titlestate to "1", and a return
 * from ManageTitleActivity (request 100) rebuilds the grid from the cache. Tapping a title opens
 * MyDataChartActivity. A failed fetch swaps the grid for a tap-to-retry panel, and a main-button
 * popup leads to other screens.
 */
package com.callefen.activity.mydata;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.callefen.bean.DataListItem;
import com.callefen.bean.DataResponse;
import com.callefen.activity.ManageTitleActivity;
import com.callefen.activity.base.BaseActivity;
import com.callefen.activity.mypatient.MyPatientActivity;
import com.callefen.activity.mysetting.MyMessageActivity;
import com.callefen.activity.mysetting.MySettingActivity;
import com.callefen.adapter.GridRecyclerAdapter;
import com.callefen.net.HttpClient;
import com.callefen.net.JsonCallback;
import com.callefen.ecloudassistant.R;
import com.callefen.util.AccountUtil;
import com.callefen.util.ActivityCollector;
import com.callefen.util.IntentUtil;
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
 * 我的数据主要界面
 * <p/>
 * 标题栏：HashMap<String, Object>  两个key分别对应Recycleview的TextView和ImageView的两个数据对象
 * 主要内容：List<DataListItem> dataList
 */
public class MyDataActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Set in onCreate to the latest instance so other classes can reach it; nothing in this class
     * clears it.
     */
    public static MyDataActivity instance = null;

    /**
     * These fields are filled by ButterKnife.bind in onCreate and stay null until then, so no
     * method that uses them may run earlier.
     */
    @Bind(R.id.title_bar_left)
    TextView tvBack;
    @Bind(R.id.title_bar_middle)
    TextView tvTitle;
    @Bind(R.id.title_bar_right)
    ImageView ivIcon;
    @Bind(R.id.my_data_main_bt)
    ImageView ivMain;
    @Bind(R.id.my_data_recyclerview)
    RecyclerView mRecyclerView;
    @Bind(R.id.my_data_rel)
    RelativeLayout relativeLayout;
    @Bind(R.id.my_data_big_rl)
    RelativeLayout relativeLayoutBig;
    @Bind(R.id.my_data_small_rl)
    RelativeLayout relativeLayoutSmall;

    private Context context = this;
    private PopupWindow mainPopup;
    private HttpClient httpClient = HttpClient.getInstance();
    /**
     * Titles from the latest server response, in the same order as gridItems apart from the
     * trailing maintenance entry; the click handler in loadData reads it by grid position.
     */
    private List<DataListItem> dataList = null;    //数据对象集合

    private String patientId;
    /**
     * The if-else chains pick icons by index: 11 is the fallback for unknown names and the last
     * element, 12, is the maintenance icon, so reordering the array changes which icon each title
     * gets.
     */
    private int[] iconResIds;   //图标资源id数组
    /**
     * Each map has key "tv" for the trimmed title text and key "iv" for an icon resource id, and
     * both builders always end the list with the maintenance entry.
     */
    private List<HashMap<String, Object>> gridItems;    //主要内容：标题集合
    private GridRecyclerAdapter gridAdapter;    //标题适配器
    /**
     * Set by the first back press and reset to false by exitHandler two seconds later.
     */
    private boolean backPressed = false;    //双击返回退出应用标志位 默认为false

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_data);

        instance = this;
        // Must run after setContentView so the @Bind fields resolve against this layout, and
        // before initViews, which uses them.
        ButterKnife.bind(this);
        ActivityCollector.addActivity(this);    //添加MyDataActivity到Activity集合
        initViews();
        // When titlestate reads "0" the grid comes from the network; once loadData succeeds it
        // stores "1", so the next launch takes the cache branch.
        if (PrefsUtil.getString(context, "titlestate").equals("0")) {   //titlestate为0时联网获取标题集合
            loadData();
        } else {
            // The cache branch cannot fail, so it shows the grid at once, while loadData toggles
            // visibility only in its callbacks.
            relativeLayoutBig.setVisibility(View.VISIBLE);
            buildGridFromCache();   //titlestate不为0时，直接从缓存组装并显示标题
        }
    }

    /**
     * 初始化视图
     */
    public void initViews() {
        // Read once here and sent by loadData as iduser.
        patientId = PrefsUtil.getPrefs(context).getString("patient_id");    //初始化获取病患id
        relativeLayoutSmall.setVisibility(View.GONE);   //点击刷新的RelativeLayout，初始状态为GONE
        relativeLayoutSmall.setOnClickListener(this);   //为点击刷新的按钮添加监听器
        relativeLayoutBig.setVisibility(View.GONE);     //主要内容的RelativeLayout的初始状态
        tvTitle.setText(getResources().getString(R.string.mydata));
        // handleBackPress repeats this patient_type check to decide whether back needs a double
        // press.
        if (PrefsUtil.getPrefs(context).getString("patient_type").equals("1")) {//patient_type为1时隐藏返回按钮
            tvBack.setVisibility(View.GONE);
        } else {
            tvBack.setVisibility(View.VISIBLE);
        }
        tvBack.setOnClickListener(this);
        ivIcon.setOnClickListener(this);
        ivIcon.setImageResource(R.mipmap.message);
        ivMain.setOnClickListener(this);
        // Three columns, so, for example, seven titles plus the maintenance entry fill three rows.
        mRecyclerView.setLayoutManager(new GridLayoutManager(this, 3));
        iconResIds = new int[]{R.mipmap.zhuyuanrenshu, R.mipmap.chuyuanrenshu, R.mipmap.jianchalishu, R.mipmap.jianyanlishu,
                R.mipmap.shoushulishu, R.mipmap.menzhenshouru, R.mipmap.menzhenrenshu, R.mipmap.zhuyuanshouru
                , R.mipmap.yuanganrenci, R.mipmap.kangshengsushiyong, R.mipmap.chuanranbing, R.mipmap.zhaobudaoqingkuang
                , R.mipmap.biaotiweihu};    //图片资源id数组
    }

    /**
     * 主按钮弹出下拉列表
     */
    public void showMainPopup() {
        View contentView = LayoutInflater.from(this).inflate(R.layout.main_bt_view, null, false);
        TextView tvMydate = (TextView) contentView.findViewById(R.id.main_bt_mydate);   //我的数据按钮
        TextView tvAdsearch = (TextView) contentView.findViewById(R.id.main_bt_adsearch);   //高级搜索按钮
        TextView tvMypatient = (TextView) contentView.findViewById(R.id.main_bt_mypatient); //我的病人按钮
        TextView tvFuzhu = (TextView) contentView.findViewById(R.id.main_bt_fuzhugongneng);
        TextView tvPianhao = (TextView) contentView.findViewById(R.id.main_bt_pianhao);
        TextView tvTuichuzhanghao = (TextView) contentView.findViewById(R.id.main_bt_tuichuzhaohao);

        relativeLayoutSmall.setOnClickListener(this);
        // Every popup item reports to this activity's onClick, which dismisses mainPopup after
        // handling each one.
        tvMydate.setOnClickListener(this);
        tvAdsearch.setOnClickListener(this);
        tvMypatient.setOnClickListener(this);
        tvFuzhu.setOnClickListener(this);
        tvPianhao.setOnClickListener(this);
        tvTuichuzhanghao.setOnClickListener(this);

        // A new window is built on every call and stored in mainPopup, the one onClick dismisses;
        // true makes it focusable while shown.
        mainPopup = new PopupWindow(contentView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        mainPopup.setOutsideTouchable(true);    //点击外部popupWindow消失
        // A non-null background together with setOutsideTouchable lets a touch outside close the
        // popup.
        mainPopup.setBackgroundDrawable(new BitmapDrawable());
        // Anchored to the root layout only for a window token, and centred on screen.
        mainPopup.showAtLocation(relativeLayout, Gravity.CENTER, 0, 0);
    }

    /**
     * 该方法联网获取“标题”集合，即主要内容区域的HashMap<String, Object>数据，有两个key，tv对应RecyclerView标题的TextView
     * iv则对应RecyclerView标题的ImageView
     */
    private void loadData() {

        // Without a network no request is sent, and the else branch shows the retry panel at once.
        if (NetworkUtil.isNetworkAvailable(context)) {  //判断网络是否可用

            // The request carries funcid 3 and the stored patient id as iduser.
            Map<String, Object> params = new HashMap<>();   //请求参数封装
            params.put("funcid", 3);
            params.put("iduser", patientId);

            // All three callbacks toggle the same two panels: the failure paths show the retry
            // panel and the success path shows the grid.
            httpClient.post("http://203.0.113.1:777/WebServiceController/ESoAssistant.aspx", params, new JsonCallback<DataResponse>(context, null) {
                @Override
                public void onFailure(Request call, IOException e) {
                    // Failure and error are handled alike: close any loading indicator, show an
                    // error toast, then swap the grid for the retry panel, whose click calls
                    // loadData again.
                    JsonCallback.dismissLoading();
                    ToastUtil.showError(context);
                    relativeLayoutBig.setVisibility(View.GONE);         //主要内容区域的RelativeLayout
                    relativeLayoutSmall.setVisibility(View.VISIBLE);    //点击刷新的RelativeLayout
                }

                @Override
                public void onSuccess(Response response, DataResponse res) {
                    relativeLayoutSmall.setVisibility(View.GONE);   //点击刷新RelativeLayout的显示状态
                    relativeLayoutBig.setVisibility(View.VISIBLE);  //主体区域RelativeLayout状态

                    // Both lists are rebuilt from scratch, so a retry or a repeated fetch drops
                    // the previous titles.
                    gridItems = new ArrayList<>();  //标题集合：HashMap<String, Object>  两个key分别对应Recycleview的TextView和ImageView的两个数据对象
                    dataList = new ArrayList<>();   //主要内容集合
                    //处理标题集合
                    if (res.getData() == null) {      //若返回数据为空
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("tv", "标题维护");      //标题维护
                        map.put("iv", iconResIds[iconResIds.length - 1]);
                        gridItems.add(map);
                        PrefsUtil.saveTitleCount(context, dataList.size());     //保存标题的数量
                        PrefsUtil.saveTitles(context, dataList);    //保存标题集合，主体区域的内容同时也保存
                    } else {    //若返回数据不为空
                        // Rows are taken in server order, so grid position i maps to dataList
                        // index i.
                        dataList = res.getData().getData_row();
                        PrefsUtil.saveTitleCount(context, dataList.size()); //保存标题数量
                        for (int i = 0; i < dataList.size(); i++) {
                            // Marks every fetched title as shown; buildGridFromCache later keeps
                            // only titles whose flag is "1".
                            dataList.get(i).setIsShowTitle("1");    //初始时各个标题的显示状态为1
                            HashMap<String, Object> map1 = new HashMap<>();
                            // Names are trimmed both for display and for matching, so a name with
                            // surrounding spaces still finds its icon.
                            map1.put("tv", dataList.get(i).getList_name().trim());      //处理掉标题带有的空格
                            // Icons are chosen by exact name: two different names share
                            // iconResIds[1], and any unlisted name falls back to iconResIds[11].
                            if (dataList.get(i).getList_name().trim().equals("出院人次按科室")) {
                                map1.put("iv", iconResIds[1]);
                            } else if (dataList.get(i).getList_name().trim().equals("在院病人")) {
                                map1.put("iv", iconResIds[0]);
                            } else if (dataList.get(i).getList_name().trim().equals("门诊开单收入")) {
                                map1.put("iv", iconResIds[5]);
                            } else if (dataList.get(i).getList_name().trim().equals("门诊人次")) {
                                map1.put("iv", iconResIds[6]);
                            } else if (dataList.get(i).getList_name().trim().equals("出院人次")) {
                                map1.put("iv", iconResIds[1]);
                            } else if (dataList.get(i).getList_name().trim().equals("检查例数")) {
                                map1.put("iv", iconResIds[2]);
                            } else if (dataList.get(i).getList_name().trim().equals("检验例数")) {
                                map1.put("iv", iconResIds[3]);
                            } else if (dataList.get(i).getList_name().trim().equals("传染病")) {
                                map1.put("iv", iconResIds[10]);
                            } else if (dataList.get(i).getList_name().trim().equals("抗生素使用")) {
                                map1.put("iv", iconResIds[9]);
                            } else if (dataList.get(i).getList_name().trim().equals("手术例数")) {
                                map1.put("iv", iconResIds[4]);
                            } else if (dataList.get(i).getList_name().trim().equals("住院收入")) {
                                map1.put("iv", iconResIds[7]);
                            } else if (dataList.get(i).getList_name().trim().equals("院感人次")) {
                                map1.put("iv", iconResIds[8]);
                            } else {
                                map1.put("iv", iconResIds[11]);
                            }
                            gridItems.add(map1);
                        }

                        // Saved after the flags are set, so the cached titles are all marked as
                        // shown.
                        PrefsUtil.saveTitles(context, dataList);    //保存主体区域list集合
                        // The maintenance entry has no dataList counterpart; the click handler
                        // tells it apart only by its last position.
                        HashMap<String, Object> map = new HashMap<>();
                        map.put("tv", "标题维护");
                        map.put("iv", iconResIds[iconResIds.length - 1]);
                        gridItems.add(map);

                    }
                    gridAdapter = new GridRecyclerAdapter(context, gridItems);  //标题适配器（传递上下文context和构造方法中的第二个参数）
                    mRecyclerView.setAdapter(gridAdapter);

                    gridAdapter.setOnItemClickListener(new GridRecyclerAdapter.OnItemClickListener() {

                        @Override
                        public void onItemClick(View view, int position) {

                            // Example: with 5 titles, gridItems holds 6 entries, so position 5
                            // opens ManageTitleActivity and positions 0 to 4 read dataList at the
                            // same index.
                            if (position == gridItems.size() - 1) { //最后一个标题即：标题维护标题  onactivityresult
                                Intent intent = new Intent(context, ManageTitleActivity.class);
                                // Request code 100 is the value onActivityResult checks before
                                // rebuilding the grid from the cache.
                                startActivityForResult(intent, 100);
                            } else {    //点击Grid标题，跳转到MyDataChartActivity，传递参数
                                // Each extra is copied from the title at the tapped position and
                                // handed to MyDataChartActivity.
                                Bundle bundle = new Bundle();
                                bundle.putString("list_id", dataList.get(position).getList_id());
                                bundle.putString("list_name", dataList.get(position).getList_name());
                                bundle.putString("view_type", dataList.get(position).getView_type());
                                bundle.putString("formula_id", dataList.get(position).getFormula_id());
                                bundle.putString("groupby", dataList.get(position).getGroupby());

                                IntentUtil.start(context, MyDataChartActivity.class, bundle);
                            }
                        }
                    });
                    // Marks titles as fetched so the next onCreate uses the cache; titlecount is
                    // stored as a string and is "0" when the response had no data.
                    PrefsUtil.putStrings(context, "titlestate", "1", "titlecount", dataList.size() + "");
                }

                @Override
                public void onError(Response response, int errorCode, Exception e) {
                    JsonCallback.dismissLoading();
                    ToastUtil.showError(context);
                    relativeLayoutBig.setVisibility(View.GONE);         //主要内容区域的RelativeLayout
                    relativeLayoutSmall.setVisibility(View.VISIBLE);    //点击刷新的RelativeLayout
                }
            });
        } else {
            // Leaves the same panel state as a failed request, so tapping the retry panel checks
            // the network again.
            ToastUtil.showNoNetwork(context);
            relativeLayoutBig.setVisibility(View.GONE);         //主要内容区域的RelativeLayout
            relativeLayoutSmall.setVisibility(View.VISIBLE);    //点击刷新的RelativeLayout
        }
    }

    /**
     * 从标题维护界面返回后，刷新标题
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Rebuilds for any result code, including a cancel, and always from the cache rather than
        // the server.
        if (requestCode == 100) {
            buildGridFromCache();
        }
    }

    /**
     * 该方法从缓存中取出List集合的标题，然后组装。与loadData()方法，功能相同
     */
    public void buildGridFromCache() {

        // This local list hides the field of the same name, so the field keeps what loadData set;
        // the click handler below reads shownlist instead.
        List<DataListItem> dataList = PrefsUtil.loadTitles(context, PrefsUtil.getTitleKey(context));
        // Holds only titles flagged "1", in grid order, and is final so the anonymous listener can
        // capture it. Example: cached A(1), B(0), C(1) give shownlist [A, C] at grid positions 0
        // and 1, with the maintenance entry at 2.
        final List<DataListItem> shownlist = new ArrayList<>();
        gridItems = new ArrayList<>();

        for (int i = 0; i < dataList.size(); i++) {

            // A title whose flag is anything other than "1" is left out of both lists.
            if (dataList.get(i).getIsShowTitle().equals("1")) {
                shownlist.add(dataList.get(i));
                HashMap<String, Object> map1 = new HashMap<>();
                map1.put("tv", dataList.get(i).getList_name().trim());
                // Uses the same name-to-icon mapping as loadData, so a change to one chain has to
                // be copied to the other.
                if (dataList.get(i).getList_name().trim().equals("出院人次按科室")) {
                    map1.put("iv", iconResIds[1]);
                } else if (dataList.get(i).getList_name().trim().equals("在院病人")) {
                    map1.put("iv", iconResIds[0]);
                } else if (dataList.get(i).getList_name().trim().equals("门诊开单收入")) {
                    map1.put("iv", iconResIds[5]);
                } else if (dataList.get(i).getList_name().trim().equals("门诊人次")) {
                    map1.put("iv", iconResIds[6]);
                } else if (dataList.get(i).getList_name().trim().equals("出院人次")) {
                    map1.put("iv", iconResIds[1]);
                } else if (dataList.get(i).getList_name().trim().equals("检查例数")) {
                    map1.put("iv", iconResIds[2]);
                } else if (dataList.get(i).getList_name().trim().equals("检验例数")) {
                    map1.put("iv", iconResIds[3]);
                } else if (dataList.get(i).getList_name().trim().equals("传染病")) {
                    map1.put("iv", iconResIds[10]);
                } else if (dataList.get(i).getList_name().trim().equals("抗生素使用")) {
                    map1.put("iv", iconResIds[9]);
                } else if (dataList.get(i).getList_name().trim().equals("手术例数")) {
                    map1.put("iv", iconResIds[4]);
                } else if (dataList.get(i).getList_name().trim().equals("住院收入")) {
                    map1.put("iv", iconResIds[7]);
                } else if (dataList.get(i).getList_name().trim().equals("院感人次")) {
                    map1.put("iv", iconResIds[8]);
                } else {
                    map1.put("iv", iconResIds[11]);
                }
                gridItems.add(map1);
            }
        }
        // The maintenance entry is always appended, so the grid is never empty, even when no title
        // is shown.
        HashMap<String, Object> map = new HashMap<>();
        map.put("tv", "标题维护");
        map.put("iv", iconResIds[iconResIds.length - 1]);
        gridItems.add(map);

        gridAdapter = new GridRecyclerAdapter(context, gridItems);  //标题适配器（传递上下文context和构造方法中的第二个参数）
        mRecyclerView.setAdapter(gridAdapter);

        gridAdapter.setOnItemClickListener(new GridRecyclerAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(View view, int position) {

                // Same position rule as in loadData, but the index maps into shownlist, not the
                // full cached list.
                if (position == gridItems.size() - 1) { //最后一个标题  onactivityresult
                    Intent intent = new Intent(MyDataActivity.this, ManageTitleActivity.class);
                    startActivityForResult(intent, 100);
                } else {
                    Bundle bundle = new Bundle();
                    bundle.putString("list_id", shownlist.get(position).getList_id());
                    bundle.putString("list_name", shownlist.get(position).getList_name());
                    bundle.putString("view_type", shownlist.get(position).getView_type());
                    bundle.putString("formula_id", shownlist.get(position).getFormula_id());
                    bundle.putString("groupby", shownlist.get(position).getGroupby());

                    IntentUtil.start(context, MyDataChartActivity.class, bundle);
                }
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_bar_left:
                finish();
                break;
            case R.id.title_bar_right:
                IntentUtil.start(this, MyMessageActivity.class);
                break;
            case R.id.my_data_main_bt:
                showMainPopup();
                break;
            // The retry panel reruns the whole fetch, including the network check.
            case R.id.my_data_small_rl:
                loadData();
                break;
            // Starts MyDataActivity through IntentUtil even though this screen already is one.
            case R.id.main_bt_mydate:
                IntentUtil.start(context, MyDataActivity.class);
                // These popup ids exist only in the popup's content view, so showMainPopup has
                // always set mainPopup before any of them can be clicked.
                mainPopup.dismiss();
                break;
            // Shows the zanweikaifang string as a toast and opens nothing.
            case R.id.main_bt_adsearch:     //高级搜索
                ToastUtil.show(context, getResources().getString(R.string.zanweikaifang));
                mainPopup.dismiss();
                break;
            case R.id.main_bt_mypatient:    //我的病人
                IntentUtil.start(context, MyPatientActivity.class);
                mainPopup.dismiss();
                break;
            case R.id.main_bt_fuzhugongneng:
                ToastUtil.show(context, getResources().getString(R.string.zanweikaifang));
                mainPopup.dismiss();
                break;
            case R.id.main_bt_pianhao:
                mainPopup.dismiss();
                IntentUtil.start(context, MySettingActivity.class);
                break;
            case R.id.main_bt_tuichuzhaohao:
                mainPopup.dismiss();
                AccountUtil.logout(context);    //退出账号
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        boolean flag;
        // For the back key, super is not called and false is returned, so handleBackPress alone
        // decides whether to finish.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            handleBackPress();
            flag = false;
        } else {
            flag = super.onKeyDown(keyCode, event);
        }
        return flag;
    }

    private void handleBackPress() {
        // Only patient_type "1" needs a double press: the first press sets backPressed and asks
        // exitHandler to clear it after 2000 ms, and a second press within that time finishes and
        // ends the process. Other types finish on the first press.
        if (PrefsUtil.getPrefs(context).getString("patient_type").equals("1")) {
            if (!backPressed) {
                backPressed = true;
                MessageToast.show(context, "再按一次返回键回到桌面");
                exitHandler.sendEmptyMessageDelayed(0, 2000L);
            } else {
                finish();
                // System.exit(0) ends the whole process, not just this activity.
                System.exit(0);
            }
        } else {
            finish();
        }
    }

    /**
     * Any message clears the flag, and handleBackPress sends what 0 after two seconds; with no
     * Looper given, Handler() binds to the thread that creates the activity.
     */
    Handler exitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            backPressed = false;
        }
    };
}
