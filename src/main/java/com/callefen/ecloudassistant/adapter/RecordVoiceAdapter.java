/*
 * Binds WrGroupMsgEntity rows that are either images (type "2") or voice clips (type "1"). Image
 * rows load through Glide and open an ImagePreviewDialog over all image rows of the list; voice
 * rows show the recognized text and a duration bubble that plays the clip through one shared
 * AudioPlayer. Playback state lives in playingPosition and in each entity's audioImg: the bubble
 * click and the player's animation callbacks set audioImg and post "localrefresh" payload updates,
 * and convertPayloads turns that value into a static or animated icon. One Dialog, built at
 * construction, is shown and hidden by the player callbacks.
 */
package com.callefen.ecloudassistant.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.bitmap.RoundedCorners;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.Target;
import com.callefen.ecloudassistant.R;
import com.callefen.ecloudassistant.adapter.base.BaseViewHolder;
import com.callefen.ecloudassistant.adapter.base.MySimpleAdapter;
import com.callefen.ecloudassistant.entity.WrGroupMsgEntity;
import com.callefen.ecloudassistant.utils.AudioPlayer;
import com.callefen.ecloudassistant.utils.Logger;
import com.callefen.ecloudassistant.widget.ImagePreviewDialog;
import com.callefen.ecloudassistant.widget.ShapeTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * 查看soap病历中的录音adapter
 */
public class RecordVoiceAdapter extends MySimpleAdapter<WrGroupMsgEntity> {
    private AudioPlayer audioPlayer;
    /**
     * Row whose clip was last clicked; the animation callbacks use it to choose which row animates
     * and which one resets on stop.
     */
    private int playingPosition;//录音播放回调，正在播放的position
    private Dialog dialog;
    private boolean editable;
    /**
     * The dialog is built before any row is bound because the player callbacks show and dismiss
     * it.
     */
    public RecordVoiceAdapter(Context context, List<WrGroupMsgEntity> datas, int layoutId, boolean edit) {
        super(context, datas, layoutId);
        audioPlayer = new AudioPlayer();
        if (dialog == null) {
            initDialog();
        }
        editable=edit;
    }

