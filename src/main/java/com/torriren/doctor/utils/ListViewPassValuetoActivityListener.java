package com.torriren.doctor.utils;

/**
 * 
 * 类作用描述 ListView传递参数至Activity
 * 
 */
public interface ListViewPassValuetoActivityListener {
	/**
	 * ListView传递参数至Activity 方法
	 * 
	 * 
	 * obj 参数
	 * 
	 * @param type
	 *            为了防止一个Activity 多个地方实现接口无法识别Obj的意思,返回type到Activity进行判断
	 * @param groupPosition
	 *            对应的是adapter里面的getChild()里面的groupPosition
	 */
	void doPassActionListener(Object obj, int type, int groupPosition,
			String name);
}
