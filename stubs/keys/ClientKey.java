// Stand-in for the services' client key: keeps its kind.
package keys;

public class ClientKey {
    public final int kind;

    public ClientKey(int kind) {
        this.kind = kind;
    }
}
