// Stand-in for a B4A library (not the real one): the activity's AppCompat action bar.
package de.amberhome.objects.appcompat;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.app.AppCompatActivity;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class ACActionBar extends AbsObjectWrapper<ActionBar> {
	public void Initialize(BA ba) {
		setObject(((AppCompatActivity) ba.activity).getSupportActionBar());
	}

	/** Shows the up arrow (the toolbar's navigation button). */
	public void setShowUpIndicator(boolean show) {
		getObject().setDisplayHomeAsUpEnabled(show);
	}
}
