/*
 * Holds one staff member entry for a selection screen: codes and names plus a local selection
 * flag. Each string getter maps null to an empty string and trims, so callers never get null from
 * them.
 */
package com.callefen.ecloudassistant.entity;

/**
 * 创建小组,小组成员-选择医护人员界面专用
 */
public class WrDoctorEntity {
    private String doctor_code;//医护人员编码
    private String doctor_name;//医护人员名称
    private String dept_name;//科室名称
    private String dept_code;//科室编码
    /**
     * Starts false and is not part of the received data; only setSelect changes it.
     */
    private boolean isSelect=false;//判断是否已选用
    public String getDoctor_code() {
        // Example: a stored " D01 " comes back as "D01", and an unset code comes back as "".
        return doctor_code==null?"":doctor_code.trim();
    }
    public void setDoctor_code(String doctor_code) {
        this.doctor_code = doctor_code;
    }
    public String getDoctor_name() {
        return doctor_name==null?"":doctor_name.trim();
    }
    public void setDoctor_name(String doctor_name) {
        this.doctor_name = doctor_name;
    }
    public String getDept_name() {
        return dept_name==null?"":dept_name.trim();
    }
    public void setDept_name(String dept_name) {
        this.dept_name = dept_name;
    }

    public String getDept_code() {
        return dept_code==null?"":dept_code.trim();
    }

    public void setDept_code(String dept_code) {
        this.dept_code = dept_code;
    }

    public boolean isSelect() {
        return isSelect;
    }

    public void setSelect(boolean select) {
        isSelect = select;
    }
}
