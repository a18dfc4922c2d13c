/*
 * Runs the game activity under Robolectric and checks its behaviour only through log output. Each
 * test idles the main looper, then reads the messages that the activity, the payment code and the
 * analytics stub logged under one tag. A fresh activity is set up before every test, so init and
 * resume lines already exist when a test body starts. The payment tests call Manage.pay, then feed
 * billing codes to CZMMListener or cancel through CZRunOper, and match the result lines that
 * follow.
 */
package com.cz.game.run;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.pm.Signature;
import android.os.Looper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class CZGameRunTest {

	private ActivityController<CZGameRun> game;

	@Before
	public void start() {
		// setup() runs create, start and resume, which is why the resume and init-finish lines are
		// logged before any assertion.
		game = Robolectric.buildActivity(CZGameRun.class).setup();
	}

	private static String log(String tag) {
		// Idling runs tasks posted to the main looper first, so their log lines exist before the
		// logs are read.
		shadowOf(Looper.getMainLooper()).idle();
		StringBuilder s = new StringBuilder();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
			s.append(item.msg).append('\n');
		}
		return s.toString();
	}

	@Test
	public void startResumePause() {
		assertTrue(log("rsm").contains("onInitFinish code:"));
		assertTrue(log("MobileAgent").startsWith("onResume com.cz.game.run.CZGameRun"));
		// Only pausing makes the activity log onPause.
		game.pause().stop().destroy();
		assertTrue(log("MobileAgent").contains("onPause com.cz.game.run.CZGameRun"));
	}

	@Test
	public void buy() {
		Manage.pay(4);
		// The stub's order answers at once, which gives the result 1 line for index 4.
		assertTrue(log("rsm").contains("pay index:4, price:600, orderNo:30000910747103\n"));
		assertEquals("payResult index:4, result:1\n", log("cocos2dcpp"));
		// The expected ending shows the first three codes give result 0 and the last gives 1, all
		// still reported for index 4 from the earlier pay call.
		for (String code : new String[] { "1030000", "1020000", "1090003", "1010000" }) {
			new CZMMListener().onBillingFinish(code, null);
		}
		assertTrue(log("cocos2dcpp").endsWith("result:0\npayResult index:4, result:0\npayResult index:4, result:0\npayResult index:4, result:1\n"));
	}

	@Test
	public void cancel() {
		Manage.pay(12);
		shadowOf(Looper.getMainLooper()).idle();
		// Clearing after idling drops the pay call's own result line, so only the cancel result
		// for index 12 is left to match.
		ShadowLog.clear();
		CZRunOper.getInstance().cancel();
		assertEquals("payResult index:12, result:2\n", log("cocos2dcpp"));
	}

	@Test
	public void packageCheck() {
		assertEquals("0011f7e21ad0619fafcbdd53c7a9fa03", Manage.getPackageName());
	}

	@Test
	public void signatureCheck() throws Exception {
		// With no signature set on the package, getSignature gives null.
		assertNull(Manage.getSignature());
		byte[] cert = getClass().getResourceAsStream("/cert.der").readAllBytes();
		// Puts the test certificate into the shadow package info so getSignature has a signature
		// to hash.
		shadowOf(game.get().getPackageManager()).getInternalMutablePackageInfo(game.get().getPackageName()).signatures = new Signature[] { new Signature(cert) };
		assertEquals("c675201a331b176f0bcb979f2d7859a3", Manage.getSignature());
	}

	@Test
	public void feeMd5AndDebug() {
		assertTrue(Manage.isShowFee());
		assertEquals("39d255582e7d35a14ddc3ff096d946fa", Manage.MD5("rsm"));
		Manage.setEnableDebug(false);
		Manage.debug("hidden");
		// Once debug is off, debug messages are not logged under rsm.
		assertFalse(log("rsm").contains("hidden"));
	}
}
