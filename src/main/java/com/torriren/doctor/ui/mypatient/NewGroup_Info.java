/*
 * Holds the success flag and message of the create or edit group reply.
 */
package com.torriren.doctor.ui.mypatient;

/**
 * 创建/编辑分组的返回：success为1时成功
 */
public class NewGroup_Info {
	public int success;
	public String msg;
}
