// Stand-in for the IM service SDK (not rebuilt): listener of the connection to the IM server.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
