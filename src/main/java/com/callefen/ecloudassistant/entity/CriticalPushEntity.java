/*
 * Holds a critical value alert as five strings: bed number, critical number, time, value and
 * patient name. The getters and setters pass values through unchanged, so nulls and padding are
 * kept.
 */
package com.callefen.ecloudassistant.entity;

public class CriticalPushEntity {

    private String BedNo;
    private String CriticalNo;
    private String CriticalTime;
    private String CriticalValue;
    private String PatientName;

    public String getBedNo() {
        return BedNo;
    }

    public void setBedNo(String bedNo) {
        BedNo = bedNo;
    }

    public String getCriticalNo() {
        return CriticalNo;
    }

    public void setCriticalNo(String criticalNo) {
        CriticalNo = criticalNo;
    }

    public String getCriticalTime() {
        return CriticalTime;
    }

    public void setCriticalTime(String criticalTime) {
        CriticalTime = criticalTime;
    }

    public String getCriticalValue() {
        return CriticalValue;
    }

    public void setCriticalValue(String criticalValue) {
        CriticalValue = criticalValue;
    }

    public String getPatientName() {
        return PatientName;
    }

    public void setPatientName(String patientName) {
        PatientName = patientName;
    }
}
