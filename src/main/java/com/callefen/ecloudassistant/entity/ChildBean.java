/*
 * Holds one child row of an expandable note list: a title, a checked flag and strings for content,
 * audio count, picture type, video duration and picture path. The fields are package-private and
 * the getters return them as stored, null included. DemoDockingAdapterDataSource shows the title
 * and the checked flag.
 */
package com.callefen.ecloudassistant.entity;

public class ChildBean {

   String childTitle;


   /**
    * Starts false; read and written only through isChildChecked and setChildChecked, which set a
    * CheckBox's state when a row is bound.
    */
   boolean IsChildChecked;
   String childContent;
   String childAudioCount;
   String childPictureType;
   String childVideoDuration;
   String childPicturePath;


    public String getChildTitle() {
        return childTitle;
    }

    public void setChildTitle(String childTitle) {
        this.childTitle = childTitle;
    }

    public boolean isChildChecked() {
        return IsChildChecked;
    }

    public void setChildChecked(boolean childChecked) {
        IsChildChecked = childChecked;
    }

    public String getChildContent() {
        return childContent;
    }

    public void setChildContent(String childContent) {
        this.childContent = childContent;
    }

    public String getChildAudioCount() {
        return childAudioCount;
    }

    public void setChildAudioCount(String childAudioCount) {
        this.childAudioCount = childAudioCount;
    }

    public String getChildPictureType() {
        return childPictureType;
    }

    public void setChildPictureType(String childPictureType) {
        this.childPictureType = childPictureType;
    }

    public String getChildVideoDuration() {
        return childVideoDuration;
    }

    public void setChildVideoDuration(String childVideoDuration) {
        this.childVideoDuration = childVideoDuration;
    }

    public String getChildPicturePath() {
        return childPicturePath;
    }

    public void setChildPicturePath(String childPicturePath) {
        this.childPicturePath = childPicturePath;
    }
}
