/*
 * Wraps an SSLSocketFactory so every socket it creates gets TLSv1.2 switched on for older Android
 * releases. Each createSocket overload passes to the delegate and then runs the result through
 * enableTls12. The cipher suite queries return the delegate's answers unchanged.
 */
package com.telrilin.amazon.http;

import android.os.Build;

import java.io.IOException;
import java.net.InetAddress;
import java.net.Socket;
import java.security.KeyManagementException;
import java.security.NoSuchAlgorithmException;

import javax.net.ssl.SSLContext;
import javax.net.ssl.SSLSocket;
import javax.net.ssl.SSLSocketFactory;

public class Tls12SocketFactory extends SSLSocketFactory {
    private static final String[] enabledProtocols = new String[]{"TLSv1.2"};
    private final SSLSocketFactory delegate;

    /**
     * Initialising with three nulls uses the platform's default key managers, trust managers and
     * random source.
     */
    public Tls12SocketFactory() throws KeyManagementException, NoSuchAlgorithmException {
        SSLContext context = SSLContext.getInstance("TLS");
        context.init(null, null, null);
        this.delegate = context.getSocketFactory();
    }

    public Tls12SocketFactory(SSLSocketFactory delegate) {
        if(delegate == null) {
            // Throwing null raises a NullPointerException, so a null delegate is rejected as the
            // object is built.
            throw null;
        } else {
            this.delegate = delegate;
        }
    }

    // Explicitly enables TLSv1.2 on SSL sockets for API levels 16 to 19
    private Socket enableTls12(Socket socket) {
        int sdkInt = Build.VERSION.SDK_INT;
        // JELLY_BEAN to below KITKAT_WATCH covers API 16 to 19. Other versions, and sockets that
        // are not SSLSockets, keep the delegate's protocol settings.
        if (sdkInt >= Build.VERSION_CODES.JELLY_BEAN && sdkInt < Build.VERSION_CODES.KITKAT_WATCH && socket instanceof SSLSocket) {
            ((SSLSocket) socket).setEnabledProtocols(enabledProtocols);
        }
        return socket;
    }

    @Override
    public Socket createSocket(Socket s, String host, int port, boolean autoClose) throws IOException {
        // Used when TLS is layered over an existing socket, for example through a proxy, and
        // autoClose decides whether closing the TLS socket also closes s.
        return this.enableTls12(this.delegate.createSocket(s, host, port, autoClose));
    }

    @Override
    public String[] getDefaultCipherSuites() {
        return this.delegate.getDefaultCipherSuites();
    }

    @Override
    public String[] getSupportedCipherSuites() {
        return this.delegate.getSupportedCipherSuites();
    }

    @Override
    public Socket createSocket(String host, int port) throws IOException {
        return this.enableTls12(this.delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(String host, int port, InetAddress localHost, int localPort) throws IOException {
        return this.enableTls12(this.delegate.createSocket(host, port, localHost, localPort));
    }

    @Override
    public Socket createSocket(InetAddress host, int port) throws IOException {
        return this.enableTls12(this.delegate.createSocket(host, port));
    }

    @Override
    public Socket createSocket(InetAddress address, int port, InetAddress localAddress, int localPort) throws IOException {
        return this.enableTls12(this.delegate.createSocket(address, port, localAddress, localPort));
    }
}
