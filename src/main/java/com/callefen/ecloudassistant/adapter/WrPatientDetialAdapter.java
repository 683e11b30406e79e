/*
 * Lists a patient's audio records, each a HashMap read by the keys dr_name, audio_text,
 * audio_duration, audio_path and audio_img. A row shows the speaker, a read-only transcript, a
 * bubble whose width grows with duration and an icon that animates while its clip plays. Tapping a
 * bubble stores playingIndex, resets every icon and plays the file through one shared AudioPlayer.
 * The player's AnimationListener then shows or hides a dialog and swaps icons. Icon changes go
 * through notifyItemChanged with the "localrefresh" payload, and convertPayloads redraws only the
 * image from audio_img.
 */
package com.callefen.ecloudassistant.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.adapter.base.BaseViewHolder;
import com.callefen.ecloudassistant.adapter.base.MySimpleAdapter;
import com.callefen.ecloudassistant.utils.AudioPlayer;
import com.callefen.ecloudassistant.utils.Logger;
import com.callefen.ecloudassistant.widget.ShapeTextView;

import java.io.File;
import java.util.HashMap;
import java.util.List;

/**
 * 查房患者详情语音列表适配器
 */
public class WrPatientDetialAdapter extends MySimpleAdapter<HashMap<String, Object>> {
    /**
     * Row of the clip last tapped; the animation callbacks decide which row animates from this
     * value.
     */
    private int playingIndex;
    /**
     * One player for all rows, created in the constructor.
     */
    private AudioPlayer audioPlayer;
    private Dialog dialog;

    @Override
    protected void convert(BaseViewHolder holder, HashMap<String, Object> data, int position) {
        holder.getTextView(R.id.item_wr_patient_detail_audio_tv_dr_name).setText(data.get("dr_name")+"");
        EditText et = holder.getView(R.id.item_wr_patient_detail_audio_et_translate);
        // Both focus flags are cleared so the transcript only displays text and cannot be edited
        // or take focus inside the list.
        et.setFocusable(false);
        et.setFocusableInTouchMode(false);
        et.setText(data.get("audio_text")+"");

        ShapeTextView stv = holder.getView(R.id.item_wr_patient_detail_audio_stv);
        // The value is read through its string form. A missing key becomes "null", and parseInt
        // throws.
        int dur = Integer.parseInt(data.get("audio_duration")+"");
        stv.setText(dur+ "''");

        // 1 s gives 70dp. 2 to 10 s add 10dp per extra second, so 5 s gives 110dp. Anything over
        // 10 s is capped at 170dp. A duration of 0 or less keeps the existing width.
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) stv.getLayoutParams();
        if(dur==1){
            params.width =dp2px(context,70);
            stv.setLayoutParams(params);
        }else if(dur>1&&dur<=10){
            params.width =dp2px(context,(dur-1)*10+70);
            stv.setLayoutParams(params);
        }else if(dur>10){
            params.width =dp2px(context,170);
            stv.setLayoutParams(params);
        }


        stv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                playingIndex = position;
                // Sets every row back to the static icon before playback, so at most one animation
                // is left once onAnimationStart runs.
                for (int i = 0; i < WrPatientDetialAdapter.this.data.size(); i++) {
                    WrPatientDetialAdapter.this.data.get(i).put("audio_img",R.drawable.voice_white_volume_left_three);
                    notifyItemChanged(i,"localrefresh");
                }
                Uri uri = Uri.fromFile(
                                new File(data.get("audio_path") + ""));

                // Passes the row position to the player together with a file Uri built from
                // audio_path.
                audioPlayer.play(context,uri,position);
            }
        });

        // The callbacks read adapter state (playingIndex and the data list), not this row's views,
        // so they behave the same whichever bind registered them.
        audioPlayer.setAnimationListener(new AudioPlayer.AnimationListener() {
            @Override
            public void showDialog() {
                // Checking isShowing first avoids showing an already visible dialog or dismissing
                // a hidden one.
                if(!dialog.isShowing()){
                    dialog.show();
                }
            }

            @Override
            public void hideDialog() {
                if(dialog.isShowing()){
                    dialog.dismiss();
                }
            }

            @Override
            public void onAnimationStart() {
                // Marks the playingIndex row with the animated drawable and all others with the
                // static one, each through a payload refresh.
                Logger.info("","-------------animStart="+playingIndex);
                for (int i = 0; i < WrPatientDetialAdapter.this.data.size(); i++) {
                    if(i==playingIndex){
                        WrPatientDetialAdapter.this.data.get(i).put("audio_img",R.drawable.voice_play_left_anima);
                        notifyItemChanged(i,"localrefresh");
                    }else{
                        WrPatientDetialAdapter.this.data.get(i).put("audio_img",R.drawable.voice_white_volume_left_three);
                        notifyItemChanged(i,"localrefresh");
                    }
                }
            }

            @Override
            public void onAnimationStop() {
                Logger.info("","-------------animStop="+playingIndex);
                // Only the row that was playing is reset; the others were already static from the
                // tap handler.
                WrPatientDetialAdapter.this.data.get(playingIndex).put("audio_img",R.drawable.voice_white_volume_left_three);
                notifyItemChanged(playingIndex,"localrefresh");
            }
        });
    }

    @Override
    protected void convertPayloads(BaseViewHolder holder, HashMap<String, Object> data, int position, List<Object> payloads) {
        ImageView imageView = holder.getImageView(R.id.item_wr_patient_detail_audio_iv_anima);
        // Every item must hold an Integer under audio_img before a payload refresh, otherwise this
        // unboxing cast fails.
        int img = (int) data.get("audio_img");

        imageView.setImageResource(img);
        // Only the animated drawable is started; the static image is shown as is.
        if(img==R.drawable.voice_play_left_anima){
            ((AnimationDrawable) imageView.getDrawable()).start();
        }
    }


    private int dp2px(Context context, float dpValue) {
        float scale = context.getResources().getDisplayMetrics().density;
        // Adding 0.5 before truncating rounds to the nearest pixel. For example, 70dp at density
        // 1.5 gives 105.5, which becomes 105.
        int px = (int) (dpValue * scale + 0.5f);
        Logger.info("","--------px:"+px);
        return px;
    }

    public WrPatientDetialAdapter(Context context, List<HashMap<String, Object>> datas, int layoutId) {
        super(context, datas, layoutId);
        audioPlayer = new AudioPlayer();
        // The dialog uses the adapter's context with the media_player_dialog layout and is reused
        // by every showDialog callback.
        dialog = new Dialog(context, R.style.http_request_dialog_style);
        dialog.setContentView(R.layout.media_player_dialog);
    }
}
