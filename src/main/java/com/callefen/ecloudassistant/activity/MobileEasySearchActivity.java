/*
 * Runs a keyword search for papers and shows the paged results in a pull-to-refresh list with the
 * keyword highlighted. A search from the keyboard's search action or the search icon stores the
 * trimmed keyword and calls autoRefresh. The refresh listener then clears the list, resets
 * currentPage to 1 and calls loadThesisPage(true). Each load-more either stops at totalPageCount
 * or moves to the next page through loadThesisPage(false). The response callback appends
 * highlighted items to thesisList, updates totalPageCount and the count and empty views, and ends
 * the refresh or load-more through finishRefreshOrLoadMore. Two tab labels switch which content
 * panel and indicator is visible, and a tapped paper opens ThesisDetailActivity with its JSON and
 * the keyword.
 */
package com.callefen.ecloudassistant.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callefen.ecloudassistant.GsonUtils;
import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.network.OkHttpHelper;
import com.callefen.ecloudassistant.network.ProgressHttpCallback;
import com.callefen.ecloudassistant.activity.base.BaseActivity;
import com.callefen.ecloudassistant.adapter.MesThesisAdapter;
import com.callefen.ecloudassistant.adapter.MyViewPagerAdapter;
import com.callefen.ecloudassistant.adapter.base.BaseAdapter;
import com.callefen.ecloudassistant.adapter.divider.ListDivider;
import com.callefen.ecloudassistant.entity.ThesisDetialEntity;
import com.callefen.ecloudassistant.entity.ThesisEntity;
import com.callefen.ecloudassistant.fragment.MobileEasySearchFragment;
import com.callefen.ecloudassistant.utils.Logger;
import com.callefen.ecloudassistant.utils.ToastUtils;
import com.callefen.ecloudassistant.widget.ShapeTextView;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.scwang.smartrefresh.layout.header.ClassicsHeader;

import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import net.lucode.hackware.magicindicator.MagicIndicator;

import okhttp3.Request;
import okhttp3.Response;

public class MobileEasySearchActivity extends BaseActivity {
    @BindView(R.id.mobile_easy_searcy_magic_indicator)
    MagicIndicator magicIndicator;
    @BindView(R.id.mobile_easy_searcy_view_pager)
    ViewPager viewPager;
    @BindView(R.id.mobile_easy_searcy_et)
    EditText et;
    @BindView(R.id.mobile_easy_searcy_rl_tip)
    RelativeLayout rlTip;
    @BindView(R.id.mobile_easy_searcy_ll_content)
    LinearLayout llContent;
    @BindView(R.id.mobile_easy_search_tv_lunwen_indicator)
    ShapeTextView indicationLeft;
    @BindView(R.id.mobile_easy_search_tv_bingli_indicator)
    ShapeTextView indicationRight;
    @BindView(R.id.mobile_easy_search_left_content)
    RelativeLayout leftContentView;
    @BindView(R.id.mobile_easy_search_right_content)
    RelativeLayout rightContentView;
    @BindView(R.id.mobile_easy_search_tv_lunwen_nodata)
    TextView tvNodataLunwen;
    @BindView(R.id.mobile_easy_search_tv_bingli_nodata)
    TextView tvNodataBingli;
    @BindView(R.id.mobile_easy_search_smart_refresh_layout)
    SmartRefreshLayout smartRefreshLayout;
    @BindView(R.id.mobile_easy_search_rv_lunwen)
    RecyclerView rvLunwen;
    @BindView(R.id.mobile_easy_search_rv_bingli)
    RecyclerView rvBingli;
    @BindView(R.id.mobile_easy_search_tv_result_count)
    TextView tvResultCount;

    /**
     * Parallel lists filled in initData: index 0 is the paper tab (fragment argument "1") and
     * index 1 the record tab (argument "2").
     */
    private List<Fragment> fragments;
    private List<String> tabTitles;
    private List<Integer> tabIcons;
    private InputMethodManager inputMethodManager;
    private OkHttpHelper httpClient = OkHttpHelper.getInstance();
    /**
     * The activity itself, kept in a field so the anonymous listeners below can pass it where a
     * Context is needed.
     */
    private Context context = this;

