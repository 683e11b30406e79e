package com.callefen.ecloudassistant.entity;

/**
 * A kept text note under the name the user gave it.
 */
public class DocNoteBean {

    /**
     * The name is kept as the user gave it; nothing here checks that it is non-empty or unique.
     */
    private String fileName;
    private String fileContent;

    public String getFileName() {
        return fileName;
    }

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }

    public String getFileContent() {
        return fileContent;
    }

    public void setFileContent(String fileContent) {
        this.fileContent = fileContent;
    }
}
