// Stand-in for the third-party ad SDK's BusinessLib, which no registry here serves.
// init only logs the app ID it was handed (tag "BusinessLib").
package com.business.scene;

import android.content.Context;
import android.util.Log;

public class BusinessLib {
	public static void init(Context context, String appId) {
		Log.i("BusinessLib", "init " + appId);
	}
}
