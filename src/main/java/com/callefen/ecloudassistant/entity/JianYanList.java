/*
 * Holds one lab-report list row as seven strings with plain accessors, and the class is
 * Serializable. Values come back exactly as set, with no trimming and no null defaults.
 */
package com.callefen.ecloudassistant.entity;

import java.io.Serializable;

public class JianYanList  implements Serializable {

	/**
	 * Date_test is a plain string and is never parsed here. Any ordering by it is textual unless
	 * it is converted first.
	 */
	private String Date_test;
	private String YBH;
	private String Patient_Kind;
	private String Patient_Code;
	/**
	 * Flag_Send and Flag_Print are strings rather than booleans, and this class assigns no meaning
	 * to their values.
	 */
	private String Flag_Send;
	private String Flag_Print;
	private String report_name;
	
	public String getDate_test() {
		return Date_test;
	}
	public void setDate_test(String date_t) {
		Date_test = date_t;
	}
	public String getYBH() {
		return YBH;
	}
	public void setYBH(String yBH) {
		YBH = yBH;
	}
	public String getPatient_Kind() {
		return Patient_Kind;
	}
	public void setPatient_Kind(String patient_Kind) {
		Patient_Kind = patient_Kind;
	}
	public String getPatient_Code() {
		return Patient_Code;
	}
	public void setPatient_Code(String patient_Code) {
		Patient_Code = patient_Code;
	}
	public String getFlag_Send() {
		return Flag_Send;
	}
	public void setFlag_Send(String flag_Send) {
		Flag_Send = flag_Send;
	}
	public String getFlag_Print() {
		return Flag_Print;
	}
	public void setFlag_Print(String flag_Print) {
		Flag_Print = flag_Print;
	}
	public String getReport_name() {
		return report_name;
	}
	public void setReport_name(String report_name) {
		this.report_name = report_name;
	}

}
