// Stand-in for the ads SDK's client registry: holds the one manager factory.
package adclient;

public class ClientRegistry {
    public static final ClientRegistry instance = new ClientRegistry();

    public final ManagerFactory managerFactory = new ManagerFactory();
}
