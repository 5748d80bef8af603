/*
 * Starts the business library when the app starts, passing an ID read from the manifest meta-data
 * key TJBatmobi_APPID.
 */
package com.tj.sdk;

import android.app.Application;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;

import com.business.scene.BusinessLib;

public class MainApplication extends Application {
	 @Override
	 public void onCreate() {
	      super.onCreate();
	      BusinessLib.init(this,GetADID("TJBatmobi_APPID"));
	 }

	String GetADID(String ADID){
		String APPID ="";
		try {
			ApplicationInfo appInfo =this.getPackageManager().getApplicationInfo(getPackageName(), PackageManager.GET_META_DATA );
			APPID =appInfo.metaData.getString(ADID);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace();
		}
		// Returns the empty default when the package lookup fails, and null when the key is
		// absent.
		return APPID ;
	}
}
