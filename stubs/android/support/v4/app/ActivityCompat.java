// Stand-in for support-v4's ActivityCompat (the served support-v4 r7 lacks requestPermissions): only the members this app calls.
package android.support.v4.app;

import android.app.Activity;

public class ActivityCompat {

	public static void requestPermissions(Activity activity, String[] permissions, int requestCode) {
		activity.requestPermissions(permissions, requestCode);
	}
}
