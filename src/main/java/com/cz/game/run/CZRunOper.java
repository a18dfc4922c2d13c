/*
 * Runs one purchase at a time. start stores the item index, looks up its price and order number,
 * and posts PAY_START to a handler, which either reports success at once or places an order with
 * the billing SDK. The SDK listener later calls success or fail, which post the matching code, and
 * the handler passes that code with the stored index to Manage.payResult. Every step goes through
 * the handler, so results reach native code on the thread whose Looper the handler was built with.
 */
package com.cz.game.run;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import com.chinaMobile.MobileAgent;

import mm.purchasesdk.Purchase;

public class CZRunOper {
	
	private static CZRunOper instance = null;

	/**
	 * Lazily creates one shared instance, so index, orderNo and handler are shared by every
	 * caller.
	 */
	public static CZRunOper getInstance() {
		if (instance == null) {
			instance = new CZRunOper();
		}
		return instance;
	}
	
	private CZGameRun cZGameRun = null;
	private int price = 0;

	private int index = 0;
	private String orderNo = "";
	private boolean isFree = false;
	
	/**
	 * Must run before start, success, fail or cancel, because until then handler is null and those
	 * calls do nothing. The handler built here binds to the Looper of the calling thread.
	 */
	public void init(CZGameRun cZGameRun){
		if(cZGameRun != null){
			this.cZGameRun = cZGameRun;
			try{
				Purchase.getInstance().setAppInfo("YOUR_MM_APP_ID", "YOUR_MM_APP_KEY");
				Purchase.getInstance().init(cZGameRun, new CZMMListener());
			}catch(Exception ex){
				ex.printStackTrace();
			}
		}
		handler = new CZHandler();
	}

	public void onResume(Activity activity){
		if(activity != null){
			MobileAgent.onResume(activity);
		}
	}

	public void onPause(Activity activity){
		if(activity != null){
			MobileAgent.onPause(activity);
		}
	}
	
	public void onDestroy(Activity activity){
		
	}
	
	public void start(int index){
		this.index = index;
		setPriceAndOrderNo();
		Manage.debug("pay index:" + index + ", price:" + price + ", orderNo:" + orderNo);
		if(handler != null){
			handler.sendEmptyMessage(Manage.PAY_START);
		}
	}
	
	/**
	 * An unknown index falls to default and keeps the price and orderNo left by the previous call.
	 */
	private void setPriceAndOrderNo(){
		switch(index){
			case 1:
				price = 1000;
				orderNo = "30000910747101";
				break;
			case 2:
				price = 1000;
				orderNo = "30000910747102";
				break;
			case 3:
				price = 1000;
				orderNo = "30000910747105";
				break;
			case 4:
				price = 600;
				orderNo = "30000910747103";
				break;
			case 5:
				price = 600;
				orderNo = "30000910747104";
				break;
			case 6:
				price = 200;
				orderNo = "30000910747108";
				break;
			case 7:
				price = 400;
				orderNo = "30000910747109";
				break;
			case 8:
				price = 600;
				orderNo = "30000910747110";
				break;
			case 9:
				price = 800;
				orderNo = "30000910747106";
				break;
			case 10:
				price = 800;
				orderNo = "30000910747107";
				break;
			case 11:
				price = 1000;
				orderNo = "30000910747111";
				break;
			case 12:
				price = 200;
				orderNo = "30000910747112";
				break;
			default:
				break;
		}
	}
	
	public void success(){
		if(handler != null){
			handler.sendEmptyMessage(Manage.PAY_SUCCESS);
		}
	}//success
	
	public void fail(){
		if(handler != null){
			handler.sendEmptyMessage(Manage.PAY_ERROR);
		}
	}//fail
	
	public void cancel(){
		if(handler != null){
			handler.sendEmptyMessage(Manage.PAY_CANCEL);
		}
	}//cancel
	
	private Handler handler = null;
	private class CZHandler extends Handler{
		
		@Override
		public void handleMessage(Message msg) {
			if(msg != null){
				switch(msg.what){
					case Manage.PAY_START: //start
						// When isFree is set, no SDK order is placed and the purchase is reported
						// as successful straight away.
						if(isFree){
							Manage.payResult(index, Manage.PAY_SUCCESS);
						}else{
							try{
								Purchase.getInstance().order(cZGameRun, orderNo, new CZMMListener());
							}catch(Exception ex){
								ex.printStackTrace();
							}
						}
						break;
					case Manage.PAY_SUCCESS: //success
						// The index reported is whatever the latest start stored, so a second
						// start before this result arrives changes which item is reported.
						Manage.payResult(index, Manage.PAY_SUCCESS);
						break;
					case Manage.PAY_ERROR: //error
						Manage.payResult(index, Manage.PAY_ERROR);
						break;
					case Manage.PAY_CANCEL: //cancel
						Manage.payResult(index, Manage.PAY_CANCEL);
						break;
				}
			}
		}
	}
	
}
