// Stand-in for the B4A runtime (not the real one): dates as ticks (milliseconds) and their format.
package anywheresoftware.b4a.keywords;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.TimeZone;

public class DateTime {
	public static final long TicksPerSecond = 1000;
	private static SimpleDateFormat dateFormat = new SimpleDateFormat("MM/dd/yyyy");
	private static TimeZone timeZone = TimeZone.getDefault();

	public static long getNow() {
		return System.currentTimeMillis();
	}

	public static void setDateFormat(String pattern) {
		dateFormat = new SimpleDateFormat(pattern);
		dateFormat.setTimeZone(timeZone);
	}

	public static String Date(long ticks) {
		return dateFormat.format(new Date(ticks));
	}

	/** Sets the time zone that dates are formatted in. */
	public static void setTimeZoneInternal(TimeZone tz) {
		timeZone = tz;
		dateFormat.setTimeZone(tz);
	}
}
