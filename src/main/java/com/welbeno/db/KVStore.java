/*
 * Maps one row of the KVStore table: a string value filed under a string key, with an id the
 * database generates on insert.
 */
package com.welbeno.db;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

@DatabaseTable(tableName = "KVStore")
public class KVStore {
	@DatabaseField(columnName = "key")
	private  String key;
	@DatabaseField(columnName = "value")
	private  String value;
	@DatabaseField(generatedId = true)
	private  int  id;

	public void setKey(String key) {
		this.key = key;
	}
	public String getValue() {
		return value;
	}
	public void setValue(String value) {
		this.value = value;
	}
}
