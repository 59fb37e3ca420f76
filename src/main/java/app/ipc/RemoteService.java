package app.ipc;

/**
 * The remote service that RemoteServiceProxy speaks to.
 */
public interface RemoteService {
}
