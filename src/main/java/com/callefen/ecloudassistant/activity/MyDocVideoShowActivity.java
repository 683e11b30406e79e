/*
 * Reads the shared GsonUtils.docPictures list, turns each entry into a ChildBean and adds it to a
 * DocDateSource keyed by its file's day. The source is shown in an ExpandableListView through
 * DocumentPictureAdapter. When nothing was added, the base activity is set to its "EMPTY" state.
 */
package com.callefen.ecloudassistant.activity;

import android.os.Bundle;
import android.widget.ExpandableListView;

import com.callefen.ecloudassistant.GsonUtils;
import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.activity.base.BaseActivity;
import com.callefen.ecloudassistant.adapter.DocumentPictureAdapter;
import com.callefen.ecloudassistant.entity.ChildBean;
import com.callefen.ecloudassistant.entity.DocDateSource;
import com.callefen.ecloudassistant.entity.DocPictureBean;
import com.callefen.ecloudassistant.utils.DateUtils;

import java.io.File;
import java.util.Date;

/**
 * Shows the kept pictures and videos (GsonUtils.docPictures), newest first, under the day of their
 * file; the adapter opens a tapped one.
 */
public class MyDocVideoShowActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_doc_audio_show);
        setTitleBar(true, true, "视频文件");
        DocDateSource pictureSource = new DocDateSource();
        // Walking the list from its last index to 0 adds the newest entries first; an empty list
        // skips the loop.
        for (int i = GsonUtils.docPictures.size() - 1; i >= 0; i--) {
            DocPictureBean docPictureBean = GsonUtils.docPictures.get(i);
            ChildBean picture = new ChildBean();
            picture.setChildPicturePath(docPictureBean.getPicPath());
            picture.setChildPictureType(docPictureBean.getType());
            picture.setChildVideoDuration(docPictureBean.getVideoDuration());
            // The day key comes from the file's last-modified time formatted as yyyy-MM-dd;
            // File.lastModified returns 0 for a missing file, so such an entry falls under the
            // epoch day.
            pictureSource.addChild(DateUtils.formatDate(new Date(new File(docPictureBean.getPicPath()).lastModified()), "yyyy-MM-dd"), picture);
        }
        ExpandableListView elvPictures = findViewById(R.id.activity_my_doc_audio_show_elv);
        // The adapter is set even when the source is empty, so the list still has an adapter
        // behind the empty state.
        elvPictures.setAdapter(new DocumentPictureAdapter(this, pictureSource));
        if (pictureSource.isEmpty()) {
            setState("EMPTY");
        }
    }
}
