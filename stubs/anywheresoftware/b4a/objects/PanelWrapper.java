// Stand-in for the B4A runtime (not the real one): a panel that holds views.
package anywheresoftware.b4a.objects;

import android.view.ViewGroup;

public class PanelWrapper extends ViewWrapper<ViewGroup> {
}
