package com.torriren.doctor.ui.person;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

/**
 * 数据库维护
 */
public class OpenHelper extends SQLiteOpenHelper {

	private static final String DATABASENAME = "bsk_health";
	private static final String USER_TABLENAME = "bsk_health_user";
	private static final String ECG_TABLENAME = "bsk_health_ecg";
	private static final String OXIMETER_TABLENAME = "bsk_health_oximeter";
	private static final String BP_TABLENAME = "bsk_health_bp";
	private static final String GLUMETER_TABLENAME = "bsk_health_glumeter";
	private static final String USER_NAME = "bask_health_user_save";

	private static final String HELP_SYSTEMTABLE = "bsk_help_system";
	private static final String HELP_DEVICETABLE = "bsk_help_device";
	private static final String HELP_HEALTHTABLE = "bsk_help_health";

	// 计步器相关表
	private static final String SAVE_STEPS = "steps";

	/**
	 * Raising this number runs onUpgrade, which drops every table, losing all saved users,
	 * readings and steps.
	 */
	private static final int DATABASEVERSION = 1;

	private static final String DATALOOK_QQTELS = "bsk_datalook_qqtels";
	private static final String DATALOOK_DETAIL = "bsk_datalook_detail";

	public OpenHelper(Context context) {
		super(context, DATABASENAME, null, DATABASEVERSION);
	}

	/**
	 * TABLE bsk_health_user : 用户表
	 * 
	 * String username 用户名
	 * 
	 * String password 密码
	 * 
	 * String phone 手机号
	 * 
	 * int ids 数据库号
	 * 
	 * TABLE bask_health_user_save : 保存用户表
	 * 
	 * String username 用户名
	 * 
	 * String password 密码
	 * 
	 * TABLE bsk_health_oximeter : 血氧数据表
	 * 
	 * String username 用户名
	 * 
	 * String spo2 血氧值
	 * 
	 * String pr 脉搏值
	 * 
	 * String createtime 创建时间
	 * 
	 * int flag 是否上传成功
	 * 
	 * String message 原始乱码
	 * 
	 * TABLE bsk_health_bp : 血压数据表
	 * 
	 * String username 用户名
	 * 
	 * String gaoya 高压
	 * 
	 * String diya 低压
	 * 
	 * String createtime 创建时间
	 * 
	 * int flag 是否上传成功
	 * 
	 * TABLE bsk_health_glumeter : 血糖数据表
	 * 
	 * String username 用户名
	 * 
	 * String preparedial 饭前／饭后
	 * 
	 * String glucose 血糖值
	 * 
	 * String createtime 创建时间
	 * 
	 * int flag 是否上传成功
	 * 
	 * TABLE bsk_health_ecg : 心电数据表
	 * 
	 * String username 用户名
	 * 
	 * String filepath 文件地址
	 * 
	 * String createtime 创建时间
	 * 
	 * int flag 是否上传成功
	 * 
	 * String message 原始乱码
	 * 
	 * TABLE bsk_help_system : 系统问题数据表
	 * 
	 * String question 问题
	 * 
	 * String answer 回答
	 * 
	 * TABLE bsk_help_device : 设备问题数据表
	 * 
	 * String question 问题
	 * 
	 * String answer 回答
	 * 
	 * TABLE bsk_help_health : 健康问题数据表
	 * 
	 * String question 问题
	 * 
	 * String answer 回答
	 * 
	 * TABLE bsk_datalook_qqtels : 数据监护表
	 * 
	 * int _id 自增ID
	 * 
	 * int user_id 用户ID
	 * 
	 * String phone 电话
	 * 
	 * String name 名字
	 * 
	 * String myphone 我的电话
	 */

	@Override
	public void onCreate(SQLiteDatabase db) {
		// username is the primary key, so a second row with the same username fails unless the
		// insert handles the conflict.
		db.execSQL("CREATE TABLE " + USER_TABLENAME
				+ "( username text primary key, password text,phone text,ids integer)");
		db.execSQL("CREATE TABLE " + USER_NAME + "( username text primary key, password text)");

		db.execSQL("CREATE TABLE " + OXIMETER_TABLENAME
				+ "( _id integer primary key autoincrement, username text not null, uploaddata text, spo2 text, pr text, createtime text, flag integer, message text)");
		db.execSQL("CREATE TABLE " + BP_TABLENAME
				+ "( _id integer primary key autoincrement, username text not null, uploaddata text, gaoya text, diya text, createtime text,flag integer,message text)");
		db.execSQL("CREATE TABLE " + GLUMETER_TABLENAME
				+ "( _id integer primary key autoincrement, username text not null, uploaddata text, preparedial text, glucose text, createtime text,flag integer,message text)");

		db.execSQL("CREATE TABLE " + ECG_TABLENAME + "( _id integer primary key autoincrement, username text not null, filepath text, createtime text,flag integer,message text)");

		// The question text is the key, so each question holds one answer.
		db.execSQL("CREATE TABLE " + HELP_SYSTEMTABLE + "(question text primary key,answer text)");
		db.execSQL("CREATE TABLE " + HELP_DEVICETABLE + "(question text primary key,answer text)");
		db.execSQL("CREATE TABLE " + HELP_HEALTHTABLE + "(question text primary key,answer text)");

		// Days are stored as separate year, month and day columns with no uniqueness, so one date
		// can have several rows.
		db.execSQL("CREATE TABLE " + SAVE_STEPS
				+ "(_id integer primary key autoincrement,year integer,month integer,day integer,step text,distance text,heat text,plan integer)");

		db.execSQL("CREATE TABLE "+DATALOOK_QQTELS+"(_id integer primary key autoincrement,user_id integer,phone text,name text,myphone text)");

		db.execSQL("CREATE TABLE " + DATALOOK_DETAIL
				+ "(_id integer primary key autoincrement,phone text,flag integer,time text,message text)");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
		// CREATE TABLE in onCreate has no IF NOT EXISTS. A table added there but not dropped here
		// would make the upgrade fail because the table still exists. IF EXISTS lets the drops
		// succeed when a table was never created.
		db.execSQL("DROP TABLE IF EXISTS " + USER_TABLENAME);
		db.execSQL("DROP TABLE IF EXISTS " + OXIMETER_TABLENAME);
		db.execSQL("DROP TABLE IF EXISTS " + BP_TABLENAME);
		db.execSQL("DROP TABLE IF EXISTS " + GLUMETER_TABLENAME);
		db.execSQL("DROP TABLE IF EXISTS " + ECG_TABLENAME);
		db.execSQL("DROP TABLE IF EXISTS " + USER_NAME);
		db.execSQL("DROP TABLE IF EXISTS " + HELP_SYSTEMTABLE);
		db.execSQL("DROP TABLE IF EXISTS " + HELP_DEVICETABLE);
		db.execSQL("DROP TABLE IF EXISTS " + HELP_HEALTHTABLE);
		db.execSQL("DROP TABLE IF EXISTS " + SAVE_STEPS);
		db.execSQL("DROP TABLE IF EXISTS " + DATALOOK_QQTELS);
		db.execSQL("DROP TABLE IF EXISTS " + DATALOOK_DETAIL);
		onCreate(db);
	}

}
