package com.callefen.ecloudassistant.entity;

/**
 * 费用信息：one charge of a patient, as the server's DataRow gives it.
 */
public class CostInfo {

    private String name;
    /**
     * The fee stays text as the DataRow gives it; nothing here parses it into a number.
     */
    private String charge_fee;

    public String getName() {
        return name;
    }

    public String getCharge_fee() {
        return charge_fee;
    }
}
