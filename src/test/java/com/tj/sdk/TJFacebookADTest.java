/*
 * Drives TJFacebookAD as the game would, against the Facebook ad stubs, and checks what it sends
 * back through UnitySendMessage. Each test first launches MainActivity so that
 * UnityPlayer.currentActivity is set. After each call the main looper is run, because the stubs
 * answer loads and put up dialogs in tasks posted to it. The replies are read from the "Unity" log
 * tag and cut down to "kind|event|...".
 */
package com.tj.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class TJFacebookADTest {
	/**
	 * JUnit makes a new test instance for each test method, so every test starts with its own
	 * TJFacebookAD.
	 */
	private final TJFacebookAD ad = new TJFacebookAD();

	@Before
	public void launchGame() {
		Robolectric.buildActivity(MainActivity.class).setup();
	}

	/** What the game got through UnitySendMessage, each "kind|event|..." once sent. */
	static List<String> sent() {
		List<String> messages = new ArrayList<>();
		for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Unity"))
			messages.add(item.msg.replace("TJSDK.TJFacebookAD_OnADCallBack: ", ""));
		return messages;
	}

	static void runLooper() {
		// idle runs every task that is due now but does not move the clock, so delayed tasks such
		// as retries stay queued.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void bannerShowsInTheOverlayHidesComesBackAndShowsAgain() {
		ad.Init("banner", "interstitial");
		runLooper();
		assertTrue(ad.BVG.isAttachedToWindow());
		ad.ShowBanner(true);
		runLooper();
		View banner = ad.BVG.getChildAt(0);
		// The banner is added to BVG only once its load answer has run, which is why the looper
		// runs before this check.
		assertSame(ad.adView, banner);
		assertTrue(sent().contains("Banner|AdLoaded|"));
		ad.ShowBanner(false);
		runLooper();
		assertEquals(0, ad.BVG.getChildCount());
		ad.ShowBanner(true);
		runLooper();
		// Showing again reuses the same AdView rather than making a new one, and the second
		// ShowBanner(true) below must not add a second child.
		assertSame(banner, ad.BVG.getChildAt(0));
		ad.ShowBanner(true);
		runLooper();
		assertEquals(1, ad.BVG.getChildCount());
	}

	@Test
	public void emptyBannerIdReportsTheError() {
		ad.Init("", "interstitial");
		ad.ShowBanner(true);
		runLooper();
		// The error reads "code-message", here built from the stub's AdError(1, "Unknown placement
		// ID").
		assertTrue(sent().contains("Banner|OnError|1-Unknown placement ID"));
	}

	@Test
	public void interstitialShowsClosesAndLoadsTheNext() {
		ad.Init("banner", "interstitial");
		runLooper();
		ad.ShowInterstitial("level1");
		runLooper();
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		dialog.dismiss();
		runLooper();
		// The first OnLoaded carries "null" because the load finished before any placement name
		// was given. After the dismiss, the next load reports "level1", the name from the last
		// ShowInterstitial.
		assertEquals(Arrays.asList("Interstitial|OnLoaded|null", "Interstitial|StartShow|level1",
				"Interstitial|OnDisplayed|level1", "Interstitial|OnDismissed|level1", "Interstitial|OnLoaded|level1"), sent());
	}

	@Test
	public void interstitialNotLoadedOrFailedAnswersAndRetriesAfterTwoSeconds() {
		ad.Init("banner", "");
		// ShowInterstitial runs before the failing load's task, so nothing is loaded yet and NoAD
		// comes first, followed by the load error.
		ad.ShowInterstitial("level1");
		runLooper();
		String error = "Interstitial|OnError|level1|1-Unknown placement ID";
		assertEquals(Arrays.asList("Interstitial|NoAD|level1", error), sent());
		// The retry is posted with a delay: at 1999 ms only the first error exists, and one more
		// millisecond (2000 ms in all) brings the second.
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1999));
		assertEquals(1, Collections.frequency(sent(), error));
		shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1));
		assertEquals(2, Collections.frequency(sent(), error));
	}
}
