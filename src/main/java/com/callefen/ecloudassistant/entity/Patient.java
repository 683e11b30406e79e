/*
 * Holds one patient list entry as fourteen strings and implements Parcelable, so an instance can
 * be written to and rebuilt from an Android Parcel. The Parcel constructor and writeToParcel must
 * handle the fields in the same order. Null handling differs by getter. getBalance falls back to
 * "0", and the hospital serial number and hospital times go through GsonUtils.nullToEmpty. follow
 * and dept_code are returned raw, and the remaining getters call trim() directly and throw on
 * null.
 */
package com.callefen.ecloudassistant.entity;

import android.os.Parcel;
import android.os.Parcelable;

import com.callefen.ecloudassistant.GsonUtils;

public class Patient implements Parcelable {
	
	private String balance;
	
	public String getFollow() {
		return follow;
	}

	public void setFollow(String follow) {
		this.follow = follow;
	}

	private String follow;
	
	public String getBalance() {
		// A null balance reads as "0", not "", so display code and any later parsing see zero. A
		// blank string is returned unchanged.
		return balance==null?"0":balance;
	}

	public void setBalance(String balance) {
		this.balance = balance;
	}

	private String list_type;
	private String list_name;
	private String hosp_serial_no;
	private String hosp_times;
	private String diagnostics;
	private String patient;
	private String bed_no;
	private String patient_1;
	private String doctor_name;
	private String admiss_date;
	private String duration;

	private String dept_code;

	/**
	 * Reads the fields in exactly the order writeToParcel writes them. A new field must be added
	 * at the same position in both places, or every later value lands in the wrong field.
	 */
	protected Patient(Parcel in) {
		balance = in.readString();
		follow = in.readString();
		list_type = in.readString();
		list_name = in.readString();
		hosp_serial_no = in.readString();
		hosp_times = in.readString();
		diagnostics = in.readString();
		patient = in.readString();
		bed_no = in.readString();
		patient_1 = in.readString();
		doctor_name = in.readString();
		admiss_date = in.readString();
		duration = in.readString();
		dept_code = in.readString();
	}

	/**
	 * Android looks up a Parcelable's public static CREATOR field to rebuild instances, so this
	 * field must keep its name and modifiers.
	 */
	public static final Creator<Patient> CREATOR = new Creator<Patient>() {
		@Override
		public Patient createFromParcel(Parcel in) {
			return new Patient(in);
		}

		@Override
		public Patient[] newArray(int size) {
			return new Patient[size];
		}
	};

	public String getList_type() {
		// trim() runs with no null check, so a Patient whose list_type was never set throws
		// NullPointerException here. The same holds for list_name, diagnostics, patient, bed_no,
		// patient_1, doctor_name, admiss_date and duration.
		return list_type.trim();
	}

	public void setList_type(String list_type) {
		this.list_type = list_type;
	}

	public String getList_name() {
		return list_name.trim();
	}

	public void setList_name(String list_name) {
		this.list_name = list_name;
	}

	public String getHosp_serial_no() {
		// This value is not trimmed, unlike list_type; it only passes through
		// GsonUtils.nullToEmpty.
		return GsonUtils.nullToEmpty(hosp_serial_no);
	}

	public void setHosp_serial_no(String hosp_serial_no) {
		this.hosp_serial_no = hosp_serial_no;
	}

	public String getHosp_times() {
		return GsonUtils.nullToEmpty(hosp_times);
	}

	public void setHosp_times(String hosp_times) {
		this.hosp_times = hosp_times;
		
	}

	public String getDiagnostics() {
		return diagnostics.trim();
	}

	public void setDiagnostics(String diagnostics) {
		this.diagnostics = diagnostics;
	}

	public String getPatient() {
		return patient.trim();
	}

	public void setPatient(String patient) {
		this.patient = patient;
	}

	public String getBed_no() {
		return bed_no.trim();
	}

	public void setBed_no(String bed_no) {
		this.bed_no = bed_no;
	}

	public String getPatient_1() {
		return patient_1.trim();
	}

	public void setPatient_1(String patient_1) {
		this.patient_1 = patient_1;
	}

	public String getDoctor_name() {
		return doctor_name.trim();
	}

	public void setDoctor_name(String doctor_name) {
		this.doctor_name = doctor_name;
	}

	public String getAdmiss_date() {
		return admiss_date.trim();
	}

	public void setAdmiss_date(String admiss_date) {
		this.admiss_date = admiss_date;
	}

	public String getDuration() {
		return duration.trim();
	}

	public void setDuration(String duration) {
		this.duration = duration;
	}

	@Override
	public int describeContents() {
		// No file descriptors or other special objects are written to the Parcel, so the flags are
		// 0.
		return 0;
	}

	public String getDept_code() {
		// dept_code is returned as stored, with no trim and no null guard.
		return dept_code;
	}

	public void setDept_code(String dept_code) {
		this.dept_code = dept_code;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The write order must mirror the Parcel constructor. Parcel.writeString accepts null, so
		// a null field comes back as null after the round trip.
		dest.writeString(balance);
		dest.writeString(follow);
		dest.writeString(list_type);
		dest.writeString(list_name);
		dest.writeString(hosp_serial_no);
		dest.writeString(hosp_times);
		dest.writeString(diagnostics);
		dest.writeString(patient);
		dest.writeString(bed_no);
		dest.writeString(patient_1);
		dest.writeString(doctor_name);
		dest.writeString(admiss_date);
		dest.writeString(duration);
		dest.writeString(dept_code);
	}
}
