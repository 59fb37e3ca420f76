/*
 * Calls the project's helper classes directly and checks their results. Host's version comparison,
 * entry flattening, log tag and log level rules, CSI setup and engine wiring are driven through
 * tables. Binder proxies are checked with Capture, which records the transaction code and the
 * bytes after the interface token. The ads classes read static Boolean flags that several tests
 * switch on, so flagsOff resets all five after every test. Each test reads ShadowLog under its own
 * tags.
 */
package library;

import static org.junit.Assert.*;

import android.content.Context;
import android.os.*;

import androidx.fragment.app.k0_2;

import com.google.android.gms.internal.ads.*;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.io.File;
import java.lang.ref.Reference;
import java.util.*;
import java.util.concurrent.Executor;
import java.util.function.Consumer;

import adclient.RequestData;
import adload.LoadRequest;
import ads.appopen.AppOpenAdLoader;
import app.ipc.RemoteServiceProxy;
import app.util.*;
import app.util2.Host;
import clientcore.*;
import telemetry.*;

/** The project's library-like classes, called as their callers would. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    /**
     * The Robolectric application serves as the context for every call.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /** The flags of the ads SDK stand-in are shared; each test puts back the defaults. */
    @After
    public void flagsOff() {
        // The chained assignment sets all five shared flags to FALSE.
        jf.c.b = hf.c.b = ne.o3.b = ne.K4.b = ne.B7.b = Boolean.FALSE;
    }

    /** Captures what a proxy sends: the code and the parcel, read back from after the interface token. */
    private static final class Capture extends Binder {
        final String descriptor;
        int code = -1;
        Parcel data;

        Capture(String descriptor) { this.descriptor = descriptor; }

        @Override
        protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
            // The code is kept so a test can check which call was sent.
            this.code = code;
            // enforceInterface reads the interface token and throws when it differs from the
            // descriptor, so a wrong interface fails the test.
            data.enforceInterface(descriptor);
            this.data = Parcel.obtain();
            // Only the bytes after the token are copied into a parcel of its own, so they stay
            // readable after the transaction returns.
            this.data.appendFrom(data, data.dataPosition(), data.dataAvail());
            // Rewinding lets the test read the arguments from the first one.
            this.data.setDataPosition(0);
            // Writing no exception lets the caller's reply check pass.
            reply.writeNoException();
            return true;
        }
    }

    @Test
    public void hostCompareVersionsInEveryMode() {
        // mode, f's and m's answers -> a b c, and the calls made (m+ / m- is m with true / false)
        String[] table = {
                "4 2 3 -> 0 3 1 m+", "4 2 0 -> 2 0 -1 m+f", "4 0 0 -> 0 0 0 m+f",
                "5 2 3 -> 2 0 -1 f", "5 0 3 -> 0 3 1 fm+", "5 0 0 -> 0 0 0 fm+",
                "6 2 0 -> 0 0 0 m-", "6 2 5 -> 0 5 1 m-",
                "7 3 3 -> 3 3 -1 fm+", "7 0 2 -> 0 2 1 fm+", "7 5 0 -> 5 0 -1 fm+", "7 0 0 -> 0 0 0 fm+",
                "8 3 3 -> 3 3 -1 fm-", "8 0 2 -> 0 2 1 fm+", "8 0 0 -> 0 0 0 fm+",
                "9 3 3 -> 3 3 1 fm+", "9 5 2 -> 5 2 -1 fm+", "9 0 0 -> 0 0 0 fm+",
                "3 4 4 -> 4 4 1 fm-", "3 5 2 -> 5 2 -1 fm-", "3 0 2 -> 0 2 1 fm+", "3 0 0 -> 0 0 0 fm+"};
        // v[3] is the "->" separator, v[4] to v[6] the expected a, b and c, and v[7] the calls
        // made; in "4 2 3 -> 0 3 1 m+" mode 4 calls only m with true, gets 3, and returns 0, 3, 1.
        for (String row : table) {
            String[] v = row.split(" ");
            // Each row records its own calls, so the order of f and m is checked as well.
            StringBuilder calls = new StringBuilder();
            s2.b_2 versions = new s2.b_2() {
                public int f(Context c, String name) {
                    calls.append("f");
                    return Integer.parseInt(v[1]);
                }

                public int m(Context c, String name, boolean flag) {
                    calls.append(flag ? "m+" : "m-");
                    return Integer.parseInt(v[2]);
                }
            };
            s2.c_2 r = new Host(Integer.parseInt(v[0])).compareVersions(context, "module", versions);
            assertEquals(row, v[4] + " " + v[5] + " " + v[6] + " " + v[7], r.a + " " + r.b + " " + r.c + " " + calls);
        }
        // the no-argument Host is mode 5, and a Host answers for itself: no module, both versions 0
        s2.c_2 none = new Host().compareVersions(context, "module", new Host());
        assertEquals("0 0 0", none.a + " " + none.b + " " + none.c);
    }

    @Test
    public void hostEntriesTagsAndLogLevels() {
        Map<String, List<String>> headers = new LinkedHashMap<>();
        headers.put("A", Arrays.asList("1", "2"));
        // The null key and the empty list give no entries, and A's two values give two, in the
        // LinkedHashMap's insertion order.
        headers.put(null, Collections.singletonList("x"));
        headers.put("B", Collections.emptyList());
        headers.put("C", Collections.singletonList("3"));
        StringBuilder flat = new StringBuilder();
        for (Object o : Host.flattenEntries(headers))
            flat.append(((l5) o).name).append('=').append(((l5) o).value).append(' ');
        assertEquals("A=1 A=2 C=3 ", flat.toString());

        assertEquals("WM-short", Host.tagWithPrefix("short"));
        assertEquals("WM-abcdefghijklmnopqrst", Host.tagWithPrefix("abcdefghijklmnopqrst"));
        // A 25-letter name keeps only its first 20 letters after the "WM-" prefix.
        assertEquals("WM-abcdefghijklmnopqrst", Host.tagWithPrefix("abcdefghijklmnopqrstuvwxy"));

        // the mode is the lowest priority logged: 3 all four, 7 none; only the first throwable goes out
        String[] kept = {"3 DIWE", "4 IWE", "5 WE", "6 E", "7 "};
        Throwable first = new Throwable("first");
        for (String row : kept) {
            Host host = new Host(Integer.parseInt(row.substring(0, 1)));
            // A tag per mode keeps each row's log lines apart.
            String tag = "mode" + host.mode;
            host.logDebug(tag, "d");
            host.logInfo(tag, "i", first, new Throwable("second"));
            host.logWarning(tag, "w");
            host.logError(tag, "e", first);
            StringBuilder levels = new StringBuilder();
            for (ShadowLog.LogItem item : ShadowLog.getLogsForTag(tag)) {
                // Log.DEBUG to Log.ERROR are the Android priorities 3 to 6, so the string maps
                // each item's type to its letter.
                levels.append("???DIWE".charAt(item.type));
                // Only the info and error lines carry a throwable, and it is the first one given.
                assertEquals(item.msg, item.msg.equals("i") || item.msg.equals("e") ? first : null, item.throwable);
            }
            assertEquals(row, row.substring(2), levels.toString());
        }
    }

    @Test
    public void hostConfigureCsi() {
        y0.k_2 reporter = new y0.k_2();
        xn0 config = new xn0();
        // refused: no context, then no version (null or empty); the reporter is left alone
        Object[][] refused = {{null, "afma-1", "Context"}, {context, null, "AfmaVersion"}, {context, "", "AfmaVersion"}};
        for (Object[] row : refused) {
            config.k = (Context) row[0];
            config.l = (String) row[1];
            try {
                Host.configureCsi(reporter, config);
                fail();
            } catch (IllegalArgumentException e) {
                assertTrue(e.getMessage().startsWith(row[2] + " can't be null"));
            }
        }
        // No refused call set the context.
        assertNull(reporter.b);

        config.l = "afma-1";
        config.i = "csi";
        config.j = Collections.singletonMap("k", "v");
        Host.configureCsi(reporter, config);
        assertSame(context, reporter.b);
        assertEquals("afma-1", reporter.f);
        assertEquals("csi", reporter.a);
        assertFalse(reporter.h.get());
        assertNull(reporter.i);
        assertEquals(Collections.singletonMap("k", "v"), reporter.d);
        // Exactly three entries are expected: "action" and "ad_format" mapped to qe.b and "e" to
        // qe.c.
        assertEquals(3, reporter.e.size());
        assertTrue(reporter.e.get("action") == qe.b && reporter.e.get("ad_format") == qe.b && reporter.e.get("e") == qe.c);

        // with the CSI flag on, the data goes to a file on external storage
        jf.c.b = Boolean.TRUE;
        Host.configureCsi(reporter, config);
        assertTrue(reporter.h.get());
        assertEquals(new File(Environment.getExternalStorageDirectory(), "sdk_csi_data.txt"), reporter.i);
    }

    @Test
    public void hostEngineViewModelsJsonAndSessionEnd() {
        lb info = new lb();
        // The assertions that follow check how the engine and its client refer back to each other,
        // the context and the main looper.
        nb engine = Host.setUpEngine(context, info);
        kb client = (kb) engine.a.c;
        assertSame(context, client.a);
        assertSame(Looper.getMainLooper(), client.b);
        assertSame(engine.a, client.c.a);
        assertSame(info, client.c.b);
        assertSame(engine, client.c.c);
        assertSame(engine, client.d.b);

        // view models: mode 0 the fragment manager's, others the loader's
        assertTrue(((k0_2) new Host(0).d(Object.class)).stateAutomaticallySaved);
        assertTrue(new Host(0).i(Object.class, null) instanceof k0_2);
        assertTrue(new Host(3).d(k0_2.class) instanceof l0.c_2);
        assertTrue(new Host(3).i(k0_2.class, null) instanceof l0.c_2);

        JSONObject json = new JSONObject();
        // Converting with l and back with c_4 returns the very same JSONObject.
        assertSame(json, new Host().c_4(new Host().l(json)));

        // ending a session unregisters each handler and forgets them
        List<String> unregistered = new ArrayList<>();
        ri handler = new ri() {
        };
        // The session's unregister callback records each name and whether the same handler came
        // back.
        nk session = new nk((name, h) -> unregistered.add(name + (h == handler)));
        session.j.add(new AbstractMap.SimpleEntry<>("onClick", handler));
        new Host().h(session);
        assertEquals(Collections.singletonList("onClicktrue"), unregistered);
        assertTrue(session.j.isEmpty());
    }

    @Test
    public void o00TellsTheListenerAndReportsWhenAsked() {
        // flag o3, flag K4, format -> info reads, listener calls
        Object[][] table = {{false, false, "app_open_ad", 0, 1}, {true, false, "banner", 1, 1},
                {false, true, "app_open_ad", 0, 0}, {false, true, new String("app_open_ad"), 0, 0},
                {false, true, "banner", 0, 1}, {true, true, null, 1, 1}};
        for (Object[] row : table) {
            ne.o3.b = row[0];
            ne.K4.b = row[1];
            int[] reads = {0}, told = {0};
            // The subclass counts each read of w().
            t1.i0_2 ad = new t1.i0_2(new mr()) {
                @Override
                public mr w() {
                    reads[0]++;
                    return super.w();
                }
            };
            // The listener lambda counts its calls.
            new o00(context, new dp0(), null, ad, () -> told[0]++, null, (String) row[2]).v(null);
            assertEquals(Arrays.toString(row), row[3] + " " + row[4], reads[0] + " " + told[0]);
        }
    }

    @Test
    public void oo0LoadsOneAtATime() {
        List<Runnable> executed = new ArrayList<>();
        // The executor only collects commands, so the failure report is queued and never run.
        Executor executor = command -> executed.add(command); // the failure report is only queued
        gc0 controller = new gc0();
        bo0 loader = new bo0();
        bp0 builder = new bp0();
        oo0 ads = new oo0(context, executor, new kw("parent", () -> controller), loader, null, builder, null);
        r1.a3_2 request = new r1.a3_2();
        request.n = true;
        request.x = "req";

        // a null ad unit is refused, the failure reported on the executor
        assertFalse(ads.c(request, null, null, null));
        assertEquals(1, executed.size());
        assertSame(ads, ((hd0) executed.get(0)).a);
        assertNull(ads.q);

        // a load while another is pending is refused and changes nothing
        bo0.Load pending = new bo0.Load(() -> null);
        // A load already in q stands for a pending one.
        ads.q = pending;
        assertFalse(ads.c(request, "unit", null, null));
        // The refused load never passed its unit to the builder.
        assertNull(builder.c);

        // Running the pending load completes it, so the next load is allowed.
        pending.run();
        gr0 reporter = new gr0();
        loader.reporting = new uw(() -> reporter);
        // With both flags on, the load also reports through the reporter.
        hf.c.b = ne.B7.b = Boolean.TRUE;
        assertTrue(ads.c(request, "unit", null, null));
        assertEquals("unit", builder.c);
        assertEquals("reward_mb", builder.b.a);
        // A new load replaces the finished one and is already done.
        assertTrue(ads.q != pending && ads.q.isDone());
        // The reporter is expected at stage 5 with the request's "req".
        assertEquals(5, reporter.stage);
        assertEquals("req", reporter.request);
        assertTrue(controller.a);

        no0 params = new no0();
        params.a = new dp0();
        // The component built from the params takes the "parent" name given to kw and the context
        // and dp0 of the params.
        mw component = ads.b(params);
        assertEquals("parent", component.c);
        assertSame(context, component.n.a);
        assertSame(params.a, component.n.b);
    }

    private static Object[] row(Consumer<ll> call, Object... sent) {
        // The row holds the call first, then the expected code and the arguments in the order they
        // are sent.
        Object[] row = new Object[sent.length + 1];
        row[0] = call;
        System.arraycopy(sent, 0, row, 1, sent.length);
        return row;
    }

    @Test
    public void llSendsEachCallWithItsCodeAndArguments() {
        String descriptor = "com.google.android.gms.ads.internal.mediation.client.IMediationAdapterListener";
        // The descriptor must match the one ll writes, or enforceInterface throws.
        Capture remote = new Capture(descriptor);
        Binder target = new Binder(), callback = new Binder();
        ll listener = new ll(remote);
        // the call, its code, and what follows the token (Integer an int, String a string, IBinder a binder)
        Object[][] table = {row(ll::D, 15), row(ll::G, 4), row(l -> l.H(3), 3, 3), row(ll::I, 20), row(ll::U0, 11),
                row(ll::a, 6), row(l -> l.h1(new r1.f2_2()), 23, 1), row(l -> l.h1(null), 23, 0), row(ll::i0, 8),
                row(l -> l.i2("no fill", 9), 22, 9, "no fill"), row(ll::j, 2), row(l -> l.j0("msg"), 21, "msg"),
                row(ll::l, 5), row(l -> l.l3(() -> target, "name"), 10, target, "name"),
                row(l -> l.n0(new r1.f2_2()), 24, 1), row(ll::p, 1), row(l -> l.w3("key", "value"), 9, "key", "value"),
                row(ll::y, 18), row(ll::y1, 13), row(l -> l.z1(() -> callback), 16, callback),
                // these two have no transaction: they throw and send nothing
                row(l -> l.l1(null), -1), row(l -> l.q0(1), -1)};
        for (Object[] row : table) {
            // Both fields are reset so a row that sends nothing is not credited with the previous
            // row's call.
            remote.code = -1;
            remote.data = null;
            try {
                ((Consumer<ll>) row[0]).accept(listener);
            } catch (NullPointerException e) {
                // Only the rows expecting code -1 may throw.
                assertEquals(-1, row[1]);
            }
            assertEquals(row[1], remote.code);
            for (int i = 2; i < row.length; i++) {
                Object expected = row[i];
                // Each argument is read by the expected value's type: an int, a string or a
                // binder.
                Object sent = expected instanceof Integer ? (Object) remote.data.readInt()
                        : expected instanceof String ? remote.data.readString() : remote.data.readStrongBinder();
                assertEquals("code " + row[1] + " argument " + (i - 1), expected, sent);
            }
            // Left-over bytes would mean an argument not listed in the table.
            if (remote.data != null)
                assertEquals("code " + row[1] + " sends no more", 0, remote.data.dataAvail());
        }
    }

    @Test
    public void telemetryClientsAndProxy() {
        String descriptor = "com.google.android.gms.common.internal.service.IClientTelemetryService";
        TelemetryServiceClient client = new TelemetryServiceClient(context, Looper.getMainLooper(), null,
                new TelemetryOptions("games"), null, null);
        // The assertions pin down the client's service descriptor, start action, minimum APK
        // version, service id and features.
        assertEquals(descriptor, client.getServiceDescriptor());
        assertEquals("com.google.android.gms.common.telemetry.service.START", client.getStartServiceAction());
        assertTrue(client.usesClientTelemetry());
        assertEquals(203400000, client.getMinApkVersion());
        assertEquals(270, client.serviceId);
        assertSame(x11.d, client.getApiFeatures());
        Bundle extras = client.getServiceRequestExtras();
        assertEquals("games", extras.getString("api"));
        // Options with an API name give one extra, "api"; the default options give none.
        assertEquals(1, extras.size());
        assertTrue(new TelemetryServiceClient(context, Looper.getMainLooper(), null, TelemetryOptions.DEFAULT, null, null)
                .getServiceRequestExtras().isEmpty());

        // the service binder: none, an in-process proxy, or a remote one wrapped in a new proxy
        assertNull(client.createServiceInterface(null));
        Binder local = new Binder();
        TelemetryServiceProxy inProcess = new TelemetryServiceProxy(local);
        local.attachInterface(inProcess, descriptor);
        // A binder with a local interface attached returns that same object, not a new proxy.
        assertSame(inProcess, client.createServiceInterface(local));
        Capture remote = new Capture(descriptor);
        TelemetryServiceProxy proxy = (TelemetryServiceProxy) client.createServiceInterface(remote);
        // Capture's token check passing, with code 1 recorded, shows the new proxy writes this
        // descriptor.
        proxy.Y1(proxy.Y0(), 1); // speaks the service's interface
        assertEquals(1, remote.code);

        ClientTelemetryClient telemetry = new ClientTelemetryClient(context);
        assertEquals("ClientTelemetry.API", telemetry.api.name);
        // The api's name, key kind 29 and builder kind 3 are checked together with the default
        // options.
        assertEquals(29, telemetry.api.key.kind);
        assertEquals(3, telemetry.api.builder.kind);
        assertSame(TelemetryOptions.DEFAULT, telemetry.options);
        assertNotNull(telemetry.sendTelemetryData(new TelemetryPayload()));
    }

    @Test
    public void appOpenLoadFindsNoManagerAndReportsNothing() {
        AppOpenAdLoader loader = new AppOpenAdLoader(context, "unit", new LoadRequest(new RequestData()), new jc0());
        loader.run();
        // The load is expected to log nothing under "Ads".
        assertTrue(ShadowLog.getLogsForTag("Ads").isEmpty());
    }

    @Test
    public void remoteServiceProxyTransacts() throws Exception {
        int[] seen = {-1, -1};
        Binder service = new Binder() {
            @Override
            protected boolean onTransact(int code, Parcel data, Parcel reply, int flags) {
                seen[0] = code;
                seen[1] = data.readInt();
                // A negative argument makes the service write an exception into the reply instead
                // of a result.
                if (seen[1] < 0)
                    reply.writeException(new IllegalStateException("refused"));
                else {
                    reply.writeNoException();
                    reply.writeInt(seen[1] * 2);
                }
                return true;
            }
        };
        RemoteServiceProxy proxy = new RemoteServiceProxy(service);
        Parcel data = Parcel.obtain();
        data.writeInt(21);
        Parcel reply = proxy.transact(data, 7);
        assertEquals(7, seen[0]);
        // 21 doubled comes back as 42.
        assertEquals(42, reply.readInt());

        // an exception written into the reply is thrown to the caller
        Parcel bad = Parcel.obtain();
        bad.writeInt(-1);
        try {
            // Parcel.readException rethrows an IllegalStateException written by writeException,
            // which the proxy passes on to its caller.
            proxy.transact(bad, 8);
            fail();
        } catch (IllegalStateException e) {
            assertEquals("refused", e.getMessage());
        }
        assertEquals(8, seen[0]);
    }

    @Test
    public void timeoutWatchdogFinishesItsTargetUnlessReleased() throws Exception {
        // timed out, released in time, interrupted
        int[] finished = new int[3];
        // the watchdog holds its target weakly, so the test keeps each one alive
        FocusTarget[] targets = {() -> finished[0]++, () -> finished[1]++, () -> finished[2]++};
        // A 20 ms timeout passes long before the join ends.
        TimeoutWatchdog timedOut = new TimeoutWatchdog(targets[0], 20);
        TimeoutWatchdog inTime = new TimeoutWatchdog(targets[1], 60_000);
        // Counting down the done signal releases the watchdog before its 60 s run out.
        inTime.doneSignal.countDown();
        TimeoutWatchdog stopped = new TimeoutWatchdog(targets[2], 60_000);
        // Interrupting it ends the wait early, which the test expects to count as firing.
        stopped.interrupt();
        for (Thread t : new Thread[] {timedOut, inTime, stopped})
            t.join(10_000);
        // The fence keeps the targets reachable until the threads have ended.
        Reference.reachabilityFence(targets);
        assertEquals("[1, 0, 1]", Arrays.toString(finished));
        assertEquals("true false true", timedOut.fired + " " + inTime.fired + " " + stopped.fired);
    }

    @Test
    public void taggedFlagText() {
        assertEquals("{a}true", new TaggedFlag("a", true).toString());
        // A null tag prints as "null" inside the braces.
        assertEquals("{null}false", new TaggedFlag(null, false).toString());
    }
}
