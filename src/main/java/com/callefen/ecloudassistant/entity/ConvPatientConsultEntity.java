/*
 * Keeps the chief complaint and the present illness of a consultation. The object has no setters,
 * so it is read-only, and either field may be null.
 */
package com.callefen.ecloudassistant.entity;

/**
 * 患者问诊报告：the patient's chief complaint and present illness.
 */
public class ConvPatientConsultEntity {

    private String chief_complaint;
    private String present_illness;

    public String getChief_complaint() {
        return chief_complaint;
    }

    public String getPresent_illness() {
        return present_illness;
    }
}
