/*
 * Static layer between the game and the payment code. It keeps the activity passed to init,
 * forwards purchases and lifecycle calls to the CZRunOper singleton, and declares the native
 * payResult callback, which receives an item index and one of the PAY_ codes. It also gates debug
 * logging and computes MD5 fingerprints of the package name and of the signing certificate's
 * public-key modulus. Both fingerprints come back empty or null when init has not run or a step
 * fails.
 */
package com.cz.game.run;

import android.app.Activity;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Log;

import java.io.ByteArrayInputStream;
import java.security.MessageDigest;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class Manage {

	/**
	 * These values serve both as Handler message codes in CZRunOper and as the result argument of
	 * payResult, so they must stay distinct.
	 */
	public final static int PAY_SUCCESS = 0; //支付成功
	public final static int PAY_ERROR = 1; //支付失败
	public final static int PAY_CANCEL = 2; //支付取消
	public final static int PAY_START = 3; //支付开始
	
	private static boolean isEnableDebug = false;
	
	public static void setEnableDebug(boolean isEnableDebug){
		Manage.isEnableDebug = isEnableDebug;
	}
	
	public static void debug(String s){
		if(isEnableDebug){
			Log.d("rsm", s);
		}
	}
	
	public static void pay(int index){
		CZRunOper.getInstance().start(index);
	}
	
	public static boolean isShowFee(){
		return true;
	}
	
	private static Activity activity = null;
	
	public static void init(CZGameRun cZGameRun){
		if(cZGameRun != null){
			activity = cZGameRun;
			CZRunOper.getInstance().init(cZGameRun);
		}
	}
	
	public static void onResume(Activity activity){
		CZRunOper.getInstance().onResume(activity);
	}
	
	public static void onPause(Activity activity){
		CZRunOper.getInstance().onPause(activity);
	}
	
	public static void onDestroy(Activity activity){
		CZRunOper.getInstance().onDestroy(activity);
	}
	
	/**
	 * @return MD5 of the package name, or "" if unavailable
	 */
	public static String getPackageName(){
		String packagename = "";
		try{
			if(activity != null){
				packagename = MD5(activity.getPackageName());
			}
		}catch(Exception ex){}
		return packagename;
	}

	/**
	 * @return MD5 of the lower-cased public key modulus of the signing certificate, or null
	 */
	public static String getSignature(){
		String signcode = null;
		try{
			if(activity != null){
				PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(activity.getPackageName(), PackageManager.GET_SIGNATURES);
				// Only the first signer's certificate is used.
				Signature sign = packageInfo.signatures[0];
				signcode = parseSignature(sign.toByteArray());
				signcode = signcode.toLowerCase();
				signcode = MD5(signcode);
			}
		}catch(Exception ex){}
		return signcode;
	}

	/**
	 * MD5 as a lower-case hex string, or null on failure
	 */
	public static String MD5(String s) {
		try {
			char[] Hex = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9','a', 'b', 'c', 'd', 'e', 'f' };
			MessageDigest md = MessageDigest.getInstance("MD5");
			// getBytes uses the platform default charset, so non-ASCII input hashes according to
			// that charset.
			md.update(s.getBytes());
			byte[] buf = md.digest();
			char[] bufs = new char[buf.length * 2];
			for (int i = 0, j = 0; i < buf.length; i++) {
				byte byte0 = buf[i];
				// Masking after the shift undoes sign extension. For byte 0xA5, which is -91, -91
				// >> 4 gives -6, and -6 & 0xf gives 10, so the character is 'a'. The low nibble 5
				// then gives '5'.
				bufs[j++] = Hex[byte0 >> 4 & 0xf];
				bufs[j++] = Hex[byte0 & 0xf];
			}
			return new String(bufs);
		}catch (Exception e) {}
		return null;
	}

	// Extracts the modulus text from the certificate's public key description
	private static String parseSignature(byte[] signature) {
		String sign = "";
		try {
			CertificateFactory certFactory = CertificateFactory.getInstance("X.509");
			X509Certificate cert = (X509Certificate) certFactory.generateCertificate(new ByteArrayInputStream(signature));
			String pubKey = cert.getPublicKey().toString();
			String ss = subString(pubKey).replace(",", "").toLowerCase();
			int aa = ss.indexOf("modulus");
			int bb = ss.indexOf("publicexponent");
			// The offset 8 skips the seven letters of "modulus" plus the one character after it.
			// If either marker is missing, or subString returned null, an unchecked exception is
			// thrown that this catch does not handle.
			sign = ss.substring(aa + 8, bb);
		}catch(CertificateException e) {}
		return sign;
	}

	/**
	 * Removes all whitespace.
	 */
	private static String subString(String sub) {
		String result = null;
		try {
			// Stripping whitespace lets parseSignature find the marker words whatever line breaks
			// or spacing the key's text contains.
			Pattern pp = Pattern.compile("\\s*|\t|\r|\n");
			Matcher mm = pp.matcher(sub);
			result = mm.replaceAll("");
		}catch (Exception ex) {}
		return result;
	}
	
	/**
	 * Implemented in the native library loaded by CZGameRun. CZRunOper's handler calls it with the
	 * item index and a PAY_ code.
	 */
	public native static void payResult(int index, int result);
	
}
