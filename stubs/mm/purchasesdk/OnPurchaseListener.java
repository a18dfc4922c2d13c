// Stand-in for China Mobile's MM billing SDK (not served): the callbacks that CZMMListener answers.
package mm.purchasesdk;

import java.util.HashMap;

public interface OnPurchaseListener{
	void onAfterApply();
	void onAfterDownload();
	void onBeforeApply();
	void onBeforeDownload();
	void onBillingFinish(String code, HashMap<String, Object> arg1);
	void onInitFinish(String code);
	void onQueryFinish(String code, HashMap<String, Object> arg1);
	void onUnsubscribeFinish(String code);
}
