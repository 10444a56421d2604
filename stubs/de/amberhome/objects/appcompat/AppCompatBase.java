// Stand-in for a B4A library (not the real one): AppCompat helpers; the screens only hold one.
package de.amberhome.objects.appcompat;

public class AppCompatBase {
}
