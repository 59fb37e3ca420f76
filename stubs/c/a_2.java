// Stand-in for the ads SDK's request extras: type-only, nothing here is called.
package c;

public class a_2 {
}
