/*
 * Writes a string to a file path, replacing what was there; IO errors are printed and swallowed,
 * and the Context argument is not kept.
 */
package com.torriren.doctor.common;

import android.content.Context;

import java.io.FileOutputStream;
import java.io.IOException;

/**
 * 文件读写
 */
public class FileWriteAndRead {
	public FileWriteAndRead(Context context) {
	}

	/** 把内容写入文件path（覆盖） */
	public void writeFiles(String content, String path) {
		try (FileOutputStream out = new FileOutputStream(path)) {
			// getBytes() encodes with the platform default charset.
			out.write(content.getBytes());
		} catch (IOException e) {
			e.printStackTrace();
		}
	}
}
