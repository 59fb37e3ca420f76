// Stand-in for the connection of the sign-in client: its calls run at once, in memory.
package apiclient;

public class ConnectionClient {
    public final CallDispatcher dispatcher = new CallDispatcher();
}
