/*
 * Holds one result line of a lab report. All five fields are typed Object, so whatever is stored
 * (a string, a number or null) is returned as is. Callers must convert each value to the type they
 * need.
 */
package com.callefen.ecloudassistant.entity;

import java.io.Serializable;

/**
 * 检验报告详细
 */
public class JianYanListDetail  implements Serializable {
	private Object item_name;
	private Object res_chr;
	private Object item_unit;
	private Object item_value;
	private Object text_note;
	public Object getItem_name() {
		return item_name;
	}
	public void setItem_name(Object item_name) {
		this.item_name = item_name;
	}
	public Object getRes_chr() {
		return res_chr;
	}
	public void setRes_chr(Object res_chr) {
		this.res_chr = res_chr;
	}
	public Object getItem_unit() {
		return item_unit;
	}
	public void setItem_unit(Object item_unit) {
		this.item_unit = item_unit;
	}
	public Object getItem_value() {
		return item_value;
	}
	public void setItem_value(Object item_value) {
		this.item_value = item_value;
	}
	public Object getText_note() {
		return text_note;
	}
	public void setText_note(Object text_note) {
		this.text_note = text_note;
	}
	
	
}
