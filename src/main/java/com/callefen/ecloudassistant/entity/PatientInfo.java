/*
 * Holds the details of one patient as sixteen strings, and the class is Serializable. Setters
 * store input raw. Every getter returns "" for a null field and trims surrounding spaces
 * otherwise, so callers can show any value without a null check.
 */
package com.callefen.ecloudassistant.entity;

import java.io.Serializable;

/**
 * 病人信息
 */
public class PatientInfo implements Serializable {
	private String PatientName;
	private String DoctorName;
	private String BedNo;
	private String Sex;
	/**
	 * Age is kept as text. " 45 " reads as "45", and a non-numeric value passes through, since
	 * nothing here parses it.
	 */
	private String Age;
	private String BirthDay;
	private String Native;
	private String TelNo;
	private String AdmissDate;
	private String Diagnosis;
	private String Payment;
	/**
	 * Balance reads as "" when null, whereas Patient.getBalance falls back to "0". Code that
	 * parses this value must handle the empty string.
	 */
	private String Balance;
	private String PatientId;
	private String Dept_Name;
	private String Blood_Type;
	private String HospDay;

	public String getPatientName() {
		return PatientName== null ? "" : PatientName.trim();
	}

	public void setPatientName(String patientName) {
		PatientName = patientName;
	}

	public String getDoctorName() {
		return DoctorName== null ? "" : DoctorName.trim();
	}

	public void setDoctorName(String doctorName) {
		DoctorName = doctorName;
	}

	public String getBedNo() {
		return BedNo== null ? "" : BedNo.trim();
	}

	public void setBedNo(String bedNo) {
		BedNo = bedNo;
	}

	public String getSex() {
		return Sex== null ? "" : Sex.trim();
	}

	public void setSex(String sex) {
		Sex = sex;
	}

	public String getAge() {
		return Age == null ? "" : Age.trim();
	}

	public void setAge(String age) {
		Age = age;
	}

	public String getBirthDay() {
		return BirthDay== null ? "" : BirthDay.trim();
	}

	public void setBirthDay(String birthDay) {
		BirthDay = birthDay;
	}

	public String getNative() {
		return Native== null ? "" : Native.trim();
	}

	public void setNative(String aNative) {
		Native = aNative;
	}

	public String getTelNo() {
		return TelNo== null ? "" : TelNo.trim();
	}

	public void setTelNo(String telNo) {
		TelNo = telNo;
	}

	public String getAdmissDate() {

		// AdmissDate is only trimmed and never parsed, so its format is whatever was set.
		return AdmissDate== null ? "" : AdmissDate.trim();
	}

	public void setAdmissDate(String admissDate) {
		AdmissDate = admissDate;
	}

	public String getDiagnosis() {
		return Diagnosis== null ? "" : Diagnosis.trim();
	}

	public void setDiagnosis(String diagnosis) {
		Diagnosis = diagnosis;
	}

	public String getPayment() {
		return Payment== null ? "" : Payment.trim();
	}

	public void setPayment(String payment) {
		Payment = payment;
	}

	public String getBalance() {
		return Balance== null ? "" : Balance.trim();
	}

	public void setBalance(String balance) {
		Balance = balance;
	}
	public String getPatientId() {
		return PatientId== null ? "" : PatientId.trim();
	}

	public void setPatientId(String patientId) {
		PatientId = patientId;
	}
	public String getDept_Name() {
		return Dept_Name== null ? "" : Dept_Name.trim();
	}

	public void setDept_Name(String dept_Name) {
		Dept_Name = dept_Name;
	}

	public String getBlood_Type() {
		return Blood_Type== null ? "" : Blood_Type.trim();
	}

	public void setBlood_Type(String blood_Type) {
		Blood_Type = blood_Type;
	}

	/**
	 * HospDay is stored on its own; this class does not compute it from AdmissDate.
	 */
	public String getHospDay() {
		return HospDay== null ? "" : HospDay.trim();
	}

	public void setHospDay(String hospDay) {
		HospDay = hospDay;
	}

}
