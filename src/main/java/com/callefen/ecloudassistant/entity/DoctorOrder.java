/*
 * Holds one order row as plain fields, and the class is Serializable so a whole instance can go
 * through Java serialization. Setters store values exactly as given. Every String getter except
 * getIsHaveTab returns "" for a null field and otherwise trims surrounding whitespace, so callers
 * can display or compare values without null checks. The stored values are never changed by
 * reading them.
 */
package com.callefen.ecloudassistant.entity;

import java.io.Serializable;

public class DoctorOrder  implements Serializable{
	/**
	 * isFirst is an int, so it reads as 0 until set; nothing in this class gives its values any
	 * meaning.
	 */
	private  int isFirst;
	private String group_no;//分组号
	private String parent_no;//主医嘱号
	private String order_code;//医嘱代码
	private String order_name;//医嘱名称
	private String discription;//医嘱描述
	private String admiss_times;//入院次数
	private String start_time;//开始时间
	private String end_time;//结束时间
	private String act_order_no;//确认号（X级）
	private String dose;//单次剂量
	private String dose_unit;//剂量单位
	private String supply_code;//用法编码
	private String frequ_code;//频率编码
	private String inpatient_no;//病人id
	private String instruction;//嘱托
	private String supply_name;//用法名称
	private String name;//项目类别
	private String physician;//处理医生
	private String status_flag;//医嘱状态
	private String operation;//医嘱内容
	private String frequ_code1;//频率名称
	/**
	 * isHaveTab starts as "" rather than null, so it reads as "" before any set. Its getter has no
	 * null guard or trim, so after setIsHaveTab(null) it returns null, unlike the other string
	 * getters.
	 */
	private  String  isHaveTab = "";
	
	
	public String getIsHaveTab() {
		return isHaveTab;
	}

	public void setIsHaveTab(String isHaveTab) {
		this.isHaveTab = isHaveTab;
	}

	public int getIsFirst() {
		return isFirst;
	}

	public void setIsFirst(int isFirst) {
		this.isFirst = isFirst;
	}

	public String getAct_order_no() {
		// A null field reads as "" and whitespace at both ends is dropped, e.g. " 12 " reads as
		// "12". The field itself keeps the untrimmed value.
		return act_order_no == null ? "" : act_order_no.trim();
	}

	public void setAct_order_no(String act_order_no) {
		// Normalising happens only on read, so setting " A1 " and then getting it back yields
		// "A1", not the input.
		this.act_order_no = act_order_no;
	}

	public String getStart_time() {
		// start_time and end_time stay strings; nothing here parses them or checks their format,
		// so the class never checks that start comes before end.
		return start_time == null ? "" : start_time.trim();
	}

	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}

	public String getEnd_time() {
		return end_time == null ? "" : end_time.trim();
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getSupply_code() {
		return supply_code == null ? "" : supply_code.trim();
	}

	public void setSupply_code(String supply_code) {
		this.supply_code = supply_code;
	}

	public String getDose() {
		// dose is text, not a number: " 0.5 " reads as "0.5", and no numeric conversion or range
		// check happens here.
		return dose == null ? "" : dose.trim();
	}

	public void setDose(String dose) {
		this.dose = dose;
	}

	public String getDose_unit() {
		return dose_unit == null ? "" : dose_unit.trim();
	}

	public void setDose_unit(String dose_unit) {
		this.dose_unit = dose_unit;
	}

	public String getOrder_name() {
		return order_name == null ? "" : order_name.trim();
	}

	public void setOrder_name(String order_name) {
		this.order_name = order_name;
	}

	public String getDiscription() {
		return discription == null ? "" : discription.trim();
	}

	public void setDiscription(String discription) {
		this.discription = discription;
	}

	public String getParent_no() {
		// An absent parent_no and a blank one both read as "", so the getter cannot tell those two
		// cases apart.
		return parent_no == null ? "" : parent_no.trim();
	}

	public void setParent_no(String parent_no) {
		this.parent_no = parent_no;
	}

	public String getSupply_name() {
		return supply_name == null ? "" : supply_name.trim();
	}

	public void setSupply_name(String supply_name) {
		this.supply_name = supply_name;
	}

	public String getName() {
		return name == null ? "" : name.trim();
	}

	public void setName(String name) {
		this.name = name;
	}

	public String getInstruction() {
		return instruction == null ? "" : instruction.trim();
	}

	public void setInstruction(String instruction) {
		this.instruction = instruction;
	}

	public String getFrequ_code() {
		return frequ_code == null ? "" : frequ_code.trim();
	}

	public void setFrequ_code(String frequ_code) {
		this.frequ_code = frequ_code;
	}

	public String getInpatient_no() {
		return inpatient_no == null ? "" : inpatient_no.trim();
	}

	public void setInpatient_no(String inpatient_no) {
		this.inpatient_no = inpatient_no;
	}

	public String getAdmiss_times() {
		return admiss_times == null ? "" : admiss_times.trim();
	}

	public void setAdmiss_times(String admiss_times) {
		this.admiss_times = admiss_times;
	}

	public String getOrder_code() {
		return order_code == null ? "" : order_code.trim();
	}

	public void setOrder_code(String order_code) {
		this.order_code = order_code;
	}

	public String getPhysician() {
		return physician == null ? "" : physician.trim();
	}

	public void setPhysician(String physician) {
		this.physician = physician;
	}

	public String getStatus_flag() {
		return status_flag == null ? "" : status_flag.trim();
	}

	public void setStatus_flag(String status_flag) {
		this.status_flag = status_flag;
	}

	public String getGroup_no() {
		return group_no == null ? "" : group_no.trim();
	}

	public void setGroup_no(String group_no) {
		this.group_no = group_no;
	}

	public String getOperation() {
		return operation == null ? "" : operation.trim();
	}

	public void setOperation(String operation) {
		this.operation = operation;
	}

	public String getFrequ_code1() {
		// frequ_code1 follows the same null-to-"" and trim rule as frequ_code.
		return frequ_code1 == null ? "" : frequ_code1.trim();
	}

	public void setFrequ_code1(String frequ_code1) {
		this.frequ_code1 = frequ_code1;
	}
}
