/*
 * Holds one follow-up visit mode record with string fields as received plus a local count of
 * chosen questions. Only getVisit_no and getVisit_name trim; the other getters return raw values.
 */
package com.callefen.ecloudassistant.entity;

/**
 * 回访模式
 */
public class VisitModeEntity{

	private String err_code;
	private String err_msg;
	private String visit_no;
	private String visit_name;
	private String py_code;
	private String d_code;
	private String sort_no;
	private String q_no;

	/**
	 * Not part of the received string data; it starts at 0 and changes only through setCheckCount,
	 * so the caller must keep it in step with the questions actually chosen.
	 */
	private int checkCount;//保存每个回访模式选择的问题数量
	public int getCheckCount() {
		return checkCount;
	}

	public void setCheckCount(int checkCount) {
		this.checkCount = checkCount;
	}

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

	public String getVisit_no() {
		// trim is called without a null check, so an unset visit_no makes this getter throw
		// NullPointerException; getVisit_name has the same precondition.
		return visit_no.trim();
	}

	public void setVisit_no(String visit_no) {
		this.visit_no = visit_no;
	}

	public String getVisit_name() {
		return visit_name.trim();
	}

	public void setVisit_name(String visit_name) {
		this.visit_name = visit_name;
	}

	public String getPy_code() {
		return py_code;
	}

	public void setPy_code(String py_code) {
		this.py_code = py_code;
	}

	public String getD_code() {
		return d_code;
	}

	public void setD_code(String d_code) {
		this.d_code = d_code;
	}

	public String getSort_no() {
		return sort_no;
	}

	public void setSort_no(String sort_no) {
		this.sort_no = sort_no;
	}

	public String getQ_no() {
		return q_no;
	}

	public void setQ_no(String q_no) {
		this.q_no = q_no;
	}
}
