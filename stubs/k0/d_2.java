// Stand-in for androidx's view-model creation extras: type-only, nothing here is called.
package k0;

public class d_2 {
}
