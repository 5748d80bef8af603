/*
 * Robolectric tests of MainActivity. One checks that it starts in English on a device set to
 * Chinese (China) and becomes UnityPlayer.currentActivity. The other checks that showShare opens a
 * system chooser wrapping an ACTION_SEND intent that carries the text and the file.
 */
package com.tj.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;

import com.unity3d.player.UnityPlayer;

import java.io.File;
import java.util.Locale;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	@Test
	@Config(qualifiers = "zh-rCN")
	public void startUsesEnglishAndBecomesUnitysActivity() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// get(0) is the first and preferred locale of the activity's resources, the one its
		// strings are resolved with.
		assertEquals(Locale.ENGLISH, activity.getResources().getConfiguration().getLocales().get(0));
		// assertSame checks identity: the static currentActivity, which the UnityPlayerActivity
		// stub sets in onCreate, must be this very instance after setup() has run the create
		// steps.
		assertSame(activity, UnityPlayer.currentActivity);
	}

	@Test
	public void showShareOpensTheChooserWithTextAndFile() {
		MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();
		// Nothing is written at this path, so the test only checks the file's URI and the MIME
		// type that follows from its ".png" extension.
		String path = activity.getFilesDir() + "/picture.png";
		activity.showShare("some text", path);
		Intent chooser = shadowOf(activity).getNextStartedActivity();
		assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
		Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
		assertEquals(Intent.ACTION_SEND, send.getAction());
		assertEquals("some text", send.getStringExtra(Intent.EXTRA_TEXT));
		assertEquals(Uri.fromFile(new File(path)), send.getParcelableExtra(Intent.EXTRA_STREAM));
		assertEquals("image/png", send.getType());
	}
}
