// Stand-in for the services' API descriptor: a name with its client builder and key, plain data.
package androidx.activity.result;

import builders.ClientBuilder;
import keys.ClientKey;

public class e_2 {
    public final String name;
    public final ClientBuilder builder;
    public final ClientKey key;

    public e_2(String name, ClientBuilder builder, ClientKey key) {
        this.name = name;
        this.builder = builder;
        this.key = key;
    }
}
