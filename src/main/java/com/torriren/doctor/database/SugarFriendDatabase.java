/*
 * Keeps doctor-circle notices in a local SQLite table, one set per doctor id, so they survive
 * after the server has delivered them. Each notice is stored as its full JSON with docId,
 * remindsId and articleId copied into columns for lookup and deletion. Reads decode the JSON back
 * into beans; all writes go through getWritableDatabase.
 */
package com.torriren.doctor.database;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

import com.torriren.doctor.bean.sugarfriend.DoctorFriendUnreadMessageBean;
import com.torriren.doctor.framework.utils.GsonHelper;

import java.util.ArrayList;
import java.util.List;

/**
 * 本地保存的医生圈消息(每个医生一份)，服务器只给一次未读消息
 */
public class SugarFriendDatabase extends SQLiteOpenHelper {
	/**
	 * Replaced whenever a caller's application context differs from the one the current instance
	 * was built with.
	 */
	private static SugarFriendDatabase instance;
	private final Context context;

	/** 每个应用(Context)一个 */
	public static synchronized SugarFriendDatabase getInstance(Context context) {
		// Compares application contexts, so different Activities of one app share the instance.
		if (instance == null || instance.context != context.getApplicationContext()) {
			instance = new SugarFriendDatabase(context.getApplicationContext());
		}
		return instance;
	}

	private SugarFriendDatabase(Context context) {
		super(context, "sugar_friend", null, 1);
		this.context = context;
	}

	@Override
	public void onCreate(SQLiteDatabase db) {
		// The composite primary key means one row per doctor and notice; saving the same remindsId
		// again for the same doctor replaces the row.
		db.execSQL("CREATE TABLE reminds(docId integer, remindsId integer, articleId text, json text, PRIMARY KEY(docId, remindsId));");
	}

	@Override
	public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
	}

	public void saveReminder(DoctorFriendUnreadMessageBean bean) {
		ContentValues values = new ContentValues();
		values.put("docId", bean.getDocId());
		values.put("remindsId", bean.getRemindsId());
		values.put("articleId", bean.getArticleId());
		// The whole bean is serialized, including fields not held in their own columns;
		// getReminders rebuilds beans only from this column.
		values.put("json", GsonHelper.getInstance().toJson(bean));
		// CONFLICT_REPLACE turns a duplicate (docId, remindsId) into an overwrite instead of a
		// failed insert.
		getWritableDatabase().insertWithOnConflict("reminds", null, values, SQLiteDatabase.CONFLICT_REPLACE);
	}

	/** 新的在前 */
	public List<DoctorFriendUnreadMessageBean> getReminders(int docId) {
		List<DoctorFriendUnreadMessageBean> beans = new ArrayList<DoctorFriendUnreadMessageBean>();
		// Ordering is by remindsId descending, so "newer" means a larger id. The int docId becomes
		// a string for the selection argument.
		Cursor c = getReadableDatabase().query("reminds", new String[] { "json" }, "docId = ?", new String[] { docId + "" },
				null, null, "remindsId DESC");
		while (c.moveToNext()) {
			beans.add(GsonHelper.getInstance().fromJson(c.getString(0), DoctorFriendUnreadMessageBean.class));
		}
		// The cursor is closed after reading all rows.
		c.close();
		return beans;
	}

	public void clearReminders(int docId) {
		// Removes every notice stored for this doctor.
		getWritableDatabase().delete("reminds", "docId = ?", new String[] { docId + "" });
	}

	public void deleteReminder(int docId, int remindsId) {
		getWritableDatabase().delete("reminds", "docId = ? and remindsId = ?", new String[] { docId + "", remindsId + "" });
	}

	/** 删掉一篇文章的消息，有删掉的时 true */
	public boolean deleteArticleReminders(int docId, String articleId) {
		// delete returns the number of removed rows; any positive count yields true.
		return getWritableDatabase().delete("reminds", "docId = ? and articleId = ?", new String[] { docId + "", articleId }) > 0;
	}
}
