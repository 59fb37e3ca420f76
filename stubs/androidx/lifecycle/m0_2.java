// Stand-in for androidx's view-model factory interface.
package androidx.lifecycle;

public interface m0_2 {
    l0_2 d(Class klass);

    l0_2 i(Class klass, k0.d_2 extras);
}
