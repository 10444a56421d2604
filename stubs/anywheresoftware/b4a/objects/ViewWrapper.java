// Stand-in for the B4A runtime (not the real one): a B4A view over a real Android view; its click
// raises <event>_click on the module that owns it.
package anywheresoftware.b4a.objects;

import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.BALayout;

public class ViewWrapper<T extends View> extends AbsObjectWrapper<T> {
	public static int lastId;
	protected BA ba;

	/** Wires the view's events to the subs named eventName_... */
	public void innerInitialize(final BA ba, final String eventName, boolean keepOldObject) {
		this.ba = ba;
		final BA events = ba.processBA == null ? ba : ba.processBA;
		final String e = eventName.toLowerCase(BA.cul);
		// Only the click event is wired here; B4A's views also raise <event>_longclick when that
		// sub exists.
		if (events.subExists(e + "_click")) {
			getObject().setOnClickListener(new View.OnClickListener() {
				public void onClick(View v) {
					events.raiseEvent(getObject(), e + "_click");
				}
			});
		}
	}

	private BALayout.LayoutParams lp() {
		ViewGroup.LayoutParams p = getObject().getLayoutParams();
		if (!(p instanceof BALayout.LayoutParams)) {
			p = new BALayout.LayoutParams(0, 0, p == null ? 0 : p.width, p == null ? 0 : p.height);
			getObject().setLayoutParams(p);
		}
		return (BALayout.LayoutParams) p;
	}

	public void setLeft(int left) {
		lp().left = left;
		getObject().requestLayout();
	}


	public void setTop(int top) {
		lp().top = top;
		getObject().requestLayout();
	}

	public int getTop() {
		return lp().top;
	}

	public void setWidth(int width) {
		lp().width = width;
		getObject().requestLayout();
	}

	public int getWidth() {
		return lp().width;
	}

	public void setHeight(int height) {
		lp().height = height;
		getObject().requestLayout();
	}

	public int getHeight() {
		return lp().height;
	}

	public void setVisible(boolean visible) {
		getObject().setVisibility(visible ? View.VISIBLE : View.GONE);
	}


	public void setEnabled(boolean enabled) {
		getObject().setEnabled(enabled);
	}


	public void setColor(int color) {
		getObject().setBackground(new ColorDrawable(color));
	}

	public void RequestFocus() {
		getObject().requestFocus();
	}
}
