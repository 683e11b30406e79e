/*
 * Holds a ward name and code plus a display colour. The ward getters return "" for null and trim
 * spaces otherwise, while textColor is returned unchanged.
 */
package com.callefen.ecloudassistant.entity;

import java.io.Serializable;

public class Keshi  implements Serializable{

	public String getTextColor() {
		return textColor;
	}

	public void setTextColor(String textColor) {
		this.textColor = textColor;
	}

	/**
	 * textColor starts as "black". setTextColor(null) stores null, and getTextColor then returns
	 * null, because only the ward fields are null-guarded.
	 */
	private String textColor = "black";
	private String WARD_NAME;
	private String WARD_CODE;

	public String getWARD_NAME() {
		return WARD_NAME== null ? "" : WARD_NAME.trim();
	}

	public void setWARD_NAME(String WARD_NAME) {
		this.WARD_NAME = WARD_NAME;
	}

	public String getWARD_CODE() {
		return WARD_CODE== null ? "" : WARD_CODE.trim();
	}

	public void setWARD_CODE(String WARD_CODE) {
		this.WARD_CODE = WARD_CODE;
	}
}
