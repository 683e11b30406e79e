/*
 * Holds the detail of one exam report as nine strings with plain accessors, and the class is
 * Serializable. Nothing trims values or replaces null, so each getter returns exactly what was
 * set.
 */
package com.callefen.ecloudassistant.entity;

import java.io.Serializable;

/**
 * 检查报告详细
 */
public class JianChaListDetail  implements Serializable {
	private String PHOTO_NUMBER; // 影像号
	private String PACS_EXAMNO; // 检查号
	/**
	 * PACS_EXAMNO and HIS_EXAMNO are separate fields. This class never relates one to the other or
	 * checks that they match.
	 */
	private String HIS_EXAMNO; // 检查号
	private String NAME; // 姓名
	/**
	 * SEX is kept as text. Nothing here turns it into a number or a label.
	 */
	private String SEX; // 姓别(0,1)
	private String PATIENT_ID; // 病人ID号
	private String EXAM_PARA;// 必要参数
	/**
	 * EXAM_DESCRIPTION and IMMPRESSION have no length limit or formatting here; each is returned
	 * exactly as stored, including null.
	 */
	private String EXAM_DESCRIPTION;
	private String IMMPRESSION;
	public String getPHOTO_NUMBER() {
		return PHOTO_NUMBER;
	}
	public void setPHOTO_NUMBER(String pHOTO_NUMBER) {
		PHOTO_NUMBER = pHOTO_NUMBER;
	}
	public String getPACS_EXAMNO() {
		return PACS_EXAMNO;
	}
	public void setPACS_EXAMNO(String pACS_EXAMNO) {
		PACS_EXAMNO = pACS_EXAMNO;
	}
	public String getHIS_EXAMNO() {
		return HIS_EXAMNO;
	}
	public void setHIS_EXAMNO(String hIS_EXAMNO) {
		HIS_EXAMNO = hIS_EXAMNO;
	}
	public String getNAME() {
		return NAME;
	}
	public void setNAME(String nAME) {
		NAME = nAME;
	}
	public String getSEX() {
		return SEX;
	}
	public void setSEX(String sEX) {
		SEX = sEX;
	}
	public String getPATIENT_ID() {
		return PATIENT_ID;
	}
	public void setPATIENT_ID(String pATIENT_ID) {
		PATIENT_ID = pATIENT_ID;
	}
	public String getEXAM_PARA() {
		return EXAM_PARA;
	}
	public void setEXAM_PARA(String eXAM_PARA) {
		EXAM_PARA = eXAM_PARA;
	}
	public String getEXAM_DESCRIPTION() {
		return EXAM_DESCRIPTION;
	}
	public void setEXAM_DESCRIPTION(String eXAM_DESCRIPTION) {
		EXAM_DESCRIPTION = eXAM_DESCRIPTION;
	}
	public String getIMMPRESSION() {
		return IMMPRESSION;
	}
	public void setIMMPRESSION(String iMMPRESSION) {
		IMMPRESSION = iMMPRESSION;
	}

}
