package com.callefen.ecloudassistant.entity;

/**
 * A kept picture or video: its file, its type ("picture" or "video") and a video's length.
 */
public class DocPictureBean {

    private String picPath;
    /**
     * The type is compared as text with "picture" or "video". videoDuration is left unset for a
     * picture.
     */
    private String type;
    private String videoDuration;

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getVideoDuration() {
        return videoDuration;
    }

    public void setVideoDuration(String videoDuration) {
        this.videoDuration = videoDuration;
    }
}
