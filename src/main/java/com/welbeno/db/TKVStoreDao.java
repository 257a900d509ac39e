/*
 * Key-value store over the KVStore table through a lazily fetched static DAO shared by all
 * instances. setValue looks up the first row with the key and updates it or creates a new one. get
 * returns that row's value, or null when there is no row.
 */
package com.welbeno.db;

import com.welbeno.common.CurApp;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.QueryBuilder;

public class TKVStoreDao {
	
	private static Dao<KVStore, Integer> _dao = null;

	public TKVStoreDao (){
		if (_dao == null) {
			_dao = CurApp.getDb1().getDao(KVStore.class);
		}
	}
	
	private Dao<KVStore, Integer> dao(){
		if (_dao == null) {
			_dao = CurApp.getDb1().getDao(KVStore.class);
		}
		return _dao;
	}
	 
	public  void setValue(String key,String value){
		KVStore ps=new KVStore();
		ps.setKey(key);
		ps.setValue(value);
		try{
			KVStore kk =   _get(key);
		 	if(kk==null){
		 		dao().create(ps);
		 	}else{
		 		kk.setValue(value);
		 		dao().update(kk);
		 	}
			 
		}catch(Exception ex){
			ex.printStackTrace();
		}		 
		 
	}
	
	public String   get(String key){
		String value=null;
		KVStore kp =   _get(key);
		if(kp!=null){
			value=kp.getValue();
		}
		return value;
	}
	


	/**
	 * Prints and swallows query exceptions and returns null, so callers see a failed query the
	 * same as a missing key.
	 */
	private  KVStore   _get(String key){
		KVStore	 kp=null;
		try{
			QueryBuilder<KVStore, Integer> mQueryBuilder = dao().queryBuilder();  
			kp = mQueryBuilder.where().eq("key", key).queryForFirst();
		}catch(Exception ex){
			ex.printStackTrace();
		}
		return kp;
	}

	 
	
}