    private MesThesisAdapter thesisAdapter;
    /**
     * Items shown in the paper list, handed to thesisAdapter; it is cleared on refresh and
     * appended on each successful page, and an item click indexes into it by adapter position.
     */
    private List<ThesisDetialEntity> thesisList;

    /**
     * Page count from the last successful response; it is 0 until then, so a load-more before any
     * response (1 >= 0) ends as if there were no more data.
     */
    private int totalPageCount = 0;
    /**
     * 1-based page number sent as PageIndex; reset to 1 on refresh and raised by one before each
     * load-more request.
     */
    private int currentPage = 1;
    /**
     * Last trimmed keyword; it is sent to the server, used by highlightKeyword, and passed to the
     * detail screen.
     */
    private String searchKeyword = "";

    private boolean loadingMore;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_mobile_easy_search);
        // Binding must come before initData and initListeners, because both use the injected
        // views.
        ButterKnife.bind(this);
        setTitleBar(true, true, "移动易搜");

        initData();
        initListeners();
    }

    private void initData() {
        inputMethodManager = (InputMethodManager) getSystemService(INPUT_METHOD_SERVICE);

        fragments = new ArrayList<>();
        tabTitles = new ArrayList<>();
        tabIcons = new ArrayList<>();

        tabTitles.add("相关论文");
        tabTitles.add("相关病历");
        tabIcons.add(R.drawable.img_tab_related_lunwen);
        tabIcons.add(R.drawable.img_tab_related_bingli);
        fragments.add(MobileEasySearchFragment.newInstance("1"));
        fragments.add(MobileEasySearchFragment.newInstance("2"));

        thesisList = new ArrayList<>();
        viewPager.setAdapter(new MyViewPagerAdapter(getSupportFragmentManager(), fragments, tabTitles));
    }

    private void initListeners() {
        rvLunwen.setLayoutManager(new LinearLayoutManager(context));
        rvLunwen.addItemDecoration(new ListDivider(context, LinearLayoutManager.VERTICAL, 20));
        thesisAdapter = new MesThesisAdapter(context, thesisList, R.layout.item_mobile_easy_search_rv_lunwen);
        rvLunwen.setAdapter(thesisAdapter);
        thesisAdapter.setOnItemClickListener(new BaseAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                // The item is turned into JSON so it can travel as a Bundle string, and the
                // current keyword goes with it.
                String json = GsonUtils.toJson(thesisList.get(position));
                Bundle args = new Bundle();
                args.putString("json", json);
                args.putString("searchKey", searchKeyword);
                ThesisDetailActivity.start(context, args);
            }
        });

        smartRefreshLayout.setRefreshHeader(new ClassicsHeader(context));
        smartRefreshLayout.setRefreshFooter(new ClassicsFooter(context));
        smartRefreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
                Logger.info("", "-----currentPageNum：" + currentPage + "————totalPageCount：" + totalPageCount);
                // Example: with totalPageCount 3, load-more on pages 1 and 2 fetches the next
                // page; once currentPage is 3, the footer finishes after 200 ms and is marked as
                // having no more data.
                if (currentPage >= totalPageCount) {
                    Logger.info("", "-----没有更多数据");
                    // These are static fields of ClassicsFooter, so the new text applies to every
                    // ClassicsFooter in the app, not just this one.
                    ClassicsFooter.REFRESH_FOOTER_NOTHING = "已经到底啦";
                    ClassicsFooter.REFRESH_FOOTER_FINISH = "已经到底啦";
                    smartRefreshLayout.finishLoadMore(200);
                    smartRefreshLayout.setNoMoreData(true);
                } else {
                    Logger.info("", "-----更多数据");
                    // The page is raised before the request, so loadThesisPage asks for the next
                    // page.
                    currentPage++;
                    loadingMore = true;
                    loadThesisPage(false);
                }
            }
        });
        smartRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(@NonNull RefreshLayout refreshLayout) {
                // The list is emptied and the adapter told before the request, so results from an
                // earlier keyword do not stay on screen while the first page loads.
                thesisList.clear();
                thesisAdapter.notifyDataSetChanged();
                currentPage = 1;
                loadThesisPage(true);
            }
        });

        et.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                switch (actionId) {
                    case EditorInfo.IME_ACTION_SEARCH:
                        search();
                        break;
                }
                // Returning true consumes every editor action, not only the search action.
                return true;
            }
        });
    }

    /**
     * The paper tab shows its indicator and panel and hides the other pair. The record tab does
     * the reverse and also shows its no-data text.
     */
    @OnClick({R.id.mobile_easy_search_tv_lunwen, R.id.mobile_easy_search_tv_bingli,R.id.mobile_easy_search_iv_search})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.mobile_easy_search_iv_search:
                search();
                break;
            case R.id.mobile_easy_search_tv_lunwen:
                updateTabVisibility(true, true, false, false);
                break;
            case R.id.mobile_easy_search_tv_bingli:
                updateTabVisibility(false, false, true, true);
                tvNodataBingli.setVisibility(View.VISIBLE);
                break;
        }
    }

    private void search() {
        searchKeyword = et.getText().toString().trim();
        // Empty or whitespace-only input only shows a toast. Otherwise autoRefresh fires the
        // refresh listener, which makes the actual request.
        if (TextUtils.isEmpty(searchKeyword)) {
            ToastUtils.showIosIconToast(context, "请输入查询关键字");
        } else {
            smartRefreshLayout.autoRefresh();
            // The keyboard is hidden through the search field's window token, so no focused view
            // is needed.
            inputMethodManager.hideSoftInputFromWindow(et.getWindowToken(), InputMethodManager.HIDE_NOT_ALWAYS);
        }
    }

    /**
     * 设置tab的状态
     */
    private void updateTabVisibility(boolean leftState, boolean showLeftContent, boolean rightState, boolean showRightContent) {
        // Each flag maps to VISIBLE or GONE, so the hidden views take no layout space.
        indicationLeft.setVisibility(leftState ? View.VISIBLE : View.GONE);
        leftContentView.setVisibility(showLeftContent ? View.VISIBLE : View.GONE);
        indicationRight.setVisibility(rightState ? View.VISIBLE : View.GONE);
        rightContentView.setVisibility(showRightContent ? View.VISIBLE : View.GONE);
    }

    /**
     * Posts the keyword and current page and handles the reply in the callback; isRefresh chooses
     * which indicator to finish and whether to scroll back to the top.
     */
    private void loadThesisPage(final boolean isRefresh) {
        // The tip view is hidden and the result area shown as soon as any load starts, before the
        // reply arrives.
        rlTip.setVisibility(View.GONE);
        llContent.setVisibility(View.VISIBLE);

        try {
            URLEncoder.encode(searchKeyword, "UTF-8");//转码
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The keyword goes in as typed, with the 1-based page index.
        Map<String, Object> params = new HashMap<>();
        params.put("searchWord", searchKeyword);
        params.put("PageIndex", currentPage);

        httpClient.post("http://easysearch.example/EsPostService.aspx", params, new ProgressHttpCallback<ThesisEntity>(context, false) {
            @Override
            public void onFailure(Request request, IOException e) {
                // Every outcome, failure included, finishes the indicator, so the header or footer
                // does not keep spinning.
                finishRefreshOrLoadMore(isRefresh);
            }

            @Override
            public void onSuccess(Response response, ThesisEntity entity) {
                finishRefreshOrLoadMore(isRefresh);
                if (entity != null) {
                    String err_code = entity.getErr_code();
                    String err_msg = entity.getErr_msg();

                    // Any err_code other than "0" shows the server's message as a toast and leaves
                    // the list unchanged.
                    if (!"0".equals(err_code)) {
                        ToastUtils.showIosIconToast(context, err_msg);
                    } else {
                        // The page count is taken from every successful reply, so the load-more
                        // check uses the latest value.
                        totalPageCount = entity.getTotalPage();
                        List<ThesisDetialEntity> items = entity.getPaperList().getPaperItem();
                        // Each item's title and Chinese abstract get their highlight spans before
                        // being appended, so the adapter can show them directly.
                        if (items.size() > 0) {
                            for (ThesisDetialEntity thesisDetailEntity : items) {
                                String title = thesisDetailEntity.getTitle();
                                String content = thesisDetailEntity.getAbstract_cn();
                                thesisDetailEntity.setTitleSpannable(highlightKeyword(title));
                                thesisDetailEntity.setSummarySpannable(highlightKeyword(content));
                            }
                            thesisList.addAll(items);
                        }
                        int totalSize = entity.getTotalSize();

                        // The count line shows only when the accumulated list is non-empty. Its
                        // number is the server's totalSize, not how many items are loaded: 57
                        // total with 10 loaded reads 约57条.
                        tvResultCount.setVisibility(thesisList.size() > 0 ? View.VISIBLE : View.GONE);
                        tvResultCount.setText("为您找到相关论文约" + totalSize + "条");
                        if (thesisList.size() > 0) {
                            tvNodataLunwen.setVisibility(View.GONE);
                            // Only a refresh scrolls back to the top; a load-more keeps the
                            // current position.
                            if (isRefresh) {
                                rvLunwen.smoothScrollToPosition(0);
                            }
                        } else {
                            tvNodataLunwen.setVisibility(View.VISIBLE);
                        }
                        thesisAdapter.notifyDataSetChanged();
                    }
                }
            }

            @Override
            public void onError(Response response, int code, Exception e) {
                finishRefreshOrLoadMore(isRefresh);
                // On an HTTP error, results already loaded stay, and the empty text shows only if
                // nothing has loaded yet.
                tvNodataLunwen.setVisibility(thesisList.size() > 0 ? View.GONE : View.VISIBLE);
                thesisAdapter.notifyDataSetChanged();
            }
        });
    }

    private void finishRefreshOrLoadMore(boolean isRefresh) {
        if (isRefresh) {
            // finishRefresh() closes the refresh and finishLoadMore() the load-more, matching the
            // flag passed to loadThesisPage.
            smartRefreshLayout.finishRefresh();
        } else {
            smartRefreshLayout.finishLoadMore();
        }
    }

    public static void start(Context context, Bundle data) {
        Intent intent = new Intent(context, MobileEasySearchActivity.class);
        // A null Bundle starts the activity with no extras.
        if (data != null) {
            intent.putExtras(data);
        }
        context.startActivity(intent);
    }

    /**
     * 将文本中所有的搜索关键字标红
     */
    public SpannableString highlightKeyword(String content) {
        SpannableString s = new SpannableString(content);

        boolean searching = true;
        int index = 0;
        // The guard also skips an empty keyword, which would match at every index without moving
        // index forward and so never end the loop.
        if (content.length() > 0 && !TextUtils.isEmpty(searchKeyword)) {
            while (searching) {
                int indexOf = content.indexOf(searchKeyword, index);

                if (indexOf >= 0) {
                    // Resuming after the end of the match keeps matches from overlapping: for "aa"
                    // in "aaa" only 0–2 is coloured.
                    index = indexOf + searchKeyword.length();
                    // SPAN_EXCLUSIVE_EXCLUSIVE keeps text inserted at either edge of a match from
                    // taking the colour.
                    s.setSpan(new ForegroundColorSpan(Color.parseColor("#f24646")), indexOf, indexOf + searchKeyword.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                } else {
                    searching = false;
                }
            }
        }
        return s;
    }
}
