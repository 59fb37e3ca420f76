// Stand-in for the ads SDK's orientation parcel: plain data.
package adclient;

public class OrientationSetting {
    public final int orientation;

    public OrientationSetting(int orientation) {
        this.orientation = orientation;
    }
}
