// Replacement for ShareSDK's OnekeyShare, which no registry here serves: it shares the text,
// and the file where one was set, through Android's own share screen (the system chooser).
package cn.sharesdk.onekeyshare;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.webkit.MimeTypeMap;

import java.io.File;

public class OnekeyShare {
	private String text;
	private String filePath;

	public void setText(String text) {
		this.text = text;
	}

	public void setFilePath(String filePath) {
		this.filePath = filePath;
	}

	public void show(Context context) {
		Intent send = new Intent(Intent.ACTION_SEND);
		send.putExtra(Intent.EXTRA_TEXT, text);
		String type = "text/plain";
		if (filePath != null) {
			send.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(filePath)));
			type = MimeTypeMap.getSingleton().getMimeTypeFromExtension(filePath.substring(filePath.lastIndexOf('.') + 1));
			if (type == null)
				type = "*/*";
		}
		send.setType(type);
		context.startActivity(Intent.createChooser(send, null));
	}
}
