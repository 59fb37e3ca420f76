// Stand-in for an ads-SDK remote object passed as a binder: type-only.
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface fh extends IInterface {
}
