package com.torriren.doctor.utils;

import com.umeng.socialize.bean.SHARE_MEDIA;

/**
 * 分享面板里选了哪个平台
 */
public interface SharePanelListener {
	void onShare(SHARE_MEDIA platform);
}
