/*
 * Single callback that receives the platform chosen in ShareHelper's share menu.
 */
package com.torriren.doctor.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享面板上选了一个平台
 */
public interface SharePanelListener {

	void onShare(SHARE_MEDIA platform);
}
