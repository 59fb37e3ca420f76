// Stand-in for androidx's loader view model: a plain view model with nothing to hold.
package l0;

import androidx.lifecycle.l0_2;

public class c_2 extends l0_2 {
}
