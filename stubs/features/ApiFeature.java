// Stand-in for the services' API feature: type-only.
package features;

public class ApiFeature {
}
