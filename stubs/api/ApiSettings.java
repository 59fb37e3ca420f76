// Stand-in for the services' API client settings: the default settings only.
package api;

public class ApiSettings {
    public static final ApiSettings DEFAULT = new ApiSettings();
}
