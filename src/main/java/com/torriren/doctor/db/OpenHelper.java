/*
 * Creates the local SQLite database that holds my_task_list and my_patient. getInstance caches one
 * helper built on the application context, while the DB helpers construct their own. The version
 * is 1 and onUpgrade is empty, so the schema comes only from onCreate.
 */
package com.torriren.doctor.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class OpenHelper extends SQLiteOpenHelper{
	private final static String DATABASENAME="bsk_doctor";
	private final static int DATABASEVERSION=1;
	private static OpenHelper instance;

	public static OpenHelper getInstance(Context context){
		if(instance==null){
			instance=new OpenHelper(context.getApplicationContext());
		}
		return instance;
	}
	public OpenHelper(Context context) {
		super(context, DATABASENAME, null, DATABASEVERSION);
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		db.execSQL("CREATE TABLE my_task_list( _id integer primary key autoincrement,cid integer,clientId integer,clientName"
				+" text,clientMobile text,buyTime text,content text,headPortrait text,type integer,deleteType integer,newType integer);");
		// Neither table has a unique constraint; duplicate cid and patient rows are prevented only
		// by the existence checks in the insertData methods.
		db.execSQL("CREATE TABLE my_patient( _id integer primary key autoincrement,cid integer,clientMobile text,num integer)"
				+";");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion,
						  int newVersion) {
	}
}
