// Stand-in for the BASIC-for-Android Network library's SocketWrapper: a TLS client socket that trusts exactly
// the certificates of a BKS keystore (read through BouncyCastle). Connect runs on a background thread and
// raises "<event>_connected"(successful) on the main thread. The underlying socket sits in the field "socket",
// where callers reach it by reflection (e.g. to limit the enabled protocols) between InitializeSSL and Connect.
package anywheresoftware.b4a.objects;

import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.net.Socket;
import java.security.KeyStore;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;
import javax.net.ssl.TrustManagerFactory;

import org.bouncycastle.jce.provider.BouncyCastleProvider;

import anywheresoftware.b4a.BA;

public class SocketWrapper {
    public Socket socket;
    private SSLSocketFactory factory;
    private String ev;

    /** keyStore: a BKS keystore holding the trusted certificates; the stream is read here. */
    public void InitializeSSL(String eventName, InputStream keyStore, String password) throws Exception {
        ev = eventName.toLowerCase(BA.cul);
        KeyStore ks = KeyStore.getInstance("BKS", new BouncyCastleProvider());
        ks.load(keyStore, password.toCharArray());
        TrustManagerFactory tmf = TrustManagerFactory.getInstance(TrustManagerFactory.getDefaultAlgorithm());
        tmf.init(ks);
        SSLContext sc = SSLContext.getInstance("TLS");
        sc.init(null, tmf.getTrustManagers(), null);
        factory = sc.getSocketFactory();
        socket = factory.createSocket();
    }
    public boolean IsInitialized() { return socket != null; }

    /** ba: the BA whose module gets the event; timeout in ms. */
    public void Connect(Object ba, final String host, final int port, final int timeout) throws Exception {
        final BA b = (BA) ba;
        final Socket s = socket != null && !socket.isClosed() ? socket : (socket = factory.createSocket());
        new Thread(new Runnable() {
            public void run() {
                boolean ok = false;
                try {
                    s.connect(new InetSocketAddress(host, port), timeout);
                    s.setSoTimeout(timeout);
                    if (s instanceof SSLSocket) ((SSLSocket) s).startHandshake();
                    s.setSoTimeout(0);
                    ok = true;
                } catch (Exception e) {
                    b.setLastException(e);
                    try { s.close(); } catch (Exception e2) { }
                }
                b.raiseEventFromDifferentThread(SocketWrapper.this, null, 0, ev + "_connected", false, new Object[] {ok});
            }
        }, "socket-connect").start();
    }
    public boolean getConnected() { Socket s = socket; return s != null && s.isConnected() && !s.isClosed(); }
    public InputStream getInputStream() throws Exception { return socket.getInputStream(); }
    public OutputStream getOutputStream() throws Exception { return socket.getOutputStream(); }
    public void Close() throws Exception {
        Socket s = socket;
        socket = null;
        if (s != null) s.close();
    }
}
