/*
 * Runs the Unity player activity with English resources and offers a share dialog. onCreate lets
 * the Unity activity start first, then changes the locale. showShare builds a one-key share of a
 * text and a file path and shows it.
 */
package com.tj.sdk;

import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;

import cn.sharesdk.onekeyshare.OnekeyShare;

import com.unity3d.player.UnityPlayerActivity;

import java.util.Locale;

public class MainActivity extends UnityPlayerActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Resources resources =getResources();
        Configuration configuration =resources.getConfiguration();
        configuration.locale =Locale.ENGLISH;
        // updateConfiguration applies the changed locale, so later resource lookups resolve
        // English strings.
        resources.updateConfiguration(configuration,resources.getDisplayMetrics());
    }

    public void showShare(String text, String filePath){
        OnekeyShare oks = new OnekeyShare();
        oks.setText(text);
        oks.setFilePath(filePath);
        oks.show(this);
    }

}
