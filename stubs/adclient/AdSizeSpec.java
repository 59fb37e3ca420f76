// Stand-in for the ads SDK's ad size for app-open ads: plain data.
package adclient;

public class AdSizeSpec {
    public static AdSizeSpec create() {
        return new AdSizeSpec();
    }
}
