// Stand-in for an ads-SDK remote callback passed as a binder: type-only.
package com.google.android.gms.internal.ads;

import android.os.IInterface;

public interface np extends IInterface {
}
