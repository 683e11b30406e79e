/*
 * Carries one critical-value alert as a Parcelable with seventeen string fields: patient identity
 * and bed, admission time, the critical value's text, type, item, time, department, doctor, states
 * and item code and name. It can be built empty and filled through setters, built with every field
 * at once, or rebuilt from a Parcel. The Parcel constructor reads the fields in the order
 * writeToParcel writes them. Getters differ in how they treat null: most trim and throw,
 * getHosSeriaNo and getCriticalItemName return an empty string, and getCriticalItemCode returns
 * the raw value.
 */
package com.callefen.ecloudassistant.entity;

import android.os.Parcel;
import android.os.Parcelable;

public class CriticalValueEntity implements Parcelable {

    private String criticalNo;//危急值编号
    private String patientName;//病人姓名
    private String patientBedNo;//床号
    private String patientNo;//患者编号
    private String hosSeriaNo;//住院号
    private String admissHosTime;//入院时间
    private String criticalInfo;//危急值信息
    private String criticalType;//危急值类型
    private String criticalBelongItem;//危急值所属项目
    private String criticalBelongItemNo;//危急值所属项目编号
    private String criticalTime;//危急值时间
    private String criticalBelongDept;//危急值所属科室
    private String criticalBelongDr;//危急值所属医生
    private String criticalState;//危急值状态
    private String criticalAcceptState;//危急值接收状态
    private String criticalItemCode;//危急值项目代码
    private String criticalItemName;//危急值项目名称

    /**
     * Leaves every field null, so until the setters run, the trimming getters throw;
     * getHosSeriaNo, getCriticalItemCode and getCriticalItemName do not.
     */
    public CriticalValueEntity() {
    }

    /**
     * Arguments follow field order; all seventeen are strings, so two swapped arguments still
     * compile and silently put data in the wrong fields.
     */
    public CriticalValueEntity(String criticalNo, String patientName, String patientBedNo, String patientNo, String hosSeriaNo, String admissHosTime, String criticalInfo, String criticalType, String criticalBelongItem, String criticalBelongItemNo, String criticalTime, String criticalBelongDept, String criticalBelongDr, String criticalState, String criticalAcceptState, String criticalItemCode, String criticalItemName) {
        this.criticalNo = criticalNo;
        this.patientName = patientName;
        this.patientBedNo = patientBedNo;
        this.patientNo = patientNo;
        this.hosSeriaNo = hosSeriaNo;
        this.admissHosTime = admissHosTime;
        this.criticalInfo = criticalInfo;
        this.criticalType = criticalType;
        this.criticalBelongItem = criticalBelongItem;
        this.criticalBelongItemNo = criticalBelongItemNo;
        this.criticalTime = criticalTime;
        this.criticalBelongDept = criticalBelongDept;
        this.criticalBelongDr = criticalBelongDr;
        this.criticalState = criticalState;
        this.criticalAcceptState = criticalAcceptState;
        this.criticalItemCode = criticalItemCode;
        this.criticalItemName = criticalItemName;
    }

    /**
     * Reads in exactly the order writeToParcel writes; a field added to one method but not the
     * other shifts every later value.
     */
    protected CriticalValueEntity(Parcel in) {
        criticalNo = in.readString();
        patientName = in.readString();
        patientBedNo = in.readString();
        patientNo = in.readString();
        hosSeriaNo = in.readString();
        admissHosTime = in.readString();
        criticalInfo = in.readString();
        criticalType = in.readString();
        criticalBelongItem = in.readString();
        criticalBelongItemNo = in.readString();
        criticalTime = in.readString();
        criticalBelongDept = in.readString();
        criticalBelongDr = in.readString();
        criticalState = in.readString();
        criticalAcceptState = in.readString();
        criticalItemCode = in.readString();
        criticalItemName = in.readString();
    }

    /**
     * Android looks for this static CREATOR field to rebuild the object; newArray serves typed
     * arrays when a list is unparcelled.
     */
    public static final Creator<CriticalValueEntity> CREATOR = new Creator<CriticalValueEntity>() {
        @Override
        public CriticalValueEntity createFromParcel(Parcel in) {
            return new CriticalValueEntity(in);
        }

        @Override
        public CriticalValueEntity[] newArray(int size) {
            return new CriticalValueEntity[size];
        }
    };

    /**
     * Getters from here through getCriticalAcceptState trim the value and throw
     * NullPointerException on null, all but getHosSeriaNo.
     */
    public String getCriticalNo() {
        return criticalNo.trim();
    }

