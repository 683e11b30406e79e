/*
 * Holds a table as an untyped column list and a list of rows. getRows builds a fresh copy in which
 * every cell becomes text.
 */
package com.callefen.ecloudassistant.entity;

import com.callefen.ecloudassistant.GsonUtils;

import java.util.ArrayList;
import java.util.List;

public class MessageDetailEntity {
	private List columns;
	private List<List> rows;

	public List getColumns() {
		return columns;
	}

	public void setColumns(List columns) {
		this.columns = columns;
	}

	/**
	 * Each call builds new lists, so changing the result does not affect the stored rows. A null
	 * cell becomes GsonUtils.EMPTY and any other cell its toString(), e.g. row [5, null] yields
	 * ["5", EMPTY]. A null rows field throws NullPointerException in the loop.
	 */
	public List<List> getRows() {
		List<List> mRows=new ArrayList<>();
		for (List item:rows) {
			List arrayList=new ArrayList();
			for (Object jsonElement:item) {
				if (jsonElement == null){
					arrayList.add(GsonUtils.EMPTY);
				}else {
					arrayList.add(jsonElement.toString());
				}
			}
			mRows.add(arrayList);
		}
		return mRows;
	}

	public void setRows(List<List> rows) {
		this.rows = rows;
	}


}
