/*
 * Holds one group chat message, text or voice, with its sender, patient and quoted-message details
 * as strings plus a locally set int for the audio playback image. Getters follow three patterns:
 * some return the field raw, some map null to an empty string and trim, and several patient and
 * name fields go through GsonUtils.filterText before being returned. Callers therefore get no null
 * from the trimmed getters but can get null from the raw ones.
 */
package com.callefen.ecloudassistant.entity;

import com.callefen.ecloudassistant.GsonUtils;

/**
 * 团队沟通消息实体类
 */
public class WrGroupMsgEntity {

    private String group_id;//分组ID
    private String group_name;//分组名称

    private String doctor_code;//咨询的医生编码

    private String iswork;//0:护士  1:收藏
    private String voicetime;//语音消息时间:当前时间
    private String voicedate;//语音消息日期:当前日期

    /**
     * Compared as text; code telling text from voice messages must match the string value, not an
     * int.
     */
    private String voice_type;//0:文本消息,1:语音消息
    private String voiceid;//消息ID

    private String inpatient_no;//住院号/住院流水号
    /**
     * Returned through GsonUtils.filterText, the same way as inpatient_no.
     */
    private String admiss_times;

    private String bed_no;//床位号
    private String patientname;//病人姓名
    private String sex_name;//性别
    private String admiss_diag_str;//主要诊断

    private String createname;//创建人姓名
    private String rolename;//解析语音消息或者文本消息的发信人身份
    /**
     * Distinct from voice_type despite the similar name; this one is read through a null-safe
     * trimming getter, while voice_type is returned raw.
     */
    private String vioicetype;//角色类型：1-护士身份；2-患者身份；3.医生
    private String voiceflag;//语音类型：语音消息：0,播放是否由我设备发送的消息,收到消息时为1

    /**
     * A duration kept as a string; it must be parsed before any numeric use such as formatting
     * seconds.
     */
    private String voicebyte;//语音时长
    private String voiceurl;//语音网址
    /**
     * voiceurl is returned raw while voiceonlineurl is null-safe and trimmed, so only the latter
     * can be used without a null check.
     */
    private String voiceonlineurl;//语音网址
    private String voicemsg;//语音需要解析的文本：语音下方显示的消息，如果是病人则显示本地识别的音频信息，如果是医护人员则是空的
    private String refname;//医护人员发送消息引用的消息
    private String reftime;//发送消息时间
    private String refdoctor;//发送者ID
    private String fintime;//发送消息接受时间

    /**
     * Not part of the string message data; it is 0 until setAudioImg is called.
     */
    private int audioImg;//音频播放图片

    public String getVoice_type() {
        return voice_type;
    }

    public void setVoice_type(String voice_type) {
        this.voice_type = voice_type;
    }

    public String getVoiceid() {
        return voiceid;
    }

    public void setVoiceid(String voiceid) {
        this.voiceid = voiceid;
    }

    public String getInpatient_no() {
        // Returns whatever GsonUtils.filterText yields for the stored value rather than the field
        // itself, so a round trip through setInpatient_no and this getter depends on that helper.
        return GsonUtils.filterText(inpatient_no);
    }

    public void setInpatient_no(String inpatient_no) {
        this.inpatient_no = inpatient_no;
    }

    public String getAdmiss_times() {
        return GsonUtils.filterText(admiss_times);
    }

    public void setAdmiss_times(String admiss_times) {
        this.admiss_times = admiss_times;
    }

    public String getGroup_id() {
        return group_id;
    }

    public void setGroup_id(String group_id) {
        this.group_id = group_id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }

    public String getPatientname() {
        return GsonUtils.filterText(patientname);
    }

    public void setPatientname(String patientname) {
        this.patientname = patientname;
    }

    public String getDoctor_code() {
        return doctor_code;
    }

    public void setDoctor_code(String doctor_code) {
        this.doctor_code = doctor_code;
    }

    public String getCreatename() {
        return GsonUtils.filterText(createname);
    }

    public void setCreatename(String createname) {
        this.createname = createname;
    }

    public String getRolename() {
        // Null-safe: an unset rolename yields "" and a stored " nurse " comes back as "nurse".
        return rolename==null?"":rolename.trim();
    }

    public void setRolename(String rolename) {
        this.rolename = rolename;
    }

    public String getIswork() {
        return iswork;
    }

    public void setIswork(String iswork) {
        this.iswork = iswork;
    }

    public String getVioicetype() {
        return vioicetype==null?"":vioicetype.trim();
    }

    public void setVioicetype(String vioicetype) {
        this.vioicetype = vioicetype;
    }

    public String getVoicebyte() {
        return voicebyte;
    }

    public void setVoicebyte(String voicebyte) {
        this.voicebyte = voicebyte;
    }

    public String getVoiceurl() {
        return voiceurl;
    }

    public void setVoiceurl(String voiceurl) {
        this.voiceurl = voiceurl;
    }

    public String getVoiceonlineurl() {
        return voiceonlineurl==null?"":voiceonlineurl.trim();
    }

    public void setVoiceonlineurl(String voiceonlineurl) {
        this.voiceonlineurl = voiceonlineurl;
    }

    public String getVoicemsg() {
        return voicemsg;
    }

    public void setVoicemsg(String voicemsg) {
        this.voicemsg = voicemsg;
    }

    public String getVoicedate() {
        // Null-safe like getVoicetime, so joining getVoicedate() and getVoicetime() never produces
        // the text "null".
        return voicedate==null?"":voicedate.trim();
    }

    public void setVoicedate(String voicedate) {
        this.voicedate = voicedate;
    }

    public String getVoicetime() {
        return voicetime==null?"":voicetime.trim();
    }

    public void setVoicetime(String voicetime) {
        this.voicetime = voicetime;
    }

    public String getVoiceflag() {
        // Returned raw and possibly null, unlike the trimmed vioicetype getter, so compare it with
        // the constant on the left.
        return voiceflag;
    }

    public void setVoiceflag(String voiceflag) {
        this.voiceflag = voiceflag;
    }

    public String getRefdoctor() {
        return refdoctor;
    }

    public void setRefdoctor(String refdoctor) {
        this.refdoctor = refdoctor;
    }

    public String getRefname() {
        return GsonUtils.filterText(refname);
    }

    public void setRefname(String refname) {
        this.refname = refname;
    }

    public String getReftime() {
        return reftime;
    }

    public void setReftime(String reftime) {
        this.reftime = reftime;
    }

    public String getFintime() {
        return fintime;
    }

    public void setFintime(String fintime) {
        this.fintime = fintime;
    }

    public int getAudioImg() {
        return audioImg;

    }

    public void setAudioImg(int audioImg) {
        this.audioImg = audioImg;
    }

    public String getAdmiss_diag_str() {
        // Returned raw, unlike patientname and sex_name, which pass through GsonUtils.filterText.
        return admiss_diag_str;
    }

    public void setAdmiss_diag_str(String admiss_diag_str) {
        this.admiss_diag_str = admiss_diag_str;
    }

    public String getBed_no() {
        // Also returned raw, so it can be null where the filtered patient fields are not handled
        // the same way.
        return bed_no;
    }

    public void setBed_no(String bed_no) {
        this.bed_no = bed_no;
    }

    public String getSex_name() {
        return GsonUtils.filterText(sex_name);
    }

    public void setSex_name(String sex_name) {
        this.sex_name = sex_name;
    }
}
