// Stand-in for the ads SDK's remote manager factory: type-only.
package adclient;

public class ManagerFactory {
}
