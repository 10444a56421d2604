// Stand-in for the B4A runtime (not the real one): checks and asks for dangerous permissions.
package anywheresoftware.b4a.objects;

import android.content.pm.PackageManager;

import anywheresoftware.b4a.BA;

public class RuntimePermissions {
	public boolean Check(String permission) {
		return BA.applicationContext.checkSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	/**
	 * Raises Activity_PermissionResult at once when the permission is held; otherwise asks the
	 * current activity, whose onRequestPermissionsResult raises it with the answer.
	 */
	public void CheckAndRequest(BA ba, String permission) {
		if (Check(permission)) {
			ba.raiseEventFromUI(null, "activity_permissionresult", permission, true);
			return;
		}
		BA activityBA = ba.sharedProcessBA.activityBA.get();
		activityBA.activity.requestPermissions(new String[] {permission}, 1);
	}
}
