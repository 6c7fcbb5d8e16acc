/*
 * Shows a URL's image in an ImageView through the Universal-Image-Loader singleton, setting the
 * loader up through ImageOptions the first time an image is displayed.
 */
package com.ixvivel.struct2.bitmap;

import android.content.Context;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.torriren.doctor.utils.ImageOptions;

/**
 * 图片异步加载，由Universal-Image-Loader完成（内存缓存）
 */
public class FinalBitmap {

	/**
	 * Used only for that first setup of the loader.
	 */
	private Context context;

	FinalBitmap(Context context) {
		this.context = context;
	}

	/**
	 * 先显示默认图，再在后台加载url的图片
	 */
	public void display(ImageView imageView, String url, int defaultRes) {
		if (!ImageLoader.getInstance().isInited()) {
			ImageOptions.init(context);
		}
		ImageLoader.getInstance().displayImage(url, imageView, ImageOptions.build(defaultRes));
	}
}
