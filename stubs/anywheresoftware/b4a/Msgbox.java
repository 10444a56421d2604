// Stand-in for the B4A runtime (not the real one): the message boxes an activity shows.
package anywheresoftware.b4a;

import android.app.Dialog;

import java.util.ArrayList;

public class Msgbox {
	public static boolean isDismissing;
	private static final ArrayList<Dialog> shown = new ArrayList<Dialog>();

	/** Shows a message box, to be closed when its activity pauses. */
	public static void show(Dialog d) {
		isDismissing = false;
		shown.add(d);
		d.show();
	}

	/** Closes the dialogs still open when their activity pauses. */
	public static void dismiss(boolean onlyIfShowing) {
		isDismissing = true;
		for (Dialog d : shown) {
			if (d.isShowing())
				d.dismiss();
		}
		shown.clear();
	}
}
