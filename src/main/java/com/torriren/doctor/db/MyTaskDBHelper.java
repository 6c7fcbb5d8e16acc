/*
 * Caches a doctor's patient task list in my_task_list, one row per cid and patient. insertData
 * adds a row only when the cid and clientId pair is absent, but every update and lookup selects
 * rows by cid and clientMobile. A row must therefore still carry the mobile it was inserted with
 * for later calls to find it. queryAll rebuilds PatientBean objects from all rows of one cid, and
 * deleteAll clears the whole table.
 */
package com.torriren.doctor.db;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.torriren.doctor.bean.mytask.PatientBean;

import java.util.ArrayList;
import java.util.List;

public class MyTaskDBHelper {
	private OpenHelper openHelper;
	private SQLiteDatabase mRDB;
	private SQLiteDatabase mWDB;

	/**
	 * Both handles come from a fresh OpenHelper rather than the shared getInstance one. Opening
	 * the database here runs OpenHelper.onCreate when the tables don't yet exist.
	 */
	public MyTaskDBHelper(Context context) {
		openHelper = new OpenHelper(context);
		mRDB = openHelper.getReadableDatabase();
		mWDB = openHelper.getWritableDatabase();
	}

	public void insertData(PatientBean bean, int cid) {
		//判断是否存在，存在就不插入
		Cursor cursor=mRDB.query("my_task_list",null, "cid = ? and clientId = ? ", new String[]{cid+"",bean.getClientId()+""}, null, null, null);
		// moveToFirst is false only when no row matches, so repeated syncs of the same patient
		// leave the existing row, including its deleteType and newType flags, untouched.
		if(!cursor.moveToFirst()){
			ContentValues values = new ContentValues();
			values.put("cid", cid);
			values.put("clientId", bean.getClientId());
			values.put("clientName", bean.getClientName());
			values.put("clientMobile", bean.getClientMobile());
			values.put("headPortrait", bean.getHeadPortrait());
			values.put("content", bean.getContent());
			values.put("buyTime", bean.getBuyTime());
			values.put("deleteType", bean.getDeleteType());
			values.put("newType", bean.getNewType());
			values.put("type", bean.getType());
			mWDB.insert("my_task_list", null, values);
		}
		cursor.close();
	}
	/**
	 * 更新患者姓名
	 * @param bean
	 * @param cid
	 */
	public void updateClientName(PatientBean bean, int cid) {
		ContentValues values = new ContentValues();
		values.put("clientName",bean.getClientName());
		// This matches on mobile, not clientId, so a bean whose mobile differs from the stored one
		// updates nothing.
		mWDB.update("my_task_list", values, "cid = ? and clientMobile = ? ", new String[]{cid + "", bean.getClientMobile()});
	}
	/**
	 * 更新内容、购买时间和new状态
	 * @param bean
	 * @param cid
	 */
	public void updateData(PatientBean bean, int cid) {
		ContentValues values = new ContentValues();
		// cid and clientMobile are written with the same values used in the where clause, so they
		// stay unchanged; only content, buyTime and newType actually change.
		values.put("cid", cid);
		values.put("clientMobile", bean.getClientMobile());
		values.put("content", bean.getContent());
		values.put("buyTime", bean.getBuyTime());
		values.put("newType", bean.getNewType());
		mWDB.update("my_task_list", values, "cid = ? and clientMobile = ? ", new String[]{cid + "", bean.getClientMobile()});
	}

	/**
	 * 更新type类型
	 *
	 * @param bean
	 * @param cid
	 */
	public void updateType(PatientBean bean, int cid) {
		ContentValues values = new ContentValues();
		values.put("cid", cid);
		// SQLite column names are case-insensitive, so "Type" writes the type column created in
		// OpenHelper.
		values.put("Type", bean.getType());
		mWDB.update("my_task_list", values, "cid = ? and clientMobile = ? ", new String[]{cid + "", bean.getClientMobile()});
	}

