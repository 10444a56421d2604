// Stand-in for a B4A library (not the real one): an AppCompat edit box.
package de.amberhome.objects.appcompat;

import androidx.appcompat.widget.AppCompatEditText;

import anywheresoftware.b4a.objects.TextViewWrapper;

public class ACEditTextWrapper extends TextViewWrapper<AppCompatEditText> {
	public void setHint(String hint) {
		getObject().setHint(hint);
	}
}
