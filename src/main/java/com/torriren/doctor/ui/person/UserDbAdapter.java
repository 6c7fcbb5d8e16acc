/*
 * Wraps the bsk_health_user SQLite table of saved logins, which holds username, password, phone
 * and a numeric ids value, with writes keyed by phone. openDataBase must be called before any
 * query method, because they all use the database handle it sets. That handle is static, so all
 * adapter instances share one open database, while each instance keeps its own helper.
 */
package com.torriren.doctor.ui.person;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.text.TextUtils;

import com.torriren.doctor.bean.UserBean;

import java.util.ArrayList;
import java.util.List;

public class UserDbAdapter {

	public static final String KEY_ROWID = "_id";
	public static final String KEY_USERNAME = "username";
	public static final String KEY_PWD = "password";
	public static final String KEY_PHONE = "phone";
	public static final String KEY_USERID = "ids";
	private static final String USER_TABLENAME ="bsk_health_user";
	/**
	 * Shared by all instances; only openDataBase assigns it.
	 */
	private  static SQLiteDatabase mDb;
	private final Context mCtx;
	private OpenHelper mDbHelper;
	
	
	public UserDbAdapter(Context ctx){
		this.mCtx = ctx;
	}
	/**
	 * 打开数据库
	 */
	public UserDbAdapter openDataBase() throws SQLException{
		try {
			// Opens only when no handle exists or the handle was closed; a second adapter that
			// finds it open gets no helper, so its close does nothing.
			if (mDb == null || !mDb.isOpen()) {
				mDbHelper = new OpenHelper(mCtx);
				mDb = mDbHelper.getWritableDatabase();
			} 
		} catch (Exception e) {
			e.printStackTrace();
		} 
		return this;
		
	}
	
	/**
	 * 关闭数据库
	 */
	public void close(){
		if (mDbHelper != null) {
			mDbHelper.close();
		}
	}
	
	
	/**
	 * Create a user, or update the existing one with the same phone
	 * @param username
	 * @param pwd
	 * @param phone
	 * @param ids
	 */
	public void createUser(String username, String pwd,String phone,int ids){
		
		ContentValues  initialValues= new ContentValues();
		initialValues.put(KEY_USERNAME, username);
		initialValues.put(KEY_PWD,pwd);
		initialValues.put(KEY_PHONE, phone);
		initialValues.put(KEY_USERID, ids);
		
		// Upsert by phone: if any row has this phone, every such row is overwritten in all four
		// columns; otherwise one new row is added.
		Cursor cursor = mDb.rawQuery("select * from "+USER_TABLENAME+" where phone=?", new String[]{phone});
		if (cursor != null ) {
			if (cursor.moveToFirst()) {
				mDb.update(USER_TABLENAME, initialValues, "phone=?",new String[]{phone});
			}else {
				mDb.insert(USER_TABLENAME, null, initialValues);
			}
			cursor.close();
		}
	}
	
	/**
	 * Delete a user with given username
	 * @param username
	 * @return
	 */
	public boolean deleteUser(String username){
		// Deletes every row with that username; returns true when at least one row was removed.
		return mDb.delete(USER_TABLENAME, KEY_USERNAME+"=?", new String[]{username})>0;
	}
	
	/**
	 * Retrieve all users
	 * @return Cursor
	 */
	public Cursor getAllUsers(){
		// Returns an open cursor over username, password and phone only; the caller must close it.
		return mDb.query(USER_TABLENAME, new String[] {KEY_USERNAME,KEY_PWD,KEY_PHONE},
				null, null, null, null, null);
	}
	
	public List<UserBean> getAllUser(){
		List<UserBean> listUsers = new ArrayList<UserBean>();
		// Unlike getAllUsers, this reads every column and closes its own cursor; an empty table
		// gives an empty list.
		Cursor cursor = mDb.rawQuery("select * from bsk_health_user", null);
		if ( cursor != null ) {
			while ( cursor.moveToNext()) {
				
				UserBean user = new UserBean();
				String username = cursor.getString(cursor.getColumnIndex(KEY_USERNAME));
				String pwd = cursor.getString(cursor.getColumnIndex(KEY_PWD));
				String phone = cursor.getString(cursor.getColumnIndex(KEY_PHONE));

				// A NULL ids value comes back as 0 from getInt.
				int ids = cursor.getInt(cursor.getColumnIndex(KEY_USERID));
				// Empty strings are stored as null, so callers see a single form of absent value.
				if ( TextUtils.isEmpty(username)) {
					user.setUsername(null);
				} else {
					user.setUsername(username);
				}
				if ( TextUtils.isEmpty(pwd)) {
					user.setPassword(null);
				} else {
					user.setPassword(pwd);
				}
				if ( TextUtils.isEmpty(phone)) {
					user.setPhone(null);
				} else {
					user.setPhone(phone);
				}
				user.setIds(ids);
				listUsers.add(user);
			}
			cursor.close();
		} 
		return listUsers;
	}
	
}
