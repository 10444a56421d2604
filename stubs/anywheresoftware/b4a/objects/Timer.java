// Stand-in for the B4A runtime (not the real one): a timer that raises <event>_tick on the main
// looper every interval while it is enabled.
package anywheresoftware.b4a.objects;

import anywheresoftware.b4a.AbsObjectWrapper;
import anywheresoftware.b4a.BA;

public class Timer extends AbsObjectWrapper<Object> {
	private BA ba;
	private String tick;
	private long interval;
	private boolean enabled;
	private final Runnable runner = new Runnable() {
		public void run() {
			if (!enabled)
				return;
			BA.handler.postDelayed(this, interval);
			ba.raiseEvent(Timer.this, tick);
		}
	};

	public void Initialize(BA ba, String eventName, long interval) {
		setEnabled(false);
		this.ba = ba;
		this.tick = eventName.toLowerCase(BA.cul) + "_tick";
		this.interval = interval;
		setObject(this);
	}

	public void setEnabled(boolean enabled) {
		if (enabled == this.enabled)
			return;
		this.enabled = enabled;
		BA.handler.removeCallbacks(runner);
		if (enabled)
			BA.handler.postDelayed(runner, interval);
	}


}
