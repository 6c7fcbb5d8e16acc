/*
 * Encodes text as a QR code with ZXing into an ARGB bitmap, with black modules on a chosen
 * background. It can also save the bitmap as a PNG in the app cache. Both public methods use the
 * private renderer, which encodes as UTF-8 with a margin of one module.
 */
package com.torriren.doctor.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.EncodeHintType;
import com.google.zxing.WriterException;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * 二维码(ZXing)
 */
public class QrCodeUtils {

	/** 白底黑码，边长size像素 */
	public static Bitmap createQrBitmap(String content, int size) throws WriterException {
		return createQrBitmap(content, size, size, Color.WHITE);
	}

	/** 二维码图片存到缓存目录，返回文件路径；background为底色 */
	public static String createQrImageFile(Context context, String content, int width, int height, int background) throws IOException {
		Bitmap bitmap;
		try {
			bitmap = createQrBitmap(content, width, height, background);
		} catch (WriterException e) {
			// Encoding failures are wrapped, so callers of the file method only need to handle
			// IOException.
			throw new IOException(e);
		}
		// The name depends only on the content's hash. The same content with a different size or
		// colour writes to the same file and replaces the earlier image.
		File file = new File(context.getCacheDir(), "qr_" + content.hashCode() + ".png");
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			// Closed in finally, so the stream is released even when compress throws.
			out.close();
		}
		return file.getPath();
	}

	private static Bitmap createQrBitmap(String content, int width, int height, int background) throws WriterException {
		Map<EncodeHintType, Object> hints = new HashMap<EncodeHintType, Object>();
		hints.put(EncodeHintType.CHARACTER_SET, "UTF-8");
		hints.put(EncodeHintType.MARGIN, 1);
		// Because width and height are passed, ZXing scales the code to that size, and the matrix
		// can be read pixel by pixel below.
		BitMatrix matrix = new QRCodeWriter().encode(content, BarcodeFormat.QR_CODE, width, height, hints);
		int[] pixels = new int[width * height];
		for (int y = 0; y < height; y++) {
			for (int x = 0; x < width; x++) {
				// Rows are stored one after another: pixel (x, y) is at y·width + x. For example,
				// x 3, y 2 with width 100 is at index 203.
				pixels[y * width + x] = matrix.get(x, y) ? Color.BLACK : background;
			}
		}
		Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
		bitmap.setPixels(pixels, 0, width, 0, 0, width, height);
		return bitmap;
	}
}
