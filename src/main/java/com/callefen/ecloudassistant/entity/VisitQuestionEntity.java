/*
 * Holds one follow-up question with its checked flag and its list of answer options, and is
 * Parcelable so the whole question, answers included, can be passed between components. The answer
 * list is written with writeTypedList and rebuilt with createTypedArrayList using
 * VisitAnswerEntity.CREATOR, so each answer goes through that class's own parcel format.
 */
package com.callefen.ecloudassistant.entity;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 回访问题实体类
 */
public class VisitQuestionEntity implements Parcelable {

	private String visit_no;
	private String question;
	private boolean isChecked;
	private List<VisitAnswerEntity> answer;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.visit_no);
		dest.writeString(this.question);
		dest.writeByte(this.isChecked ? (byte) 1 : (byte) 0);
		dest.writeTypedList(this.answer);
	}

	public VisitQuestionEntity() {
	}

	protected VisitQuestionEntity(Parcel in) {
		this.visit_no = in.readString();
		this.question = in.readString();
		this.isChecked = in.readByte() != 0;
		// Reading order must match writeToParcel: visit_no, question, the flag byte, then the
		// typed list; reading out of order would assign values to the wrong fields.
		this.answer = in.createTypedArrayList(VisitAnswerEntity.CREATOR);
	}

	public static final Parcelable.Creator<VisitQuestionEntity> CREATOR = new Parcelable.Creator<VisitQuestionEntity>() {
		@Override
		public VisitQuestionEntity createFromParcel(Parcel source) {
			return new VisitQuestionEntity(source);
		}

		@Override
		public VisitQuestionEntity[] newArray(int size) {
			return new VisitQuestionEntity[size];
		}
	};

	public String getVisit_no() {
		return visit_no;
	}

	public void setVisit_no(String visit_no) {
		this.visit_no = visit_no;
	}

	public String getQuestion() {
		return question;
	}

	public void setQuestion(String question) {
		this.question = question;
	}

	public boolean isChecked() {
		return isChecked;
	}

	public void setChecked(boolean checked) {
		isChecked = checked;
	}

	public List<VisitAnswerEntity> getAnswer() {
		return answer;
	}

	public void setAnswer(List<VisitAnswerEntity> answer) {
		this.answer = answer;
	}
}
