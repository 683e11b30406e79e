package com.callefen.ecloudassistant.entity;

/**
 * A kept audio note: its file, its length and the text recognised from it.
 */
public class DocAudioBean {

    private String audioPath;
    /**
     * Duration and text are plain strings. Nothing here checks that the duration holds a number or
     * that the path names an existing file.
     */
    private String audioDuration;
    private String audioText;

    public String getAudioPath() {
        return audioPath;
    }

    public void setAudioPath(String audioPath) {
        this.audioPath = audioPath;
    }

    public String getAudioDuration() {
        return audioDuration;
    }

    public void setAudioDuration(String audioDuration) {
        this.audioDuration = audioDuration;
    }

    public String getAudioText() {
        return audioText;
    }

    public void setAudioText(String audioText) {
        this.audioText = audioText;
    }
}
