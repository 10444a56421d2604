// Stand-in for a B4A HTTP library (not the real one): an HTTP request as a job describes it. The
// app's httputils2service sends it with the JDK's own client.
package anywheresoftware.b4h.okhttp;

public class OkHttpClientWrapper {
	public static class OkHttpRequest {
		public String url;
		public String method;
		public byte[] body;
		public int timeout = 30000;

		public void InitializeGet(String url) {
			this.url = url;
			this.method = "GET";
		}

		public void InitializePost2(String url, byte[] data) {
			this.url = url;
			this.method = "POST";
			this.body = data;
		}

		public void setTimeout(int timeout) {
			this.timeout = timeout;
		}
	}
}
