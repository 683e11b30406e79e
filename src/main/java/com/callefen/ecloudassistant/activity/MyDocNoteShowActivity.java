package com.callefen.ecloudassistant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.activity.base.BaseActivity;

/**
 * Shows one note, reading its title and content from the intent extras.
 */
public class MyDocNoteShowActivity extends BaseActivity {

    @BindView(R.id.activity_my_note_tv_title)
    TextView tvTitle;

    @BindView(R.id.activity_my_note_tv_content)
    TextView tvContent;

    private Bundle noteArgs;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_note_show);
        ButterKnife.bind(this);
        setTitleBar(true, true, "备忘记录");
        // The extras must be present, because initViews7 reads from them without a null check.
        noteArgs = getIntent().getExtras();
        initViews7();
    }

    public void initViews7() {
        //滚动的方法
        tvContent.setMovementMethod(new ScrollingMovementMethod());
        tvTitle.setText(noteArgs.getString("title"));
        tvContent.setText(noteArgs.getString("content"));
    }

    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MyDocNoteShowActivity.class);
        // The bundle must not be null, and it should carry the "title" and "content" keys that the
        // screen reads.
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
