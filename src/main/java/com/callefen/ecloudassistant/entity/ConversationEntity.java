package com.callefen.ecloudassistant.entity;

/**
 * One message of the conversation screen. type: 0 report, 1 text, 2 audio, 3 questionnaire,
 * 4 project list; object holds what that type shows (see ConversationAdapter); time may be empty.
 */
public class ConversationEntity {

    private int type;
    private String time;
    /**
     * The class of object must match type. Nothing here checks that pairing, so a mismatch shows
     * up only where a reader casts it.
     */
    private Object object;

    public ConversationEntity(int type, String time, Object object) {
        this.type = type;
        this.time = time;
        this.object = object;
    }

    public int getType() {
        return type;
    }

    public String getTime() {
        return time;
    }

    public Object getObject() {
        return object;
    }
}
