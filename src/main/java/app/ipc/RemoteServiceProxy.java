package app.ipc;

import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.RemoteException;

/**
 * Client-side proxy that implements the RemoteService interface by marshalling
 * calls into parcels and sending them to the remote side over Binder.
 */
public final class RemoteServiceProxy implements RemoteService, IInterface {
    public final IBinder binder;

    public RemoteServiceProxy(IBinder binder) {
        this.binder = binder;
    }

    /**
     * Sends a parcel to the remote side using transaction code {@code op},
     * waits for a reply, and throws any exception wrapped in the reply.
     */
    public final Parcel transact(Parcel data, int op) throws RemoteException {
        Parcel reply = Parcel.obtain();
        try {
            // Flags 0 makes this a blocking two-way call.
            binder.transact(op, data, reply, 0);
            reply.readException();
        } catch (RemoteException | RuntimeException e) {
            reply.recycle();
            throw e;
        } finally {
            // The request parcel is always recycled here, so callers must not reuse it after
            // transact returns or throws.
            data.recycle();
        }
        // The caller owns the returned reply and must recycle it.
        return reply;
    }

    @Override
    public final IBinder asBinder() {
        return binder;
    }
}
