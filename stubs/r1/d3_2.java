// Stand-in for the ads SDK's ad size parcel: plain data.
package r1;

public class d3_2 {
    public final String a;
    public final int b;
    public final int c;
    public final boolean d;
    public final int e;
    public final int f;
    public final d3_2[] g;
    public final boolean[] flags;

    public d3_2(String format, int height, int heightPixels, boolean fluid, int width, int widthPixels, d3_2[] sizes,
            boolean f1, boolean f2, boolean f3, boolean f4, boolean f5, boolean f6, boolean f7, boolean f8) {
        this.a = format;
        this.b = height;
        this.c = heightPixels;
        this.d = fluid;
        this.e = width;
        this.f = widthPixels;
        this.g = sizes;
        this.flags = new boolean[] {f1, f2, f3, f4, f5, f6, f7, f8};
    }
}