    @Override
    protected void convert(final BaseViewHolder holder, final WrGroupMsgEntity bean, final int position) {
        holder.getTextView(R.id.item_wr_patient_detail_audio_tv_time).setText(bean.getVoicedate());
        // The role is wrapped in 【】 only when present, so creator "A" with role "B" reads "A【B】",
        // and with no role just "A".
        String roleText = TextUtils.isEmpty(bean.getRolename()) ? "" : "【" + bean.getRolename() + "】";
        holder.getTextView(R.id.item_wr_patient_detail_audio_tv_dr_name).setText(bean.getCreatename() + roleText);

        final LinearLayout contentLl = holder.getView(R.id.item_wr_patient_detail_audio_ll);
        ImageView contentIv = holder.getImageView(R.id.item_wr_patient_detail_audio_iv_content);
        // Type "2" shows only the image view and type "1" only the voice block; other types change
        // neither view here.
        if ("2".equals(bean.getVioicetype())) {//图片
            contentIv.setVisibility(View.VISIBLE);
            contentLl.setVisibility(View.GONE);
            // 40 px rounded corners, a placeholder while loading and an error image on failure;
            // SIZE_ORIGINAL decodes at the source size instead of the view size.
            RequestOptions requestOptions = RequestOptions.bitmapTransform(new RoundedCorners(40)).placeholder(R.drawable.img_placeholder)
                    .error(R.drawable.img_load_error).override(Target.SIZE_ORIGINAL, Target.SIZE_ORIGINAL);//这是加载图片的占位图
            Glide.with(context).load(bean.getVoiceonlineurl()).apply(requestOptions).into(contentIv);
            contentIv.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    List<String> imgs = new ArrayList<>();
                    String voiceonlineurl = data.get(position).getVoiceonlineurl();
                    for (int i=0;i<data.size();i++){
                        WrGroupMsgEntity groupMsgEntity = data.get(i);
                        if("2".equals(groupMsgEntity.getVioicetype()))
                        imgs.add(groupMsgEntity.getVoiceonlineurl());
                    }

                    // The preview starts at the first image whose URL equals the clicked row's
                    // URL; with duplicate URLs the first copy opens, and with no match it starts
                    // at 0.
                    int startIndex = 0;
                    for (int i=0;i< imgs.size();i++){
                        String currUrl = imgs.get(i);
                        if(currUrl.equals(voiceonlineurl)) {
                            startIndex = i;
                            break;
                        }
                    }
                    Logger.info("","------图片总长度："+imgs.size());
                    new ImagePreviewDialog.Builder(context,true)
                            .setContentView(LayoutInflater.from(context).inflate(R.layout.view_photo_view_dialog,null,false))
                            .setImages(imgs).setPosition(startIndex).show();
                }
            });
        } else if("1".equals(bean.getVioicetype())){
            contentLl.setVisibility(View.VISIBLE);
            contentIv.setVisibility(View.GONE);
            EditText editText = holder.getView(R.id.item_wr_patient_detail_audio_et_translate);
            // Clearing focusability, long-click and the key listener stops the field from gaining
            // focus, opening its long-press menu or taking key input.
            if (!editable) {
                //不可编辑
                editText.setFocusable(false);
                editText.setFocusableInTouchMode(false);
                editText.setLongClickable(false);
                editText.setKeyListener(null);
            }
            editText.setText(bean.getVoicemsg());//显示语音识别后的文字
            ShapeTextView shapeTextView = holder.getView(R.id.item_wr_patient_detail_audio_stv);
            // Voicetime must be a whole-number string; parseInt throws NumberFormatException
            // otherwise.
            final int time = Integer.parseInt(bean.getVoicetime());
            shapeTextView.setText(time + "''");
            RelativeLayout.LayoutParams itemMsgParams = (RelativeLayout.LayoutParams) shapeTextView.getLayoutParams();
            // Width grows 10 dp per second from 70 dp at 1 s to 160 dp at 10 s and is 170 dp above
            // that; e.g. 4 s gives 70 + 10*3 = 100 dp. Values of 0 or less keep the layout's
            // width.
            if (time == 1) {
                itemMsgParams.width = dp2px(context, 70);
                shapeTextView.setLayoutParams(itemMsgParams);
            } else if (time > 1 && time <= 10) {
                itemMsgParams.width = dp2px(context, 70 + 10 * (time - 1));
                shapeTextView.setLayoutParams(itemMsgParams);
            } else if (time > 10) {
                itemMsgParams.width = dp2px(context, 170);
                shapeTextView.setLayoutParams(itemMsgParams);
            }
            shapeTextView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Recorded first so onAnimationStart and onAnimationStop, which read
                    // playingPosition, act on this row; every row is then reset to the static icon
                    // through payload refreshes handled by convertPayloads.
                    playingPosition = position;
                    for (int i = 0; i < data.size(); i++) {
                        data.get(i).setAudioImg(R.drawable.voice_white_volume_left_three);
                        notifyItemChanged(i, "localrefresh");//局部刷新item
                    }
                    Uri uri = Uri.parse(bean.getVoiceonlineurl());
                    audioPlayer.play(context, uri, position);//播放


                }
            });
            // Set again on every voice-row bind; each instance works only on adapter fields, so
            // whichever was set last behaves like any other.
            audioPlayer.setAnimationListener(new AudioPlayer.AnimationListener() {
                @Override
                public void showDialog() {
                    if (!dialog.isShowing()) {
                        dialog.show();
                    }
                }

                @Override
                public void hideDialog() {
                    if (dialog.isShowing()) {
                        dialog.dismiss();
                    }
                }

                @Override
                public void onAnimationStart() {
                    Logger.info("","-------------animStart="+playingPosition);
                    // Only the row at playingPosition gets the animated drawable; all others are
                    // set static, so a row that was animating before returns to the static icon.
                    for (int i = 0; i < data.size(); i++) {
                        if (i == playingPosition) {
                            data.get(i).setAudioImg(R.drawable.voice_play_left_anima);
                            notifyItemChanged(i, "localrefresh");//局部刷新item
                        } else {
                            data.get(i).setAudioImg(R.drawable.voice_white_volume_left_three);
                            notifyItemChanged(i, "localrefresh");//局部刷新item
                        }
                    }
                }

                @Override
                public void onAnimationStop() {
                    Logger.info("","-------------animStop="+playingPosition);
                    // Only the recorded row is reset on stop, since the other rows were set static
                    // when playback started.
                    data.get(playingPosition).setAudioImg(R.drawable.voice_white_volume_left_three);
                    notifyItemChanged(playingPosition, "localrefresh");//局部刷新item
                }
            });
        }
    }

    @Override
    protected void convertPayloads(BaseViewHolder holder, WrGroupMsgEntity bean, int position, List<Object> payloads) {
        // Applies the stored audioImg and starts it when animated, so the icon state is kept in
        // the entity rather than in the recycled view.
        if("1".equals(bean.getVioicetype())){
            ImageView anima = holder.getImageView(R.id.item_wr_patient_detail_audio_iv_anima);
            anima.setImageResource(bean.getAudioImg());
            if (bean.getAudioImg() == R.drawable.voice_play_left_anima) {
                // The cast holds because voice_play_left_anima inflates to an AnimationDrawable;
                // without start() it would stay on its first frame.
                AnimationDrawable animationDrawable = (AnimationDrawable) anima.getDrawable();
                animationDrawable.start();
            }
        }
    }

    /**
     * 根据手机的分辨率从dp的单位转成为px(像素)
     *
     * @param context 上下文
     * @param dpValue dp值
     * @return px值
     */
    private int dp2px(Context context, float dpValue) {
        // Adding 0.5 before the int cast rounds to the nearest pixel: 70 dp at density 2.75 gives
        // 192.5 + 0.5 = 193 px.
        final float scale = context.getResources().getDisplayMetrics().density;
        int px = (int) (dpValue * scale + 0.5f);
        Logger.info("", "--------px:" + px);
        return px;
    }

    public void initDialog() {
        View view = LayoutInflater.from(context).inflate(R.layout.media_player_dialog, null);
        dialog = new Dialog(context, R.style.http_request_dialog_style);// 创建自定义样式dialog
        // Outside touches do not close it; the code closes it through hideDialog or dismissDialog.
        dialog.setCanceledOnTouchOutside(false);// 是否可以点击外部区域
        dialog.setContentView(view);// 设置布局
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);// 设置Dialog背景透明 或者在style也可以设置
    }

    public void dismissDialog() {
        if (dialog.isShowing())
            dialog.dismiss();
    }

}
