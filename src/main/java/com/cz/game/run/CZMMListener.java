/*
 * Receives the billing SDK's callbacks and logs each one. When an order finishes, it turns the
 * result code into a success or failure signal for the CZRunOper singleton, which passes it on to
 * the game.
 */
package com.cz.game.run;

import java.util.HashMap;

import mm.purchasesdk.OnPurchaseListener;

public class CZMMListener implements OnPurchaseListener{

	@Override
	public void onAfterApply() {
		Manage.debug("onAfterApply");
	}

	@Override
	public void onAfterDownload() {
		Manage.debug("onAfterDownload");
	}

	@Override
	public void onBeforeApply() {
		Manage.debug("onBeforeApply");
	}

	@Override
	public void onBeforeDownload() {
		Manage.debug("onBeforeDownload");
	}

	@Override
	public void onBillingFinish(String code, HashMap<String, Object> arg1) {
		Manage.debug("onBillingFinish code:" + code);
		// Only these three result codes count as a completed purchase. Any other code, including
		// null, is reported as a failure.
		if("1030000".equalsIgnoreCase(code) || "1020000".equalsIgnoreCase(code) || "1090003".equalsIgnoreCase(code)){
			CZRunOper.getInstance().success();
		}else{
			CZRunOper.getInstance().fail();
		}
	}

	@Override
	public void onInitFinish(String code) {
		Manage.debug("onInitFinish code:" + code);
	}

	@Override
	public void onQueryFinish(String code, HashMap<String, Object> arg1) {
		Manage.debug("onQueryFinish code:" + code);
	}

	@Override
	public void onUnsubscribeFinish(String code) {
		Manage.debug("onQueryFinish code:" + code);
	}

}
