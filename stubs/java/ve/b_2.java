// Stands in for the realtime client's (Pusher's) public channel, under the compiled name the app
// calls.
package ve;

public class b_2 extends a_2 {
    public b_2(String name, te.b_2.Factory factory) {
        super(name, factory);
    }
}
