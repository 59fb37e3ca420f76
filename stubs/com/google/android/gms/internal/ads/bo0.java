// Stand-in for the ads SDK's ad loader: there is no network, so each load is run at once and finds nothing.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Callable;
import java.util.concurrent.FutureTask;

public class bo0 {
    public uw reporting;

    public Object i() {
        return reporting;
    }

    public j01 b(x31 task, km0 next) {
        Load load = new Load(task);
        load.run();
        return load;
    }

    public static final class Load extends FutureTask<Object> implements j01<Object> {
        public Load(Callable<Object> task) {
            super(task);
        }
    }
}
