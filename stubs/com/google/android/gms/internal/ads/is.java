// Stand-in for the ads SDK's background executor: a plain executor that runs each task as it is handed over.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Executor;

public class is {
    public static final Executor a = Runnable::run;
}
