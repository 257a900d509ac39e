/*
 * Opens the app's SQLite file through ORMLite at schema version 1, makes the KVStore and Params
 * tables when that file is first created, and hands out DAOs for them. Every SQLException from
 * table creation or a DAO lookup is rethrown as a RuntimeException, so the caller that triggered
 * it sees an unchecked failure.
 */
package com.welbeno.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.j256.ormlite.android.apptools.OrmLiteSqliteOpenHelper;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.support.ConnectionSource;
import com.j256.ormlite.table.TableUtils;

import java.sql.SQLException;

/**
 * The app's database: the KVStore and Params tables.
 */
public class DatabaseHelper extends OrmLiteSqliteOpenHelper {

	public DatabaseHelper(Context context) {
		super(context, "welbeno.db", null, 1);
	}

	@Override
	public void onCreate(SQLiteDatabase database, ConnectionSource connectionSource) {
		try {
			// Both tables are made in one onCreate, so a database file created here holds both
			// from its first open.
			TableUtils.createTable(connectionSource, KVStore.class);
			TableUtils.createTable(connectionSource, Params.class);
		} catch (SQLException ex) {
			throw new RuntimeException(ex);
		}
	}

	@Override
	public void onUpgrade(SQLiteDatabase database, ConnectionSource connectionSource, int oldVersion, int newVersion) {
	}

	/**
	 * Throws no checked exception, so that ParamsDao can call it in its static initializer.
	 */
	@Override
	public <D extends Dao<T, ?>, T> D getDao(Class<T> clazz) {
		try {
			return super.getDao(clazz);
		} catch (SQLException ex) {
			throw new RuntimeException(ex);
		}
	}
}
