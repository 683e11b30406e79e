/*
 * Holds one clinic-visit record for a patient: patient ID and name, clinic date, visit number,
 * diagnosis item, inquiry and rounds notes, plus the error code and message. isExpand adds a
 * display flag for whether the row is expanded. Getters return values exactly as stored, without
 * trimming, so null fields pass through.
 */
package com.callefen.ecloudassistant.entity;

public class ConvPatientClinicEntity {

    private String patient_id;//病人ID号
    private String patient_name;//病人姓名
    private String err_code;//发生异常时返回错误代码
    private String err_msg;//发生异常时返回提示信息
    private String clinic_date;//就诊日期
    private String serial_no_visit;//就诊号
    private String visit_item;//诊断项目
    private String visit_q;//问诊
    private String visit_r;//查房记录
    /**
     * Defaults to false, so every new record starts collapsed until setExpand(true) is called.
     */
    private boolean isExpand;//是否展开

    public String getErr_code() {
        return err_code;
    }

    public void setErr_code(String err_code) {
        this.err_code = err_code;
    }

    public String getErr_msg() {
        return err_msg;
    }

    public void setErr_msg(String err_msg) {
        this.err_msg = err_msg;
    }

    public String getPatient_id() {
        return patient_id;
    }

    public void setPatient_id(String patient_id) {
        this.patient_id = patient_id;
    }

    public String getPatient_name() {
        return patient_name;
    }

    public void setPatient_name(String patient_name) {
        this.patient_name = patient_name;
    }

    public String getClinic_date() {
        return clinic_date;
    }

    public void setClinic_date(String clinic_date) {
        this.clinic_date = clinic_date;
    }

    public String getSerial_no_visit() {
        return serial_no_visit;
    }

    public void setSerial_no_visit(String serial_no_visit) {
        this.serial_no_visit = serial_no_visit;
    }

    public String getVisit_item() {
        return visit_item;
    }

    public void setVisit_item(String visit_item) {
        this.visit_item = visit_item;
    }

    public String getVisit_q() {
        return visit_q;
    }

    public void setVisit_q(String visit_q) {
        this.visit_q = visit_q;
    }

    public String getVisit_r() {
        return visit_r;
    }

    public void setVisit_r(String visit_r) {
        this.visit_r = visit_r;
    }

    /**
     * Boolean accessors follow the is/set pattern, so the property name is "expand" rather than
     * "isExpand".
     */
    public boolean isExpand() {
        return isExpand;
    }

    public void setExpand(boolean expand) {
        isExpand = expand;
    }
}
