/*
 * Holds one medical order for a patient: patient ID and name, order date, status flag and the
 * order's code, name and type, plus the error code and message. The error fields come back as
 * stored. Every other getter trims its value and throws NullPointerException when the field is
 * null, with no empty-string fallback.
 */
package com.callefen.ecloudassistant.entity;

public class ConvPatientOrderEntity {

    private String err_code;//发生异常时返回错误代码
    private String err_msg;//发生异常时返回提示信息
    private String patient_id;//病人ID号
    private String patient_name;//病人姓名
    private String order_date;//申请时间
    private String status_flag;//状态标识
    private String order_code;//医嘱项目编码
    private String order_name;//医嘱项目名称
    private String order_type;//医嘱类型

    /**
     * Error fields are not trimmed, so they may be null without throwing.
     */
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

    /**
     * Trimmed on read: " 10086 " is returned as "10086"; a null patient_id throws.
     */
    public String getPatient_id() {
        return patient_id.trim();
    }

    public void setPatient_id(String patient_id) {
        this.patient_id = patient_id;
    }

    public String getPatient_name() {
        return patient_name.trim();
    }

    public void setPatient_name(String patient_name) {
        this.patient_name = patient_name;
    }

    public String getOrder_date() {
        return order_date.trim();
    }

    public void setOrder_date(String order_date) {
        this.order_date = order_date;
    }

    /**
     * The status flag is trimmed before return, so comparisons with a code are not thrown off by
     * padding around the stored value.
     */
    public String getStatus_flag() {
        return status_flag.trim();
    }

    public void setStatus_flag(String status_flag) {
        this.status_flag = status_flag;
    }

    public String getOrder_code() {
        return order_code.trim();
    }

    public void setOrder_code(String order_code) {
        this.order_code = order_code;
    }

    public String getOrder_name() {
        return order_name.trim();
    }

    public void setOrder_name(String order_name) {
        this.order_name = order_name;
    }

    public String getOrder_type() {
        return order_type.trim();
    }

    public void setOrder_type(String order_type) {
        this.order_type = order_type;
    }
}
