/*
 * Walks through one session the way the Unity game would: start MainActivity, open the share
 * screen, init ads, show a banner and an interstitial, close the interstitial and hide the banner.
 * After each call it prints the BusinessLib and Unity log lines that call caused, and it asserts
 * nothing. Each call needs a step afterwards, because the stubs deliver their answers in tasks
 * posted to the main looper.
 */
package com.tj.sdk;

import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

/**
 * The start: Android (played by Robolectric) creates MainApplication and MainActivity, and this
 * class makes the calls that the Unity game would make from C#, printing what comes back.
 * Run it with: mvn -B test -Dtest=UnityExample
 */
@RunWith(RobolectricTestRunner.class)
public class UnityExample {
	/**
	 * The number of log items already looked at. ShadowLog keeps every line for the whole test, so
	 * each step starts here and each line is printed once.
	 */
	private int printed;

	@Test
	public void play() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		step("App started");

		activity.showShare("Play with me!", activity.getFilesDir() + "/picture.png");
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		System.out.println("Share screen: " + chooser + " with " + send + " text=" + send.getStringExtra(Intent.EXTRA_TEXT)
				+ " file=" + send.getParcelableExtra(Intent.EXTRA_STREAM));

		TJFacebookAD ads = new TJFacebookAD();
		ads.Init("example-banner", "example-interstitial");
		step("Init");
		ads.ShowBanner(true);
		step("ShowBanner(true)");
		ads.ShowInterstitial("level1");
		step("ShowInterstitial(\"level1\")");
		// The stub makes the dialog in a posted task, so it exists only because step() above ran
		// the looper.
		Dialog interstitial = ShadowDialog.getLatestDialog();
		// Dismissing fires the stub's dismiss listener. As TJFacebookADTest shows, this reports
		// OnDismissed and starts the next load, and both are printed by the next step.
		interstitial.dismiss();
		step("Interstitial closed");
		ads.ShowBanner(false);
		step("ShowBanner(false)");
	}

	/** Lets the main looper run as a running game would, then prints the new log lines. */
	private void step(String name) {
		shadowOf(Looper.getMainLooper()).idle();
		System.out.println("== " + name);
		List<ShadowLog.LogItem> logs = ShadowLog.getLogs();
		for (; printed < logs.size(); printed++) {
			ShadowLog.LogItem item = logs.get(printed);
			// Robolectric logs lines from other tags too, and only these two are the SDK's and the
			// game's side of the exchange.
			if (item.tag.equals("BusinessLib") || item.tag.equals("Unity"))
				System.out.println(item.tag + ": " + item.msg);
		}
	}
}
