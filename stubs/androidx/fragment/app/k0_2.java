// Stand-in for androidx's fragment-manager view model: keeps the flag it is made with.
package androidx.fragment.app;

import androidx.lifecycle.l0_2;

public class k0_2 extends l0_2 {
    public final boolean stateAutomaticallySaved;

    public k0_2(boolean stateAutomaticallySaved) {
        this.stateAutomaticallySaved = stateAutomaticallySaved;
    }
}
