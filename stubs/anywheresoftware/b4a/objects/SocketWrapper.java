// Stand-in for the B4A runtime (not the real one): the server socket's view of this device's
// network address.
package anywheresoftware.b4a.objects;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;

import anywheresoftware.b4a.BA;

public class SocketWrapper {
	public static class ServerSocketWrapper {
		/**
		 * This stub binds no socket and ignores port and eventName, unlike B4A's ServerSocket,
		 * which listens on that port.
		 */
		public void Initialize(BA ba, int port, String eventName) {
		}

		/** This device's address as Android reports it for the active network; "" without one. */
		public String GetMyIP() {
			ConnectivityManager cm = (ConnectivityManager) BA.applicationContext.getSystemService(Context.CONNECTIVITY_SERVICE);
			Network n = cm.getActiveNetwork();
			LinkProperties lp = n == null ? null : cm.getLinkProperties(n);
			if (lp == null)
				return "";
			for (LinkAddress a : lp.getLinkAddresses()) {
				if (!a.getAddress().isLoopbackAddress())
					return a.getAddress().getHostAddress();
			}
			return "";
		}
	}
}
