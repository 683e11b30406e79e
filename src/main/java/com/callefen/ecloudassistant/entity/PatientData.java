/*
 * Wraps one untyped DataRow value with a plain getter and setter.
 */
package com.callefen.ecloudassistant.entity;

public class PatientData {
	private  Object DataRow;

	public Object getDataRow() {
		return DataRow;
	}

	public void setDataRow(Object dataRow) {
		DataRow = dataRow;
	}


}
