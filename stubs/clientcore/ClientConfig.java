// Stand-in for the services' client settings: type-only, nothing here is called.
package clientcore;

public class ClientConfig {
}
