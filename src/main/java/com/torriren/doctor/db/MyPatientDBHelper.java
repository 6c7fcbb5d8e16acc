/*
 * Tracks a reminder counter in the my_patient table for each doctor (cid) and patient mobile pair.
 * insertData seeds a row with num 3 only when the pair is new. getNumState reads the counter, and
 * updateNumState writes it back one lower, so a row must be inserted before decrements have any
 * effect.
 */
package com.torriren.doctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torriren.doctor.bean.mypatient.LstClient;

public class MyPatientDBHelper {
	private OpenHelper openHelper;
	private SQLiteDatabase mRDB;
	private SQLiteDatabase mWDB;

	public MyPatientDBHelper(Context context) {
		openHelper = new OpenHelper(context);
		mRDB = openHelper.getReadableDatabase();
		mWDB = openHelper.getWritableDatabase();
	}
	/**
	 * 不存在DB中atId，就添加该患者
	 * @param bean
	 * @param cid
	 */
	public void insertData(LstClient bean,int cid){
		// The lookup key is cid plus phone, so an existing row keeps its current count rather than
		// being reset to 3.
		Cursor cursor=mRDB.query("my_patient",null, "cid = ? and clientMobile = ? ", new String[]{cid+"",bean.getClientPhone()+""}, null, null, null);
		if(!cursor.moveToFirst()){
			ContentValues values=new ContentValues();
			values.put("cid",cid);
			values.put("clientMobile",bean.getClientPhone());
			values.put("num",3);

			mWDB.insert("my_patient",null,values);
		}
		cursor.close();
	}
	/**
	 * 减少次数提醒
	 * @param mobile
	 * @param cid
	 */
	public void updateNumState(String mobile, int cid) {
		ContentValues values = new ContentValues();
		// This is a read-then-write with no lower bound: a stored 0 becomes -1. When no row
		// matches, getNumState gives 0 and the update changes nothing.
		values.put("num", getNumState(mobile,cid)-1);
		mWDB.update("my_patient", values, "cid = ? and clientMobile = ? ", new String[]{cid + "", mobile});
	}
	/**
	 * 查询剩余提醒次数，不存在时返回0
	 * @param mobile
	 * @return
	 */
	public int getNumState(String mobile,int cid) {
		Cursor cursor=mRDB.query("my_patient",null, "cid = ? and clientMobile = ? ", new String[]{cid + "", mobile}, null, null, null);
		int num = cursor.moveToFirst()? cursor.getInt(cursor.getColumnIndex("num")):0;
		cursor.close();
		return num;
	}
}
