// Stand-in for a B4A library (not the real one): an AppCompat Toolbar; its navigation button
// raises <event>_navigationitemclick.
package de.amberhome.objects.appcompat;

import android.view.View;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;

import anywheresoftware.b4a.BA;
import anywheresoftware.b4a.objects.ViewWrapper;

public class ACToolbarDarkWrapper extends ViewWrapper<Toolbar> {
	private String eventName;

	@Override
	public void innerInitialize(BA ba, String eventName, boolean keepOldObject) {
		super.innerInitialize(ba, eventName, keepOldObject);
		this.eventName = eventName.toLowerCase(BA.cul);
	}

	/** Makes the toolbar the activity's action bar. */
	public void SetAsActionBar(BA ba) {
		((AppCompatActivity) ba.activity).setSupportActionBar(getObject());
	}

	/** The navigation (up) button raises NavigationItemClick. */
	public void InitMenuListener() {
		getObject().setNavigationOnClickListener(new View.OnClickListener() {
			public void onClick(View v) {
				BA events = ba.processBA == null ? ba : ba.processBA;
				events.raiseEvent(getObject(), eventName + "_navigationitemclick");
			}
		});
	}

	public void setTitle(CharSequence title) {
		getObject().setTitle(title);
	}


	public void setSubTitle(CharSequence subTitle) {
		getObject().setSubtitle(subTitle);
	}

}
