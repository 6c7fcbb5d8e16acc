/*
 * Holds one daily task as read-only data: its type, name, reward and status code; there are
 * getters but no setters, so values come only from deserialization.
 */
package com.torriren.doctor.bean.sugarfriend;

/**
 * 每日任务：status 0未完成 1已完成未领取奖励 2已领取
 */
public class DailyTaskBean {
	private int taskType;
	private String taskName;
	private int reward;
	private int status;

	public int getTaskType() {
		return taskType;
	}

	public String getTaskName() {
		return taskName;
	}

	public int getReward() {
		return reward;
	}

	public int getStatus() {
		return status;
	}
}