	/**
	 * 更新new状态
	 */
	public void updateNewState(String mobile, int cid, int type) {
		ContentValues values = new ContentValues();
		values.put("newType", type);
		mWDB.update("my_task_list", values, "cid = ? and clientMobile = ? ", new String[]{cid + "", mobile});
	}

	/**
	 * 查询患者是否存在数据库
	 * @param mobile
	 * @return
	 */
	public boolean hasClientMobile(String mobile, int cid) {
		boolean is = false;
		Cursor cursor = mRDB.query("my_task_list", null, "cid = ? and clientMobile = ? ", new String[]{cid + "", mobile}, null, null, null);
		if (cursor.moveToFirst()) {
			// The query already filters on clientMobile, so a returned row normally makes this
			// comparison true; false is returned when nothing matches.
			if (mobile.equals(cursor.getString(cursor.getColumnIndex("clientMobile")))) {
				is = true;
			}
		}
		cursor.close();
		return is;
	}
	/**
	 * 获取new类型，不存在时返回2
	 */
	public int getNewState(String mobile,int cid) {
		Cursor cursor=mRDB.query("my_task_list",null, "cid = ? and clientMobile = ? ", new String[]{cid+"",mobile}, null, null, null);
		// 2 is the fallback when no row matches, so callers see a stored 2 and a missing row the
		// same way.
		int state = cursor.moveToFirst()?cursor.getInt(cursor.getColumnIndex("newType")):2;
		cursor.close();
		return state;
	}
	/**
	 * 更新关闭状态(deleteType)
	 * @param mobile
	 * @param cid
	 * @param type
	 */
	public void updateCloseState(String mobile, int cid, int type) {
		ContentValues values = new ContentValues();
		values.put("deleteType", type);
		mWDB.update("my_task_list", values, "cid = ? and clientMobile = ? ", new String[]{cid + "", mobile});
	}
	/**
	 * 获取deleteType类型，不存在时返回2
	 */
	public int getDeleteState(String mobile,int cid) {
		Cursor cursor=mRDB.query("my_task_list",null, "cid = ? and clientMobile = ? ", new String[]{cid+"",mobile}, null, null, null);
		// Uses the same fallback of 2 as getNewState when the patient has no row.
		int state = cursor.moveToFirst()?cursor.getInt(cursor.getColumnIndex("deleteType")):2;
		cursor.close();
		return state;
	}
	public List<PatientBean> queryAll(int cid) {
		List<PatientBean> list = new ArrayList<PatientBean>();
		Cursor cursor = mRDB.query("my_task_list", null, "cid = ? ", new String[]{cid + ""}, null, null, null);
		// A fresh cursor sits before the first row, so moveToNext visits every row once. No
		// orderBy is given, so list order is whatever SQLite returns.
		while (cursor.moveToNext()) {
			PatientBean bean = new PatientBean();
			bean.setBuyTime(cursor.getString(cursor.getColumnIndex("buyTime")));
			bean.setClientId(cursor.getInt(cursor.getColumnIndex("clientId")));
			bean.setClientMobile(cursor.getString(cursor.getColumnIndex("clientMobile")));
			bean.setClientName(cursor.getString(cursor.getColumnIndex("clientName")));
			bean.setContent(cursor.getString(cursor.getColumnIndex("content")));
			bean.setDeleteType(cursor.getInt(cursor.getColumnIndex("deleteType")));
			bean.setHeadPortrait(cursor.getString(cursor.getColumnIndex("headPortrait")));
			bean.setNewType(cursor.getInt(cursor.getColumnIndex("newType")));
			bean.setType(cursor.getInt(cursor.getColumnIndex("type")));
			list.add(bean);
		}
		cursor.close();
		return list;
	}

	/**
	 * 清空任务列表
	 */
	public void deleteAll() {
		// A null where clause removes the rows of every cid, not only the current doctor's.
		mWDB.delete("my_task_list", null, null);
	}
}
