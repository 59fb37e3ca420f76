// Stand-in for the ads SDK's settings singleton: it holds the flag reader.
package r1;

public class r_2 {
    public static final r_2 d = new r_2();

    public final FlagReader c = new FlagReader();
}
