/*
 * Checks MainApplication, which Robolectric creates before each test. Its startup must pass the
 * manifest's app ID to BusinessLib.init, and GetADID must give null for a key the manifest lacks.
 */
package com.tj.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainApplicationTest {
	@Test
	public void startHandsTheManifestAppIdToBusinessLib() {
		// The BusinessLib stub logs "init " plus the app ID under this tag, and no activity runs
		// in this test, so the first such line comes from application startup.
		assertEquals("init sample-app-id", ShadowLog.getLogsForTag("BusinessLib").get(0).msg);
	}

	@Test
	public void keyMissingFromTheManifestGivesNull() {
		MainApplication app = (MainApplication) RuntimeEnvironment.getApplication();
		assertNull(app.GetADID("NoSuchKey"));
	}
}
