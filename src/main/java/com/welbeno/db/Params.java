/*
 * ORMLite-mapped row of the Params table holding a string key, date and value, each defaulting to
 * empty, plus an integer id; ParamsDao looks rows up by the userKey column and reads or writes
 * userValue.
 */
package com.welbeno.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "Params")
public class Params {	
	@DatabaseField(columnName = "userKey")
	private  String userKey="";
	
	@DatabaseField(columnName = "userDate")
	private  String userDate="";
	@DatabaseField(columnName = "userValue")
	private  String  userValue="";
	/**
	 * Generated by the database on create, so new rows leave it unset.
	 */
	@DatabaseField(generatedId = true)
	private  int  id;
	
	
	 
	public String getUserKey() {
		return userKey;
	}
	public void setUserKey(String userKey) {
		this.userKey = userKey;
	}
	public String getUserDate() {
		return userDate;
	}
	public void setUserDate(String userDate) {
		this.userDate = userDate;
	}
	public String getUserValue() {
		return userValue;
	}
	public void setUserValue(String userValue) {
		this.userValue = userValue;
	}

	public int getId() {
		return id;
	}
	public void setId(int id) {
		this.id = id;
	}
	
	
	
}
