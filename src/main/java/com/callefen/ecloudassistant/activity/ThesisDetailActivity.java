/*
 * Shows one paper's details passed in as JSON, with every occurrence of the search term coloured
 * red in the title and in the combined abstract. onCreate binds the views, fills them from the
 * intent extras, then makes the abstract scroll. start is the way in and must be given a bundle
 * holding json and searchKey strings. The search term read during loading is kept in a field
 * because highlightKeyword reads it from there.
 */
package com.callefen.ecloudassistant.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.method.ScrollingMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.callefen.ecloudassistant.GsonUtils;
import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.activity.base.BaseActivity;
import com.callefen.ecloudassistant.entity.ThesisDetialEntity;
import com.callefen.ecloudassistant.utils.ToastUtils;

public class ThesisDetailActivity extends BaseActivity {

    @BindView(R.id.thesis_detail_tv_title)
    TextView tvTitle;
    @BindView(R.id.thesis_detail_tv_author)
    TextView tvAuthor;
    @BindView(R.id.thesis_detail_tv_summary)
    TextView tvSummary;
    @BindView(R.id.thesis_detail_tv_key_words)
    TextView tvKeyWords;
    @BindView(R.id.thesis_detail_tv_journal_name)
    TextView tvJournalName;
    @BindView(R.id.thesis_detail_tv_post_data)
    TextView tvPostData;
    @BindView(R.id.thesis_detail_tv_source)
    TextView tvSource;
    private Bundle extras;
    private String searchKey;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_thesis_detail);
        ButterKnife.bind(this);
        setTitleBar(true, true, "论文详情");
        loadThesisDetail();
        setSummaryScrollable();
    }

    private void loadThesisDetail() {
        // The extras must be present and searchKey must be non-null, because highlightKeyword
        // calls its length.
        extras = getIntent().getExtras();
        String json = extras.getString("json");
        searchKey = extras.getString("searchKey");

        ThesisDetialEntity entity = GsonUtils.fromJson(json, ThesisDetialEntity.class);
        String title = entity.getTitle();
        //合并中文与英文摘要
        String summary = entity.getAbstract_cn() + entity.getAbstract_en();

        //设置关键字为红色
        SpannableString span_title = highlightKeyword(title);
        SpannableString span_summary = highlightKeyword(summary);

        tvTitle.setText(span_title);
        tvAuthor.setText(entity.getAuthors());
        tvSummary.setText(span_summary);
        tvKeyWords.setText(entity.getKeyword_cn());
        tvJournalName.setText(entity.getSource_title());
        // Year Y and issue N are shown as Y年N期.
        tvPostData.setText(entity.getYear() + "年" + entity.getIssue() + "期");
        tvSource.setText(entity.getSource_database());
    }

    /**
     * 设置论文摘要可滚动
     */
    private void setSummaryScrollable() {
        // Called after the text is set; it lets the summary text be scrolled by touch within the
        // TextView.
        tvSummary.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    /**
     * 论文详情入口
     */
    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, ThesisDetailActivity.class);
        // A null bundle yields an intent with no extras.
        if (bundle != null) {
            intent.putExtras(bundle);
        }
        context.startActivity(intent);
    }

    @OnClick({R.id.thesis_detail_iv_read_original})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.thesis_detail_iv_read_original:
                // Only a notice is shown; no original document is opened.
                ToastUtils.showCenteredToast("暂未开放");
                break;
        }
    }

    //将关键字染成红色
    public SpannableString highlightKeyword(String text) {
        SpannableString spanableInfo = new SpannableString(text);
        // The empty checks matter here. indexOf with an empty key returns startIndex itself, so
        // the loop below would never advance.
        if (text.length() > 0 && searchKey.length() > 0) {
            boolean searching = true;
            int startIndex = 0;
            while (searching) {
                int matchIndex = text.indexOf(searchKey, startIndex);
                if (matchIndex >= 0) {
                    ForegroundColorSpan span = new ForegroundColorSpan(Color.parseColor("#f24646"));
                    spanableInfo.setSpan(span, matchIndex, matchIndex + searchKey.length(),
                            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
                    // Resuming after the match keeps matches from overlapping. In the text abcab
                    // with key ab, spans cover 0–2 and 3–5; in aaa with key aa, only 0–2 is
                    // coloured.
                    startIndex = matchIndex + searchKey.length();
                } else {
                    searching = false;
                }
            }
        }
        // With no match, or with an empty text or key, the plain text is returned without spans.
        return spanableInfo;
    }

}
