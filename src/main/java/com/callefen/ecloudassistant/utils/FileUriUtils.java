/*
 * Returns a URI for a file. On Android 7.0 and later it is a content URI from the FileProvider
 * registered under the package name plus ".fileprovider"; before that it is a plain file URI.
 */
package com.callefen.ecloudassistant.utils;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.FileProvider;

import java.io.File;

public class FileUriUtils {

	public static Uri getFileUri(Context context, File file) {
		String authority = context.getPackageName() + ".fileprovider";
		Logger.info("", "---------authority:" + authority);
		Uri imageUri;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
			// The authority must match the manifest's provider entry, and the file must lie in its
			// configured paths, or FileProvider throws IllegalArgumentException.
			imageUri = FileProvider.getUriForFile(context, authority, file);
		} else {
			imageUri = Uri.fromFile(file);
		}
		return imageUri;
	}
}