    public void setCriticalNo(String criticalNo) {
        this.criticalNo = criticalNo;
    }

    public String getPatientName() {
        return patientName.trim();
    }

    public void setPatientName(String patientName) {
        this.patientName = patientName;
    }

    public String getPatientBedNo() {
        return patientBedNo.trim();
    }

    public void setPatientBedNo(String patientBedNo) {
        this.patientBedNo = patientBedNo;
    }

    public String getPatientNo() {
        return patientNo.trim();
    }

    public void setPatientNo(String patientNo) {
        this.patientNo = patientNo;
    }

    public String getHosSeriaNo() {
        // A pushed critical value has no hospital number: it reads as an empty string.
        return hosSeriaNo == null ? "" : hosSeriaNo.trim();
    }

    public void setHosSeriaNo(String hosSeriaNo) {
        this.hosSeriaNo = hosSeriaNo;
    }

    public String getAdmissHosTime() {
        return admissHosTime.trim();
    }

    public void setAdmissHosTime(String admissHosTime) {
        this.admissHosTime = admissHosTime;
    }

    public String getCriticalInfo() {
        return criticalInfo.trim();
    }

    public void setCriticalInfo(String criticalInfo) {
        this.criticalInfo = criticalInfo;
    }

    public String getCriticalType() {
        return criticalType.trim();
    }

    public void setCriticalType(String criticalType) {
        this.criticalType = criticalType;
    }

    public String getCriticalBelongItem() {
        return criticalBelongItem.trim();
    }

    public void setCriticalBelongItem(String criticalBelongItem) {
        this.criticalBelongItem = criticalBelongItem;
    }

    public String getCriticalBelongItemNo() {
        return criticalBelongItemNo.trim();
    }

    public void setCriticalBelongItemNo(String criticalBelongItemNo) {
        this.criticalBelongItemNo = criticalBelongItemNo;
    }

    public String getCriticalTime() {
        return criticalTime.trim();
    }

    public void setCriticalTime(String criticalTime) {
        this.criticalTime = criticalTime;
    }

    public String getCriticalBelongDept() {
        return criticalBelongDept.trim();
    }

    public void setCriticalBelongDept(String criticalBelongDept) {
        this.criticalBelongDept = criticalBelongDept;
    }

    public String getCriticalBelongDr() {
        return criticalBelongDr.trim();
    }

    public void setCriticalBelongDr(String criticalBelongDr) {
        this.criticalBelongDr = criticalBelongDr;
    }

    public String getCriticalState() {
        return criticalState.trim();
    }

    public void setCriticalState(String criticalState) {
        this.criticalState = criticalState;
    }

    public String getCriticalAcceptState() {
        return criticalAcceptState.trim();
    }

    public void setCriticalAcceptState(String criticalAcceptState) {
        this.criticalAcceptState = criticalAcceptState;
    }

    /**
     * Unlike its neighbours, the item code is neither trimmed nor null-checked, so it may return
     * null or padded text.
     */
    public String getCriticalItemCode() {
        return criticalItemCode;
    }

    public void setCriticalItemCode(String criticalItemCode) {
        this.criticalItemCode = criticalItemCode;
    }

    /**
     * A null item name becomes "", otherwise it is trimmed: " K+ " reads as "K+".
     */
    public String getCriticalItemName() {
        return criticalItemName == null ? "" : criticalItemName.trim();
    }

    public void setCriticalItemName(String criticalItemName) {
        this.criticalItemName = criticalItemName;
    }

    @Override
    public int describeContents() {
        // Zero because no field is a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Write order is the parcel layout; it must stay in step with the Parcel constructor.
        dest.writeString(criticalNo);
        dest.writeString(patientName);
        dest.writeString(patientBedNo);
        dest.writeString(patientNo);
        dest.writeString(hosSeriaNo);
        dest.writeString(admissHosTime);
        dest.writeString(criticalInfo);
        dest.writeString(criticalType);
        dest.writeString(criticalBelongItem);
        dest.writeString(criticalBelongItemNo);
        dest.writeString(criticalTime);
        dest.writeString(criticalBelongDept);
        dest.writeString(criticalBelongDr);
        dest.writeString(criticalState);
        dest.writeString(criticalAcceptState);
        dest.writeString(criticalItemCode);
        dest.writeString(criticalItemName);
    }
}
