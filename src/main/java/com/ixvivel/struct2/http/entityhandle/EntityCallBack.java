package com.ixvivel.struct2.http.entityhandle;

/**
 * 处理文件下载的时候的进度回调
 */
public interface EntityCallBack {
	/**
	 * 
	 * @param total 文件总长度
	 * @param current 当前下载进度
	 */
	public void callback(long total, long current);
}
