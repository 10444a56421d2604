// Stand-in for a B4A library (not the real one): an AppCompat flat button.
package de.amberhome.objects.appcompat;

import androidx.appcompat.widget.AppCompatButton;

import anywheresoftware.b4a.objects.TextViewWrapper;

public class ACFlatButtonWrapper extends TextViewWrapper<AppCompatButton> {
}
