/*
 * Has the same shape as sa03: a static mostCurrent that stays null here, and a process-globals
 * initializer that only returns an empty string.
 */
package com.welrolia.b4a.qehkjc10;

import androidx.appcompat.app.AppCompatActivity;

/**
 * A screen that nothing in the app starts; the other modules reach only its mostCurrent and its
 * process globals.
 */
public class sc01 extends AppCompatActivity{
	public static sc01 mostCurrent;

public static String _process_globals() throws Exception{
return "";
}
}
