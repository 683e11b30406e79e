/*
 * Builds a date-grouped list of recording files from the shared GsonUtils.docAudioList, lets the
 * user play a file or check and delete files in edit mode, and writes deletions back to that
 * shared list. loadAudioList copies each record into a map. initAudioList collapses those maps
 * into one ChildBean per file path with a record count, grouped by the file's last-modified day. A
 * data-set observer on the adapter calls keepAudio after every change, so docAudioList keeps only
 * records whose path is still listed. The right title button switches between edit and delete, and
 * playback stops in onPause.
 */
package com.callefen.ecloudassistant.activity;

import android.content.Context;
import android.content.Intent;
import android.database.DataSetObserver;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.widget.ExpandableListView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callefen.ecloudassistant.GsonUtils;
import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.activity.base.BaseActivity;
import com.callefen.ecloudassistant.adapter.AudioExpandableAdapter;
import com.callefen.ecloudassistant.entity.ChildBean;
import com.callefen.ecloudassistant.entity.DocAudioBean;
import com.callefen.ecloudassistant.entity.DocDateSource;
import com.callefen.ecloudassistant.utils.AudioPlayer;
import com.callefen.ecloudassistant.utils.DateUtils;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * Shows the audio files taken from the shared GsonUtils.docAudioList, grouped by the date they
 * were recorded; a tap on one plays it.
 */
public class MyDocAudioShowActivity extends BaseActivity implements AudioExpandableAdapter.AudioCheckListener, BaseActivity.OnRightClickListener {

    @BindView(R.id.activity_my_doc_audio_show_rv)
    RecyclerView rvListLayout;
    @BindView(R.id.activity_my_doc_audio_show_elv)
    ExpandableListView elvAudio;
    /**
     * Grouped model shared by the adapter and the click handlers; each change to it is followed by
     * notifyDataSetChanged, which also runs keepAudio.
     */
    private DocDateSource audioSource = new DocDateSource();
    private AudioExpandableAdapter audioAdapter;
    private AudioPlayer audioPlayer = new AudioPlayer();
    /**
     * One map per record, in docAudioList order, with keys voice_name (the path), voice_time and
     * voice_text; only voice_name is read later.
     */
    private List<HashMap<String, Object>> audioList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_doc_audio_show);
        ButterKnife.bind(this);
        setTitleBar(true, true, "音频文件");
        // loadAudioList must run first, because initAudioList reads audioList.
        loadAudioList();//加载音频列表
        initAudioList();
    }

    private void loadAudioList() {

        for (DocAudioBean docAudioBean : GsonUtils.docAudioList) {
            HashMap<String, Object> audioItem = new HashMap<>();
            audioItem.put("voice_name", docAudioBean.getAudioPath());
            audioItem.put("voice_time", docAudioBean.getAudioDuration());
            audioItem.put("voice_text", docAudioBean.getAudioText());
            audioList.add(audioItem);
        }
    }


    /**
     * One row a recording file, newest first, under the day of the file, with the count of the
     * records recognised from it. 编辑 shows the checkboxes and 删除 drops the checked files from
     * the kept audio.
     */
    public void initAudioList() {
        HashMap<String, ChildBean> files = new HashMap<>();
        // Walking backwards means the last record of a path creates its row, and earlier records
        // only add to its count: records A, B, A give rows A then B, with A counted 2.
        for (int i = audioList.size() - 1; i >= 0; i--) {
            String path = (String) audioList.get(i).get("voice_name");
            ChildBean file = files.get(path);
            if (file == null) {
                file = new ChildBean();
                file.setChildPicturePath(path);
                file.setChildTitle(new File(path).getName());
                file.setChildAudioCount("0");
                files.put(path, file);
                // The group key is the file's last-modified day as yyyy-MM-dd, so files from the
                // same day share a group.
                audioSource.addChild(DateUtils.formatDate(new Date(new File(path).lastModified()), "yyyy-MM-dd"), file);
            }
            // The count is stored as a string, so it is parsed, increased by one and stored back
            // for each record.
            file.setChildAudioCount(String.valueOf(Integer.parseInt(file.getChildAudioCount()) + 1));
        }
        audioAdapter = new AudioExpandableAdapter(this, audioSource);
        audioAdapter.setListener(this);
        // Every notifyDataSetChanged after a toggle or delete runs keepAudio; only a delete
        // changes which paths remain.
        audioAdapter.registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                keepAudio();
            }
        });
        elvAudio.setAdapter(audioAdapter);
        setRightText("编辑");
        setOnRightClickListener(this);
        // An empty source switches the base screen to its empty state.
        if (audioSource.isEmpty()) {
            setState("EMPTY");
        }
    }

    /**
     * The kept audio becomes the records of the files the list still holds.
     */
    private void keepAudio() {
        // Paths are collected into a set first so each record needs one lookup, and removal goes
        // through the iterator so the list can shrink while it is being walked.
        Set<String> paths = new HashSet<>();
        for (List<ChildBean> files : audioSource.getChildList()) {
            for (ChildBean file : files) {
                paths.add(file.getChildPicturePath());
            }
        }
        Iterator<DocAudioBean> records = GsonUtils.docAudioList.iterator();
        while (records.hasNext()) {
            if (!paths.contains(records.next().getAudioPath())) {
                records.remove();
            }
        }
    }

    @Override
    public void onGroupClick(int groupPosition) {
        audioSource.toggleGroup(groupPosition);
        audioAdapter.notifyDataSetChanged();
    }

    @Override
    public void onChildClick(int groupPosition, int childPosition) {
        // In edit mode a tap toggles the row's checkbox; otherwise it plays the file, passing the
        // path's hash code to the player.
        if (audioSource.isShowCb()) {
            audioSource.toggleChild(groupPosition, childPosition);
            audioAdapter.notifyDataSetChanged();
        } else {
            String path = audioSource.getChildList().get(groupPosition).get(childPosition).getChildPicturePath();
            audioPlayer.play(this, Uri.fromFile(new File(path)), path.hashCode());
        }
    }

    @Override
    public void onRightClick() {
        // In edit mode the button first deletes the checked files and then leaves edit mode; the
        // notify that follows writes the deletion to docAudioList through keepAudio.
        if (audioSource.isShowCb()) {
            audioSource.removeChecked();
        }
        audioSource.setShowCb(!audioSource.isShowCb());
        rightText.setText(audioSource.isShowCb() ? "删除" : "编辑");
        audioAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stopping on pause keeps a recording from playing after the screen leaves the foreground.
        audioPlayer.stop();
    }


    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MyDocAudioShowActivity.class);
        context.startActivity(intent);
    }
}
