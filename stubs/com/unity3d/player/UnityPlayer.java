// Stand-in for the Unity engine's UnityPlayer: the engine is not part of this project.
// UnitySendMessage writes "gameObject.method: message" to the Android log (tag "Unity")
// where the engine would call that C# method.
package com.unity3d.player;

import android.app.Activity;
import android.util.Log;

public class UnityPlayer {
	public static Activity currentActivity;

	public static void UnitySendMessage(String gameObject, String method, String message) {
		Log.i("Unity", gameObject + "." + method + ": " + message);
	}
}
