// Stands in for the realtime client's (Pusher's) options, under the compiled names the app sets:
// a host, b web-socket port, c secure web-socket port, d use TLS. The in-process connection needs
// none of them; they are kept as set.
package te;

public class c_2 {
    public String a = "ws.pusherapp.com";
    public int b = 80;
    public int c = 443;
    public boolean d = true;
}
