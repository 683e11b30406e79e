/*
 * Holds one answer option for a follow-up question and can be passed between Android components as
 * a Parcelable. writeToParcel writes the six strings and then the checked flag as one byte, and
 * the Parcel constructor reads them back in exactly that order, so any added field must be written
 * and read at the same position in both. Three getters trim their values, while the rest return
 * fields as stored.
 */
package com.callefen.ecloudassistant.entity;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 回访问题答案
 */
public class VisitAnswerEntity implements Parcelable {

	private String err_code;
	private String err_msg;
	private String item_no;
	private String visit_q;
	private String visit_r;
	private String Column1;//特殊数值
	private boolean isChecked;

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

	public String getItem_no() {
		// trim is called without a null check, so this getter throws NullPointerException when
		// item_no was never set or arrived as null; getVisit_q and getVisit_r behave the same way.
		return item_no.trim();
	}

	public void setItem_no(String item_no) {
		this.item_no = item_no;
	}

	public String getVisit_q() {
		return visit_q.trim();
	}

	public void setVisit_q(String visit_q) {
		this.visit_q = visit_q;
	}

	public String getVisit_r() {
		return visit_r.trim();
	}

	public void setVisit_r(String visit_r) {
		this.visit_r = visit_r;
	}

	public String getColumn1() {
		return Column1;
	}

	public void setColumn1(String column1) {
		Column1 = column1;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean checked) {
		isChecked = checked;
	}

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.err_code);
		dest.writeString(this.err_msg);
		dest.writeString(this.item_no);
		dest.writeString(this.visit_q);
		dest.writeString(this.visit_r);
		dest.writeString(this.Column1);
		// Encodes the flag as 1 or 0, which the constructor turns back into a boolean with
		// readByte() != 0.
		dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
	}

	public VisitAnswerEntity() {
	}

	protected VisitAnswerEntity(Parcel in) {
		this.err_code = in.readString();
		this.err_msg = in.readString();
		this.item_no = in.readString();
		this.visit_q = in.readString();
		this.visit_r = in.readString();
		this.Column1 = in.readString();
		this.isChecked = in.readByte() != 0;
	}

	public static final Parcelable.Creator<VisitAnswerEntity> CREATOR = new Parcelable.Creator<VisitAnswerEntity>() {
		@Override
		public VisitAnswerEntity createFromParcel(Parcel source) {
			return new VisitAnswerEntity(source);
		}

		@Override
		public VisitAnswerEntity[] newArray(int size) {
			return new VisitAnswerEntity[size];
		}
	};
}
