// Stand-in for the ads SDK's ad request parcel: plain data, no network.
package r1;

public class a3_2 {
    public boolean n;
    public String x;
}
