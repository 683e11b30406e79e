package com.callefen.ecloudassistant.activity;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.widget.ExpandableListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callefen.ecloudassistant.GsonUtils;
import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.activity.base.BaseActivity;
import com.callefen.ecloudassistant.adapter.NoteExpandableAdapter;
import com.callefen.ecloudassistant.entity.ChildBean;
import com.callefen.ecloudassistant.entity.DocDateSource;
import com.callefen.ecloudassistant.entity.DocNoteBean;
import com.callefen.ecloudassistant.utils.DateUtils;

import java.util.Date;
import java.util.List;

/**
 * Shows one note, reading its title and content from the intent extras, above the kept notes
 * (GsonUtils.docNotes) grouped by date; a tap on a kept note opens it here in turn.
 */
public class MyDocNoteShowActivity extends BaseActivity implements NoteExpandableAdapter.NoteCheckListener, BaseActivity.OnRightClickListener {

    @BindView(R.id.activity_my_note_tv_title)
    TextView tvTitle;

    @BindView(R.id.activity_my_note_tv_content)
    TextView tvContent;

    @BindView(R.id.activity_my_note_elv)
    ExpandableListView elvNotes;

    private Bundle noteArgs;
    private DocDateSource noteSource = new DocDateSource();
    private NoteExpandableAdapter noteAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_note_show);
        ButterKnife.bind(this);
        setTitleBar(true, true, "备忘记录");
        // From the home grid there are no extras: no note is open, only the kept notes show.
        noteArgs = getIntent().getExtras();
        initNoteContent();
        initNoteList();
    }

    public void initNoteContent() {
        //滚动的方法
        tvContent.setMovementMethod(new ScrollingMovementMethod());
        if (noteArgs != null) {
            tvTitle.setText(noteArgs.getString("title"));
            tvContent.setText(noteArgs.getString("content"));
        }
    }

    /**
     * The kept notes, newest first, under the date they were kept (they live only in this run, so
     * that is today); 编辑 shows the checkboxes and 删除 drops the checked ones from the kept notes.
     */
    private void initNoteList() {
        String today = DateUtils.formatDate(new Date(), "yyyy-MM-dd");
        for (int i = GsonUtils.docNotes.size() - 1; i >= 0; i--) {
            ChildBean note = new ChildBean();
            note.setChildTitle(GsonUtils.docNotes.get(i).getFileName());
            note.setChildContent(GsonUtils.docNotes.get(i).getFileContent());
            noteSource.addChild(today, note);
        }
        noteAdapter = new NoteExpandableAdapter(this, noteSource);
        noteAdapter.setListener(this);
        noteAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                keepNotes();
            }
        });
        elvNotes.setAdapter(noteAdapter);
        setRightText("编辑");
        setOnRightClickListener(this);
        if (noteSource.isEmpty()) {
            setState("EMPTY");
        }
    }

    /**
     * The kept notes become those the list still holds, oldest first as they were kept.
     */
    private void keepNotes() {
        GsonUtils.docNotes.clear();
        for (int g = noteSource.getChildList().size() - 1; g >= 0; g--) {
            List<ChildBean> notes = noteSource.getChildList().get(g);
            for (int c = notes.size() - 1; c >= 0; c--) {
                DocNoteBean docNoteBean = new DocNoteBean();
                docNoteBean.setFileName(notes.get(c).getChildTitle());
                docNoteBean.setFileContent(notes.get(c).getChildContent());
                GsonUtils.docNotes.add(docNoteBean);
            }
        }
    }

    @Override
    public void onGroupClick(int groupPosition) {
        noteSource.toggleGroup(groupPosition);
        noteAdapter.notifyDataSetChanged();
    }

    @Override
    public void onChildClick(int groupPosition, int childPosition) {
        if (noteSource.isShowCb()) {
            noteSource.toggleChild(groupPosition, childPosition);
            noteAdapter.notifyDataSetChanged();
        } else {
            ChildBean note = noteSource.getChildList().get(groupPosition).get(childPosition);
            Bundle bundle = new Bundle();
            bundle.putString("title", note.getChildTitle());
            bundle.putString("content", note.getChildContent());
            start(this, bundle);
        }
    }

    @Override
    public void onRightClick() {
        if (noteSource.isShowCb()) {
            noteSource.removeChecked();
        }
        noteSource.setShowCb(!noteSource.isShowCb());
        rightText.setText(noteSource.isShowCb() ? "删除" : "编辑");
        noteAdapter.notifyDataSetChanged();
    }

    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MyDocNoteShowActivity.class);
        // The bundle must not be null, and it should carry the "title" and "content" keys that the
        // screen reads.
        intent.putExtras(bundle);
        context.startActivity(intent);
    }
}
