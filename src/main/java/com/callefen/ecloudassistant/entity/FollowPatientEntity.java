/*
 * Carries three strings. getPATIENT_ID and getDEPT_CODE trim without a null check, so reading
 * either one before it is set throws NullPointerException. getBES_USER returns its raw value.
 */
package com.callefen.ecloudassistant.entity;

public class FollowPatientEntity {
	private String BES_USER;
	private String PATIENT_ID;
	private String DEPT_CODE;

	public String getBES_USER() {
		return BES_USER;
	}

	public void setBES_USER(String bES_USER) {
		BES_USER = bES_USER;
	}

	public String getPATIENT_ID() {
		return PATIENT_ID.trim();
	}

	public void setPATIENT_ID(String pATIENT_ID) {
		PATIENT_ID = pATIENT_ID;
	}

	public String getDEPT_CODE() {
		return DEPT_CODE.trim();
	}

	public void setDEPT_CODE(String dEPT_CODE) {
		DEPT_CODE = dEPT_CODE;
	}
	
	
}
