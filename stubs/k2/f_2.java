// Stand-in for the services' base client: there is no service to connect to, so connecting does nothing.
package k2;

public class f_2 {
    public void q() {
    }
}
