/*
 * Sets up Universal Image Loader with memory and disk caching by default. Its downloader passes
 * every network address through FinalHttp.serverUrl. The other helpers build display options with
 * a placeholder image and turn local paths into loadable addresses.
 */
package com.torriren.doctor.utils;

import java.io.IOException;
import java.io.InputStream;

import android.content.Context;

import com.ixvivel.struct2.http.FinalHttp;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.nostra13.universalimageloader.core.download.BaseImageDownloader;

/**
 * Universal-Image-Loader 的初始化和显示参数
 */
public class ImageOptions {

	/**
	 * 初始化ImageLoader（已初始化则忽略），网络图片地址经过FinalHttp.serverUrl
	 */
	public static void init(Context context) {
		// The application context is used so the loader's configuration does not keep the calling
		// activity alive.
		Context app = context.getApplicationContext();
		ImageLoader.getInstance().init(new ImageLoaderConfiguration.Builder(app)
				.defaultDisplayImageOptions(getDefaultOptions())
				.imageDownloader(new BaseImageDownloader(app) {
					@Override
					protected InputStream getStreamFromNetwork(String imageUri, Object extra) throws IOException {
						return super.getStreamFromNetwork(FinalHttp.serverUrl(imageUri), extra);
					}
				}).build());
	}

	/** 内存和磁盘缓存 */
	public static DisplayImageOptions getDefaultOptions() {
		return new DisplayImageOptions.Builder().cacheInMemory(true).cacheOnDisk(true).build();
	}

	/** 加载中、地址为空和加载失败时显示默认图 */
	public static DisplayImageOptions build(int defaultRes) {
		// cloneFrom keeps the caching flags, so images with a placeholder are cached the same way
		// as default ones.
		return new DisplayImageOptions.Builder().cloneFrom(getDefaultOptions()).showImageOnLoading(defaultRes)
				.showImageForEmptyUri(defaultRes).showImageOnFail(defaultRes).build();
	}

	/** 同build */
	public static DisplayImageOptions create(int defaultRes) {
		return build(defaultRes);
	}

	/** 同build */
	public static DisplayImageOptions withDefaultImage(int defaultRes) {
		return build(defaultRes);
	}

	/** 图片加载的地址：本地文件的路径前加 file://，网址不变 */
	public static String uri(String image) {
		return image.startsWith("/") ? "file://" + image : image;
	}
}
