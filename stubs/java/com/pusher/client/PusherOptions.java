// Stands in for the realtime client's (Pusher's) com.pusher.client.PusherOptions: the host, the
// web-socket and secure web-socket ports and whether to use TLS. The in-process connection needs
// none of them; they are kept as set.
package com.pusher.client;

public class PusherOptions {
    private String host = "ws.pusherapp.com";
    private int wsPort = 80;
    private int wssPort = 443;
    private boolean useTLS = true;

    public PusherOptions setHost(String host) {
        this.host = host;
        return this;
    }

    public PusherOptions setWsPort(int wsPort) {
        this.wsPort = wsPort;
        return this;
    }

    public PusherOptions setWssPort(int wssPort) {
        this.wssPort = wssPort;
        return this;
    }

    public PusherOptions setUseTLS(boolean useTLS) {
        this.useTLS = useTLS;
        return this;
    }
}
