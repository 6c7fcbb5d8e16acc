/*
 * Collects string form fields, or a whole stream as Base64, and renders them as a UTF-8
 * URL-encoded string that FinalHttp uses as the query or the body.
 */
package com.ixvivel.struct2.http.core;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.LinkedHashMap;
import java.util.Map;

import android.util.Base64;

/**
 * 请求参数（键值对），值为null的参数不发送
 */
public class AjaxParams {

	/**
	 * Insertion order sets the output order; putting an existing key again replaces its value but
	 * keeps its first position.
	 */
	private final Map<String, String> params = new LinkedHashMap<String, String>();

	public void put(String key, String value) {
		if (key != null && value != null) {
			params.put(key, value);
		}
	}

	/**
	 * 文件（如选取的图片）：读完并关闭stream，内容以Base64放进表单
	 */
	public void put(String key, InputStream stream) throws IOException {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		byte[] buffer = new byte[4096];
		int length;
		while ((length = stream.read(buffer)) > 0) {
			bytes.write(buffer, 0, length);
		}
		stream.close();
		// NO_WRAP keeps the Base64 on one line; its +, / and = characters are later
		// percent-encoded by getParamString.
		put(key, Base64.encodeToString(bytes.toByteArray(), Base64.NO_WRAP));
	}

	/**
	 * 按UTF-8编码的 key1=value1&key2=value2
	 */
	public String getParamString() {
		StringBuilder sb = new StringBuilder();
		try {
			for (Map.Entry<String, String> e : params.entrySet()) {
				if (sb.length() > 0) {
					sb.append('&');
				}
				// URLEncoder turns a space into + and & into %26, so key "a b" with value "x&y"
				// gives a+b=x%26y.
				sb.append(URLEncoder.encode(e.getKey(), "UTF-8")).append('=')
						.append(URLEncoder.encode(e.getValue(), "UTF-8"));
			}
		} catch (UnsupportedEncodingException e) {
			// Java always supports UTF-8, so this is not expected to run.
			throw new RuntimeException(e);
		}
		return sb.toString();
	}
}
