package com.callefen.ecloudassistant.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.callefen.ecloudassistant.GsonUtils;
import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.activity.base.BaseActivity;
import com.callefen.ecloudassistant.entity.DocAudioBean;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * Shows the audio files taken from the shared GsonUtils.docAudioList.
 */
public class MyDocAudioShowActivity extends BaseActivity {

    @BindView(R.id.activity_my_doc_audio_show_rv)
    RecyclerView rvListLayout;
    /**
     * Each map uses the keys voice_name (the path), voice_time (the duration) and voice_text.
     */
    private List<HashMap<String, Object>> audioList = new ArrayList<>();


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_doc_audio_show);
        ButterKnife.bind(this);
        setTitleBar(true, true, "音频文件");
        loadAudioList();//加载音频列表
        initViews6();
    }

    private void loadAudioList() {

        // This reads a static list shared across the app. If that list is empty, so is audioList.
        for (DocAudioBean docAudioBean : GsonUtils.docAudioList) {
            HashMap<String, Object> audioItem = new HashMap<>();
            audioItem.put("voice_name", docAudioBean.getAudioPath());
            audioItem.put("voice_time", docAudioBean.getAudioDuration());
            audioItem.put("voice_text", docAudioBean.getAudioText());
            audioList.add(audioItem);
        }
    }


    /**
     * No views are set up, so the RecyclerView has no adapter and audioList is never shown.
     */
    public void initViews6() {
    }


    public static void start(Context context, Bundle bundle) {
        Intent intent = new Intent(context, MyDocAudioShowActivity.class);
        // The bundle is ignored, and the data comes only from GsonUtils.docAudioList.
        context.startActivity(intent);
    }
}
