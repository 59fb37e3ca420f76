// Stand-in for the services' call result: type-only, nothing here is called.
package h2;

public class l_2 {
}
