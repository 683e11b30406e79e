/*
 * Holds one exam-report list row as strings, and the class is Serializable. Every getter returns
 * the stored value untouched, so null and surrounding spaces pass straight through. This differs
 * from the trimming entities in this package.
 */
package com.callefen.ecloudassistant.entity;

import java.io.Serializable;

/**
 * 检查报告返回数据
 */
public class JianChaList implements Serializable {
	private String PATIENT_ID;
	private String PACS_EXAMNO; // 检查申请号，唯一序号
	private String EXAM_ITEMS;// 检查项目名称
	private String CREATE_REPORT_DATE_TIME; // 报告标本日期（若无则填报告日期）
	private String NAME; // 申请科室
	/**
	 * JC_TYPE is stored as given. Nothing here checks it against the listed letter codes, so any
	 * other value is accepted and returned unchanged.
	 */
	private String JC_TYPE; // 检查报告类型（C TCT  D大肠镜  S胃镜   X超声   L病理）
	public String getPATIENT_ID() {
		return PATIENT_ID;
	}
	public void setPATIENT_ID(String pATIENT_ID) {
		PATIENT_ID = pATIENT_ID;
	}
	public String getPACS_EXAMNO() {
		return PACS_EXAMNO;
	}
	public void setPACS_EXAMNO(String pACS_EXAMNO) {
		PACS_EXAMNO = pACS_EXAMNO;
	}
	public String getEXAM_ITEMS() {
		return EXAM_ITEMS;
	}
	public void setEXAM_ITEMS(String eXAM_ITEMS) {
		EXAM_ITEMS = eXAM_ITEMS;
	}
	public String getCREATE_REPORT_DATE_TIME() {
		return CREATE_REPORT_DATE_TIME;
	}
	public void setCREATE_REPORT_DATE_TIME(String cREATE_REPORT_DATE_TIME) {
		CREATE_REPORT_DATE_TIME = cREATE_REPORT_DATE_TIME;
	}
	public String getNAME() {
		return NAME;
	}
	public void setNAME(String nAME) {
		NAME = nAME;
	}
	public String getJC_TYPE() {
		return JC_TYPE;
	}
	public void setJC_TYPE(String jC_TYPE) {
		JC_TYPE = jC_TYPE;
	}

}
