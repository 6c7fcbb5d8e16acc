// Stand-in for support-v4's FileProvider (the served support-v4 r7 lacks it): only the member this app calls.
package android.support.v4.content;

import android.content.Context;
import android.net.Uri;

import java.io.File;

public class FileProvider {

	/** content://authority/文件路径 */
	public static Uri getUriForFile(Context context, String authority, File file) {
		return new Uri.Builder().scheme("content").authority(authority).encodedPath(file.getAbsolutePath()).build();
	}
}
