/*
 * Pairs a list of DoctorOrder rows with a hide flag. Neither field is initialised, so childDatas
 * is null and isHideSign is false until they are set.
 */
package com.callefen.ecloudassistant.entity;

import java.util.List;

/**
 * 二级医嘱
 */
public class DrAdviceBean  {

	public boolean isHideSign() {
		return isHideSign;
	}

	public void setHideSign(boolean isHideSign) {
		this.isHideSign = isHideSign;
	}


	private boolean isHideSign;

	public List<DoctorOrder> getChildDatas() {
		return childDatas;
	}

	public void setChildDatas(List<DoctorOrder> childDatas) {
		this.childDatas = childDatas;
	}

	private List<DoctorOrder> childDatas ;
}
