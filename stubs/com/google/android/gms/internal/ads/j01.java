// Stand-in for the ads SDK's listenable future: a plain Future.
package com.google.android.gms.internal.ads;

import java.util.concurrent.Future;

public interface j01<V> extends Future<V> {
}
