/*
 * Same link handling as SugarGoldWebViewClient, used for RulesWebViewActivity.
 */
package com.torriren.doctor.ui.myclinic;

/**
 * 规则页里的链接在本页打开
 */
class RulesWebViewClient extends SugarGoldWebViewClient {

	RulesWebViewClient(RulesWebViewActivity activity) {
		super(activity);
	}
}
