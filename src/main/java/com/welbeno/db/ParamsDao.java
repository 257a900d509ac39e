/*
 * Key-value settings store over the Params table with a static in-memory cache. getParamValue
 * answers from the map or else queries the first row with that userKey and caches a hit.
 * setParamValue writes the map first, then updates the first matching row or inserts a new one.
 */
package com.welbeno.db;

import com.welbeno.common.CurApp;
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.stmt.Where;

import java.util.HashMap;

public class ParamsDao {
	private static Dao<Params, Integer> dao = null;
	/**
	 * Holds only keys already read or written; a key whose stored value is null never counts as
	 * cached, so it is re-queried on each call.
	 */
	private static HashMap<String,String>  paramMap =new HashMap<String,String>();
	static {
		 dao = CurApp.getDb1().getDao(Params.class);
	}
	
 
	public static String   getParamValue(String code,String   defV){
		String   res=defV;
		if(paramMap.get(code)!=null){
			res=paramMap.get(code);
		}else{
			try {
				Where<Params, Integer> where = dao.queryBuilder().where();
				where.eq("userKey", code);
			 	Params ps =  where.queryForFirst();
			 	 if(ps!=null){
			 		 paramMap.put(code, ps.getUserValue());
			 		 res=  ps.getUserValue();
			 	 }
			} catch (Exception ex) {
				ex.printStackTrace();
			}
			
		}
		return res;
	}
	
	public static  void setParamValue(String code,String value){
		try{
			if(paramMap.get(code)!=null){
				paramMap.remove(code);
			}
			paramMap.put(code, value);
			Where<Params, Integer> where = dao.queryBuilder().where();
			where.eq("userKey", code);
			Params pp =  where.queryForFirst();
			if(pp!=null){
				pp.setUserValue(value);
				dao.update(pp);
				return;
			}
			
			
		}catch(Exception ex){
			ex.printStackTrace();
		}
		
		// Reached when no row matched and also when the lookup threw, since only the update path
		// returns early.
		Params ps=new Params();
		ps.setUserKey(code);
		ps.setUserValue(value);
		 
		try {
			dao.create(ps);
		} catch (Exception ex) {
			ex.printStackTrace();
		}
	}
	
}
