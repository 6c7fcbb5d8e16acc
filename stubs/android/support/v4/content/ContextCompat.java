// Stand-in for support-v4's ContextCompat (the served support-v4 r7 lacks it): only the members this app calls.
package android.support.v4.content;

import android.content.Context;
import android.os.Process;

public class ContextCompat {

	public static int checkSelfPermission(Context context, String permission) {
		return context.checkPermission(permission, Process.myPid(), Process.myUid());
	}
}
