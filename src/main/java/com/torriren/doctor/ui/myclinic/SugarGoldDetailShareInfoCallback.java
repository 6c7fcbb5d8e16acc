package com.torriren.doctor.ui.myclinic;

import com.torriren.doctor.api.ApiClient;
import com.torriren.doctor.bean.BaseBean;
import com.torriren.doctor.bean.myclinic.UploadSugarLinkUrlBean;
import com.torriren.doctor.logic.LogicBase;

/**
 * 分享文字(shareTitle、shareContent、shareImageUrl)取到后弹出分享面板
 */
class SugarGoldDetailShareInfoCallback implements ApiClient.Callback {
	private final ControlSugarGoldDetailActivity activity;

	SugarGoldDetailShareInfoCallback(ControlSugarGoldDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onSuccess(String result) {
		BaseBean bean = LogicBase.getInstance().parseData(result);
		if (bean.getCode() != 1) {
			activity.showToast(bean.getMsg());
			return;
		}
		UploadSugarLinkUrlBean info = activity.getGson().fromJson(bean.getData(), UploadSugarLinkUrlBean.class);
		activity.shareTitle = info.getShareTitle();
		activity.shareContent = info.getShareContent();
		activity.shareImageUrl = info.getShareImageUrl();
		activity.share();
	}
}
