/*
 * Carries one appointment record between Android components as a Parcelable: the result code and
 * message, then the doctor, department, booking serial number, visit date and time, patient
 * details, visit flag and visit serial number, all as strings. The Parcel constructor and
 * writeToParcel must handle the fields in the same order, because values travel by position, not
 * by name. The getters normalise values in three ways: the two error fields come back as stored,
 * the others from doctor_code to tel_no are trimmed and throw NullPointerException on null, and
 * visit_flag and serial_no_visit turn null into an empty string.
 */
package com.callefen.ecloudassistant.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class AppointPatientEntity implements Parcelable {

    private String err_code;//返回码
    private String err_msg;//返回信息
    private String doctor_code;//医生编码
    private String doctor_name;//医生名称
    private String dept_code;//科室编码
    private String dept_name;//科室名称
    private String serial_no_yygh;//预约取号序号
    private String req_date;//就诊日期
    private String req_time;//就诊时间
    private String req_time_end;//预约结束时间
    private String patient_id;//病人ID
    private String patient_name;//病人名称
    private String sex; //性别
    private String age;//年龄
    private String tel_no;//联系电话
    private String visit_flag;//就诊状态标志
    private String serial_no_visit;//就诊挂号序号

    /**
     * Reached only through CREATOR; each readString must match the writeString at the same
     * position, so adding a field means inserting it at the same place in both methods, or every
     * later value shifts into the wrong field.
     */
    protected AppointPatientEntity(Parcel in) {
        err_code = in.readString();
        err_msg = in.readString();
        doctor_code = in.readString();
        doctor_name = in.readString();
        dept_code = in.readString();
        dept_name = in.readString();
        serial_no_yygh = in.readString();
        req_date = in.readString();
        req_time = in.readString();
        req_time_end = in.readString();
        patient_id = in.readString();
        patient_name = in.readString();
        sex = in.readString();
        age = in.readString();
        tel_no = in.readString();
        visit_flag = in.readString();
        serial_no_visit = in.readString();
    }

    /**
     * Android rebuilds parcelled objects through a public static field named CREATOR; newArray
     * lets the framework allocate typed arrays when a list of these is unparcelled.
     */
    public static final Creator<AppointPatientEntity> CREATOR = new Creator<AppointPatientEntity>() {
        @Override
        public AppointPatientEntity createFromParcel(Parcel in) {
            return new AppointPatientEntity(in);
        }

        @Override
        public AppointPatientEntity[] newArray(int size) {
            return new AppointPatientEntity[size];
        }
    };

    /**
     * The error fields are returned untouched, so they may be null or carry surrounding spaces.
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
     * From here through getTel_no, getters trim surrounding whitespace, so " D01 " is returned as
     * "D01"; a null field, e.g. one never set or parcelled as null, throws NullPointerException.
     */
    public String getDoctor_code() {
        return doctor_code.trim();
    }

    public void setDoctor_code(String doctor_code) {
        this.doctor_code = doctor_code;
    }

    public String getDoctor_name() {
        return doctor_name.trim();
    }

    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }

    public String getDept_code() {
        return dept_code.trim();
    }

    public void setDept_code(String dept_code) {
        this.dept_code = dept_code;
    }

    public String getDept_name() {
        return dept_name.trim();
    }

    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public String getSerial_no_yygh() {
        return serial_no_yygh.trim();
    }

    public void setSerial_no_yygh(String serial_no_yygh) {
        this.serial_no_yygh = serial_no_yygh;
    }

    public String getReq_date() {
        return req_date.trim();
    }

    public void setReq_date(String req_date) {
        this.req_date = req_date;
    }

    public String getReq_time() {
        return req_time.trim();
    }

    public void setReq_time(String req_time) {
        this.req_time = req_time;
    }

    public String getReq_time_end() {
        return req_time_end.trim();
    }

    public void setReq_time_end(String req_time_end) {
        this.req_time_end = req_time_end;
    }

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

    public String getSex() {
        return sex.trim();
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getAge() {
        return age.trim();
    }

    public void setAge(String age) {
        this.age = age;
    }

    public String getTel_no() {
        return tel_no.trim();
    }

    public void setTel_no(String tel_no) {
        this.tel_no = tel_no;
    }

    public String getVisit_flag() {
        // A missing visit flag reads as an empty string instead of throwing, so callers can
        // compare it without a null check.
        return visit_flag == null ? "" : visit_flag.trim();
    }

    public void setVisit_flag(String visit_flag) {
        this.visit_flag = visit_flag;
    }

    public String getSerial_no_visit() {
        // Same null-to-empty rule as getVisit_flag; " 0012 " comes back as "0012".
        return serial_no_visit == null ? "" : serial_no_visit.trim();
    }

    public void setSerial_no_visit(String serial_no_visit) {
        this.serial_no_visit = serial_no_visit;
    }

    @Override
    public int describeContents() {
        // Zero because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order defines the parcel layout and must match the constructor's read order
        // exactly.
        dest.writeString(err_code);
        dest.writeString(err_msg);
        dest.writeString(doctor_code);
        dest.writeString(doctor_name);
        dest.writeString(dept_code);
        dest.writeString(dept_name);
        dest.writeString(serial_no_yygh);
        dest.writeString(req_date);
        dest.writeString(req_time);
        dest.writeString(req_time_end);
        dest.writeString(patient_id);
        dest.writeString(patient_name);
        dest.writeString(sex);
        dest.writeString(age);
        dest.writeString(tel_no);
        dest.writeString(visit_flag);
        dest.writeString(serial_no_visit);
    }
}
