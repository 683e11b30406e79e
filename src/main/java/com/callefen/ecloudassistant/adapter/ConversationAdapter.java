/*
 * Binds a mixed chat timeline to a RecyclerView. It picks one of five item layouts from each
 * ConversationEntity's getType() and reads that entity's getObject() as a String, a HashMap or a
 * List, depending on the type. Full binds fill in text, time, bubble widths and click handlers,
 * and audio rows also register animation callbacks on one shared AudioPlayer. Playback state is
 * kept in the entities' maps under "audio_img" and in playingPosition. It reaches the rows through
 * notifyItemChanged with a "localrefresh" payload, which the payload overload turns into each
 * row's icon or running animation.
 */
package com.callefen.ecloudassistant.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.entity.ConversationEntity;
import com.callefen.ecloudassistant.entity.VisitQuestionEntity;
import com.callefen.ecloudassistant.utils.AudioPlayer;
import com.callefen.ecloudassistant.utils.Logger;
import com.callefen.ecloudassistant.utils.ToastUtils;
import com.callefen.ecloudassistant.widget.ShapeTextView;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * 较为复杂的会话界面的对话Adapter
 */
public class ConversationAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private Context context;
    private List<ConversationEntity> entities;
    /**
     * One player serves every audio row; only the entity maps and playingPosition record which row
     * is playing.
     */
    private AudioPlayer audioPlayer;
    /**
     * Built once here and shown or dismissed only through the player's showDialog and hideDialog
     * callbacks.
     */
    private Dialog dialog;
    /**
     * Adapter position of the audio row tapped last; the animation callbacks read it to decide
     * which row animates and which row to reset.
     */
    private int playingPosition;

    public ConversationAdapter(Context context, List<ConversationEntity> entities) {
        this.context = context;
        this.entities = entities;
        audioPlayer = new AudioPlayer();
        dialog = new Dialog(context, R.style.http_request_dialog_style);
        dialog.setContentView(R.layout.media_player_dialog);
    }

    /**
     * Maps view types to layouts: 0 report, 1 doctor text, 2 doctor audio, 3 question preview, 4
     * project list. Any other type leaves viewHolder null and returns it, so getType() must stay
     * within 0 to 4.
     */
    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder viewHolder = null;
        View view;
        switch (viewType) {
            case 1:
                view = LayoutInflater.from(context).inflate(R.layout.item_chat_view_type_doctor_text, parent, false);
                viewHolder = new MyTextViewHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(context).inflate(R.layout.item_chat_view_type_doctor_audio, parent, false);
                viewHolder = new MyAudioViewHolder(view);
                break;
            case 0:
                view = LayoutInflater.from(context).inflate(R.layout.item_chat_view_type_report, parent, false);
                viewHolder = new MyReportViewHolder(view);
                break;
            case 3:
                view = LayoutInflater.from(context).inflate(R.layout.item_chat_view_type_wenjuan, parent, false);
                viewHolder = new MyQuestionViewHolder(view);
                break;
            case 4:
                view = LayoutInflater.from(context).inflate(R.layout.item_chat_view_type_project, parent, false);
                viewHolder = new MyProjectViewHolder(view);
                break;
        }
        return viewHolder;
    }

    /**
     * Full bind, with the holder class choosing the branch. Each branch casts getObject() to the
     * shape its type stores, so an entity whose object does not match its type throws
     * ClassCastException.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof MyReportViewHolder) {
            // Report entries carry a map with "text_zhusu" and "text_bingqinghuigu". Concatenating
            // with "" turns a missing key into the text "null" instead of failing.
            HashMap<String, Object> map = (HashMap<String, Object>) entities.get(position).getObject();
            MyReportViewHolder myReportViewHolder = (MyReportViewHolder) holder;
            myReportViewHolder.chiefComplaintView.setText(map.get("text_zhusu") + "");
            myReportViewHolder.presentIllnessView.setText(map.get("text_bingqinghuigu") + "");
            myReportViewHolder.checkReportView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtils.showToast(map.get("text_zhusu") + "");
                }
            });
            bindTime(myReportViewHolder.timeView, position);
        } else
        if (holder instanceof MyTextViewHolder) {
            // Text entries store the message as a plain String.
            String text = (String) entities.get(position).getObject();
            MyTextViewHolder myTextViewHolder = (MyTextViewHolder) holder;
            myTextViewHolder.contentView.setText(text);
            bindTime(myTextViewHolder.timeView, position);
        } else
        if (holder instanceof MyAudioViewHolder) {
            HashMap<String, Object> map = (HashMap<String, Object>) entities.get(position).getObject();
            MyAudioViewHolder myAudioViewHolder = (MyAudioViewHolder) holder;
            RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) myAudioViewHolder.audioView.getLayoutParams();
            bindTime(myAudioViewHolder.timeView, position);
            // "audio_time" must parse as an int, or parseInt throws NumberFormatException. A
            // duration of 0 or below matches no branch, so the bubble keeps whatever width the
            // recycled view last had.
            int duration = Integer.parseInt(map.get("audio_time") + "");
            // Bubble width grows with duration. One second gives 70 dp, 2 to 10 seconds add 10 dp
            // for each second after the first, and anything longer caps at 170 dp. For example, 5
            // s gives 70 + 4 × 10 = 110 dp, which at density 2.0 becomes (int)(220 + 0.5) = 220
            // px.
            if (duration == 1) {
                lp.width = dpToPx(context, 70);
                myAudioViewHolder.audioView.setLayoutParams(lp);
            } else if (duration > 1 && duration <= 10) {
                lp.width = dpToPx(context, 70 + (duration - 1) * 10);
                myAudioViewHolder.audioView.setLayoutParams(lp);
            } else if (duration > 10) {
                lp.width = dpToPx(context, 170);
                myAudioViewHolder.audioView.setLayoutParams(lp);
            }
            // Two apostrophes mark seconds, e.g. "5''".
            myAudioViewHolder.durationView.setText(duration + "''");
            // Tapping the bubble restarts the icon state of all rows and plays this row's clip.
            myAudioViewHolder.durationView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Stored before playback starts so the animation callbacks, which read only
                    // playingPosition, target this row.
                    playingPosition = position;
                    //重置全部音频的动画图片
                    for (int i = 0; i < entities.size(); i++) {
                        // Resets every type-2 entry to the static icon and requests a payload
                        // rebind, so a row that was animating shows the static icon before the new
                        // clip starts.
                        if (entities.get(i).getType() == 2) {
                            HashMap<String, Object> temp = (HashMap<String, Object>) entities.get(i).getObject();
                            temp.put("audio_img", R.drawable.voice_white_volume_three);
                            notifyItemChanged(i, "localrefresh");
                        }
                    }
                    // "audio_path" is used as a local file path.
                    Uri uri = Uri.fromFile(new File(map.get("audio_path") + ""));
                    audioPlayer.play(context, uri, position);
                }
            });
            // Registered again on every audio bind. The callbacks use only adapter fields (dialog,
            // entities, playingPosition) and never the bound holder, so every registration acts on
            // the same rows.
            audioPlayer.setAnimationListener(new AudioPlayer.AnimationListener() {
                @Override
                public void showDialog() {
                    // The isShowing checks let the callbacks fire repeatedly without showing or
                    // dismissing the dialog twice.
                    if (!dialog.isShowing())
                        dialog.show();
                }

                @Override
                public void hideDialog() {
                    if (dialog.isShowing())
                        dialog.dismiss();
                }

                @Override
                public void onAnimationStart() {
                    Logger.info("", "-------------animStart=" + playingPosition);
                    // Gives the animated drawable only to the playingPosition entry and the static
                    // drawable to every other audio entry. The payload rebind then starts the
                    // animation.
                    for (int i = 0; i < entities.size(); i++) {
                        if (entities.get(i).getType() == 2) {
                            HashMap<String, Object> temp = (HashMap<String, Object>) entities.get(i).getObject();
                            if (i == playingPosition) {
                                temp.put("audio_img", R.drawable.voice_white_play_anima);
                                notifyItemChanged(i, "localrefresh");
                            } else {
                                temp.put("audio_img", R.drawable.voice_white_volume_three);
                                notifyItemChanged(i, "localrefresh");
                            }
                        }
                    }
                }

                @Override
                public void onAnimationStop() {
                    Logger.info("", "-------------animStop=" + playingPosition);
                    // Only the playingPosition entry is reset. That position must still index an
                    // entry whose object is a HashMap, or the cast fails.
                    HashMap<String, Object> temp = (HashMap<String, Object>) entities.get(playingPosition).getObject();
                    temp.put("audio_img", R.drawable.voice_white_volume_three);
                    notifyItemChanged(playingPosition, "localrefresh");
                }
            });
        } else
        if (holder instanceof MyQuestionViewHolder) {
            MyQuestionViewHolder myQuestionViewHolder = (MyQuestionViewHolder) holder;
            // Question entries store a List of VisitQuestionEntity.
            List<VisitQuestionEntity> entityList = (List<VisitQuestionEntity>) entities.get(position).getObject();
            // Removes rows added by an earlier bind of this recycled holder, otherwise they would
            // pile up.
            myQuestionViewHolder.questionLayout.removeAllViews();
            // Previews at most three questions, numbered from 1; a list of five shows questions 1
            // to 3 only.
            int length = entityList.size() <= 3 ? entityList.size() : 3;
            for (int i = 0; i < length; i++) {
                View view = LayoutInflater.from(context).inflate(R.layout.item_text, null, false);
                TextView tv = view.findViewById(R.id.item_text_tv);
                tv.setText((i + 1) + "、" + entityList.get(i).getQuestion());
                myQuestionViewHolder.questionLayout.addView(view);
            }
            myQuestionViewHolder.checkAllView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    ToastUtils.showToast("走你");
                }
            });
            bindTime(myQuestionViewHolder.timeView, position);
        } else
        if (holder instanceof MyProjectViewHolder) {
            MyProjectViewHolder myProjectViewHolder = (MyProjectViewHolder) holder;
            // Project entries store a raw List that goes straight to a nested adapter. A new
            // LayoutManager and adapter are created on every bind.
            List projectEntityList = (List) entities.get(position).getObject();
            myProjectViewHolder.listView.setLayoutManager(new LinearLayoutManager(context));
            OnlineDrAdviceBottomPopAdapter adapter = new OnlineDrAdviceBottomPopAdapter(context, projectEntityList, R.layout.item_online_dr_advice_bottom_pop_rv, false, false);
            myProjectViewHolder.listView.setAdapter(adapter);
            bindTime(myProjectViewHolder.timeView, position);
        }
    }

    /**
     * Shows the entry's time, or uses GONE when the time is null or empty so the view takes no
     * space.
     */
    private void bindTime(TextView textView, int position) {
        String time = entities.get(position).getTime();
        if (TextUtils.isEmpty(time)) {
            textView.setVisibility(View.GONE);
        } else {
            textView.setVisibility(View.VISIBLE);
            textView.setText(time);
        }
    }

    /**
     * Partial bind for "localrefresh" payloads. The super call runs the full onBindViewHolder
     * first, so the row is rebound completely before its icon is set.
     */
    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position, @NonNull List<Object> payloads) {
        super.onBindViewHolder(holder, position, payloads);
        if (holder instanceof MyAudioViewHolder) {
            HashMap<String, Object> map = (HashMap<String, Object>) entities.get(position).getObject();
            ImageView animView = ((MyAudioViewHolder) holder).animView;
            // Each audio entry's map must hold an Integer under "audio_img" before binding, since
            // this line unboxes it.
            animView.setImageResource((Integer) map.get("audio_img"));
            // The drawable must be an animation drawable for this cast. It is started explicitly
            // because setting it as an image does not run it.
            if ((Integer) map.get("audio_img") == R.drawable.voice_white_play_anima) {
                ((AnimationDrawable) animView.getDrawable()).start();
            }
        }
    }

    @Override
    public int getItemCount() {
        return entities.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The view type is the entity's getType() itself, which onCreateViewHolder maps to
        // layouts.
        return entities.get(position).getType();
    }

    public class MyReportViewHolder extends RecyclerView.ViewHolder {
        private TextView timeView;
        private TextView chiefComplaintView;
        private TextView presentIllnessView;
        private TextView checkReportView;

        public MyReportViewHolder(View view) {
            super(view);
            timeView = view.findViewById(R.id.item_chat_view_type_report_tv_time);
            chiefComplaintView = view.findViewById(R.id.item_chat_view_type_report_tv_zhusu);
            presentIllnessView = view.findViewById(R.id.item_chat_view_type_report_tv_bingqinghuigu);
            checkReportView = view.findViewById(R.id.item_chat_view_type_report_tv_check_report);
        }
    }

    public class MyTextViewHolder extends RecyclerView.ViewHolder {
        private TextView timeView;
        private RelativeLayout rootLayout;
        private TextView contentView;

        public MyTextViewHolder(View view) {
            super(view);
            timeView = view.findViewById(R.id.item_chat_view_type_text_tv_time);
            rootLayout = view.findViewById(R.id.item_chat_view_type_text_rl_root);
            contentView = view.findViewById(R.id.item_chat_view_type_text_tv);
        }
    }

    public class MyAudioViewHolder extends RecyclerView.ViewHolder {
        private TextView timeView;
        private TextView durationView;
        private ShapeTextView audioView;
        private ImageView animView;

        public MyAudioViewHolder(View view) {
            super(view);
            timeView = view.findViewById(R.id.item_chat_view_type_audio_tv_time);
            // durationView and audioView look up the same id, so both fields refer to one
            // ShapeTextView.
            durationView = view.findViewById(R.id.item_chat_view_type_audio_stv);
            audioView = view.findViewById(R.id.item_chat_view_type_audio_stv);
            animView = view.findViewById(R.id.item_chat_view_type_audio_iv_anima);
        }
    }

    public class MyQuestionViewHolder extends RecyclerView.ViewHolder {
        private TextView timeView;
        private ShapeTextView checkAllView;
        private LinearLayout questionLayout;

        public MyQuestionViewHolder(View view) {
            super(view);
            timeView = view.findViewById(R.id.item_chat_view_type_wenjuan_tv_time);
            checkAllView = view.findViewById(R.id.item_chat_view_type_wenjuan_tv_check_all);
            questionLayout = view.findViewById(R.id.item_chat_view_type_wenjuan_ll);
        }
    }

    public class MyProjectViewHolder extends RecyclerView.ViewHolder {
        private TextView timeView;
        private RecyclerView listView;

        public MyProjectViewHolder(View view) {
            super(view);
            timeView = view.findViewById(R.id.item_chat_view_type_project_tv_time);
            listView = view.findViewById(R.id.item_chat_view_type_project_rv_list);
        }
    }

    /**
     * Converts dp to pixels using screen density, rounding to the nearest pixel with +0.5. For
     * example, 170 dp at density 1.5 gives (int)(255 + 0.5) = 255 px.
     */
    private int dpToPx(Context context, float dp) {
        float scale = context.getResources().getDisplayMetrics().density;
        int px = (int) (dp * scale + 0.5f);
        Logger.info("", "--------px:" + px);
        return px;
    }
}
