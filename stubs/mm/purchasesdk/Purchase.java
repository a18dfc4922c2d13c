// Stand-in for China Mobile's MM billing SDK (not served): it never bills, every order is answered unpaid.
package mm.purchasesdk;

import android.content.Context;

public class Purchase{

	private static final Purchase instance = new Purchase();

	public static Purchase getInstance(){
		return instance;
	}

	public void setAppInfo(String appId, String appKey){
	}

	public void init(Context context, OnPurchaseListener listener){
		listener.onInitFinish("ready");
	}

	public void order(Context context, String paycode, OnPurchaseListener listener){
		listener.onBillingFinish("unpaid", null);
	}
}
