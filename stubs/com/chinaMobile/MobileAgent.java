// Stand-in for China Mobile's MobileAgent analytics (not served): logs each call, sends nothing.
package com.chinaMobile;

import android.content.Context;
import android.util.Log;

public class MobileAgent{

	public static void onResume(Context context){
		Log.d("MobileAgent", "onResume " + context);
	}

	public static void onPause(Context context){
		Log.d("MobileAgent", "onPause " + context);
	}
}
