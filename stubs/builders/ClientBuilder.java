// Stand-in for the services' client builder: keeps its kind.
package builders;

public class ClientBuilder {
    public final int kind;

    public ClientBuilder(int kind) {
        this.kind = kind;
    }
}
