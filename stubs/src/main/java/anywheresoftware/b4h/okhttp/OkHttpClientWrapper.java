// Stand-in for the BASIC-for-Android OkHttp library: HttpClient, request and response wrappers over okhttp3.
// Execute runs the call on okhttp's threads and raises on the given BA's module (main thread)
// "<name>_responsesuccess"(response, taskId) for a 2xx reply, otherwise
// "<name>_responseerror"(response, reason, statusCode, taskId) (statusCode -1 when no reply came);
// response.GetAsynchronously streams the body and raises "<event>_streamfinish"(success, taskId).
package anywheresoftware.b4h.okhttp;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.TimeUnit;

import anywheresoftware.b4a.BA;
import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.Credentials;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class OkHttpClientWrapper {
    private static OkHttpClient shared;
    private OkHttpClient client;
    private String ev;

    public void Initialize(String eventName) {
        ev = eventName.toLowerCase(BA.cul);
        synchronized (OkHttpClientWrapper.class) {
            if (shared == null) shared = new OkHttpClient();
        }
        client = shared;
    }
    public boolean IsInitialized() { return client != null; }

    /** request: an OkHttpRequest. */
    public void Execute(BA ba, Object request, int taskId) { execute(ba, (OkHttpRequest) request, taskId, null, null); }
    public void ExecuteCredentials(BA ba, Object request, int taskId, String userName, String password) {
        execute(ba, (OkHttpRequest) request, taskId, userName, password);
    }

    private void execute(final BA ba, OkHttpRequest request, final int taskId, String userName, String password) {
        OkHttpClient.Builder b = client.newBuilder().connectTimeout(request.timeout, TimeUnit.MILLISECONDS)
                .readTimeout(request.timeout, TimeUnit.MILLISECONDS).writeTimeout(request.timeout, TimeUnit.MILLISECONDS);
        if (userName != null) {
            final String cred = Credentials.basic(userName, password);
            b.authenticator((route, response) ->
                    response.request().header("Authorization") != null ? null : response.request().newBuilder().header("Authorization", cred).build());
        }
        b.build().newCall(request.build()).enqueue(new Callback() {
            public void onResponse(Call call, Response response) {
                OkHttpResponse r = new OkHttpResponse(response);
                if (response.isSuccessful()) {
                    raise(ba, "_responsesuccess", r, taskId);
                } else {
                    try { r.errorResponse = response.body() == null ? "" : response.body().string(); } catch (IOException e) { }
                    r.Release();
                    raise(ba, "_responseerror", r, response.message(), response.code(), taskId);
                }
            }
            public void onFailure(Call call, IOException e) {
                ba.setLastException(e);
                raise(ba, "_responseerror", new OkHttpResponse(null), e.toString(), -1, taskId);
            }
        });
    }
    private void raise(BA ba, String name, Object... args) {
        ba.raiseEventFromDifferentThread(this, null, 0, ev + name, false, args);
    }

    public static class OkHttpRequest {
        private String url, method, contentType, contentEncoding;
        private byte[] data;
        /**
         * No setter exists, so every request uses 30000 ms for connect, read and write; the
         * library's request exposes this as a settable Timeout property.
         */
        int timeout = 30000;

        /**
         * Only GET and POST with a byte array can be built here, and no headers can be set apart
         * from Content-Encoding, unlike the library's request with its other Initialize methods
         * and SetHeader.
         */
        public void InitializeGet(String url) { init(url, "GET", null); }
        public void InitializePost2(String url, byte[] data) { init(url, "POST", data); }
        private void init(String url, String method, byte[] data) {
            this.url = url;
            this.method = method;
            this.data = data;
            contentType = contentEncoding = null;
        }
        public void SetContentType(String contentType) { this.contentType = contentType; }
        public void SetContentEncoding(String encoding) { this.contentEncoding = encoding; }

        Request build() {
            Request.Builder b = new Request.Builder().url(url);
            if (data != null)
                b.method(method, RequestBody.create(data, MediaType.parse(contentType != null ? contentType : "application/octet-stream")));
            else b.method(method, null);
            if (contentEncoding != null) b.header("Content-Encoding", contentEncoding);
            return b.build();
        }
    }

    public static class OkHttpResponse {
        private final Response response;
        String errorResponse = "";

        public OkHttpResponse() { this(null); }
        OkHttpResponse(Response response) { this.response = response; }

        /** The server's body of a failed request, "" otherwise. */
        public String getErrorResponse() { return errorResponse; }

        /** Copies the body to out on a background thread, then raises "<eventName>_streamfinish"(success, taskId). */
        public void GetAsynchronously(final BA ba, String eventName, final OutputStream out, final boolean closeOutput, final int taskId) {
            final String ev = eventName.toLowerCase(BA.cul) + "_streamfinish";
            new Thread(new Runnable() {
                public void run() {
                    boolean ok = false;
                    try (InputStream in = response.body().byteStream()) {
                        byte[] buf = new byte[8192];
                        for (int n; (n = in.read(buf)) > 0;) out.write(buf, 0, n);
                        out.flush();
                        ok = true;
                    } catch (Exception e) {
                        ba.setLastException(e);
                    } finally {
                        Release();
                        if (closeOutput) try { out.close(); } catch (IOException e) { }
                    }
                    ba.raiseEventFromDifferentThread(OkHttpResponse.this, null, 0, ev, false, new Object[] {ok, taskId});
                }
            }, "okhttp-body").start();
        }
        public void Release() { if (response != null) response.close(); }
    }
}
