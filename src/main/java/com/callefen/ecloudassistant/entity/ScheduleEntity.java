/*
 * Holds one planned item as seven strings. An instance is filled either field by field through
 * setters or all at once through the seven-argument constructor. With the no-argument constructor,
 * timeInterval starts as "" and the other six fields start as null. No getter trims a value or
 * replaces null.
 */
package com.callefen.ecloudassistant.entity;

/**
 * 护理记录日常护理项目实体对象
 */
public class ScheduleEntity {
	
	/**
	 * 计划名称
	 */
	private String sche_name;
	/**
	 * 执行时间名称
	 */
	private String sche_time;
	/**
	 * 计划执行开始时间
	 */
	private String sche_time_start;
	/**
	 * 计划执行结束时间
	 */
	private String sche_time_end;
	/**
	 * 计划执行所用时间
	 */
	private String sche_second_keep;
	/**
	 * 执行单位
	 */
	private String sche_site;
	/**
	 * 时间间隔
	 */
	private String timeInterval="";
	
	/**
	 * Leaves every field except timeInterval null until its setter is called.
	 */
	public ScheduleEntity(){}
	
	/**
	 * Arguments map to fields in declaration order, so the two time strings must not be swapped.
	 * Passing null for timeInterval replaces its "" default with null.
	 */
	public ScheduleEntity(String sche_name, String sche_time, String sche_time_start, String sche_time_end, String sche_second_keep, String sche_site, String timeInterval){
		this.sche_name = sche_name;
		this.sche_time = sche_time;
		this.sche_time_start = sche_time_start;
		this.sche_time_end = sche_time_end;
		this.sche_second_keep = sche_second_keep;
		this.sche_site = sche_site;
		this.timeInterval = timeInterval;
	}
	
	public String getSche_name() {
		return sche_name;
	}
	public void setSche_name(String sche_name) {
		this.sche_name = sche_name;
	}
	public String getSche_time() {
		return sche_time;
	}
	public void setSche_time(String sche_time) {
		this.sche_time = sche_time;
	}
	public String getSche_time_start() {
		return sche_time_start;
	}
	public void setSche_time_start(String sche_time_start) {
		this.sche_time_start = sche_time_start;
	}
	public String getSche_time_end() {
		return sche_time_end;
	}
	public void setSche_time_end(String sche_time_end) {
		this.sche_time_end = sche_time_end;
	}
	/**
	 * sche_second_keep is a string, not a number. Nothing here parses it or converts units.
	 */
	public String getSche_second_keep() {
		return sche_second_keep;
	}
	public void setSche_second_keep(String sche_second_keep) {
		this.sche_second_keep = sche_second_keep;
	}
	public String getSche_site() {
		return sche_site;
	}
	public void setSche_site(String sche_site) {
		this.sche_site = sche_site;
	}

	public String getTimeInterval() {
		return timeInterval;
	}

	public void setTimeInterval(String timeInterval) {
		// setTimeInterval(null) leaves getTimeInterval returning null, because the "" default
		// applies only before a value is set.
		this.timeInterval = timeInterval;
	}
	
	
}
