/*
 * Groups many unrelated interface implementations in one class, Host, whose per-instance behaviour
 * depends on the int mode set at construction. The same value works as a log threshold, as the
 * comparison policy in compareVersions, as the switch for the d, i, j, n and k factory and stub
 * methods, and as the avatar choice for getTitleRes and drawIcon. Static helpers build and connect
 * an engine from a Context, configure a CSI reporter from an xn0, shorten tags, and flatten header
 * maps. The only shared mutable state is the lazily created sInstance. No call order is required
 * between instance methods.
 */
package app.util2;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import androidx.fragment.app.k0_2;
import androidx.lifecycle.l0_2;
import androidx.lifecycle.m0_2;

import app.cards.Layer;
import app.cards.Painter;

import com.google.android.gms.internal.ads.d41;
import com.google.android.gms.internal.ads.f8;
import com.google.android.gms.internal.ads.is;
import com.google.android.gms.internal.ads.j60;
import com.google.android.gms.internal.ads.jf;
import com.google.android.gms.internal.ads.k3_2;
import com.google.android.gms.internal.ads.kb;
import com.google.android.gms.internal.ads.l5;
import com.google.android.gms.internal.ads.lb;
import com.google.android.gms.internal.ads.mk;
import com.google.android.gms.internal.ads.ms;
import com.google.android.gms.internal.ads.nb;
import com.google.android.gms.internal.ads.nk;
import com.google.android.gms.internal.ads.p91;
import com.google.android.gms.internal.ads.pk;
import com.google.android.gms.internal.ads.qe;
import com.google.android.gms.internal.ads.qk;
import com.google.android.gms.internal.ads.ri;
import com.google.android.gms.internal.ads.u5;
import com.google.android.gms.internal.ads.uv;
import com.google.android.gms.internal.ads.xn0;
import com.zenvario.ristikontra.R;

import java.io.File;
import java.util.AbstractMap;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

import org.json.JSONObject;

/**
 * One mode value drives every switch below at once, so an instance chosen for one role also fixes
 * its behaviour in the others. For example, mode 24 picks the inline-drawn icon, suppresses all
 * four log levels (it exceeds Log.ERROR, 6), and makes j, n and k throw.
 */
public final class Host implements m0_2, com.google.android.gms.internal.ads.l_2, k3_2, p91, ms, pk, qk, t1.r_2, k2.m_2, s2.b_2, Layer {
    /**
     * Set only by getInstance in this class, but it is public and non-final, so any other code may
     * replace or clear it.
     */
    public static Host sInstance;

    /**
     * Final, so an instance never switches behaviour after construction.
     */
    public final int mode;

    /**
     * With mode 5 only warning and error messages pass the logging checks (Log.WARN is 5), and
     * compareVersions takes its case-5 branch.
     */
    public Host() {
        mode = 5;
    }

    public Host(int mode) {
        this.mode = mode;
    }

    /**
     * The second argument is discarded; the result is the same as Host(mode).
     */
    public Host(int mode, Object ignored) {
        this.mode = mode;
    }

    /**
     * Builds a u5 from the context and wraps it in an nb, which is the object returned. The uv and
     * j60 are built from both the u5 and that nb. Inside the lock, a kb is built from the context,
     * a value from q1.m_2.A.r.c(), and those two objects, stored in nucleus.c, then started with
     * q(). The returned delegate therefore shares the same u5 that now holds the client.
     */
    public static final nb setUpEngine(final Context context, final lb info) {
        u5 nucleus = new u5(context);
        final nb delegate = new nb(nucleus);

        final uv handshaker = new uv(nucleus, info, delegate, 2, 0);

        j60 accept = new j60(nucleus, delegate, 7, 0);

        // The client is created and connected while holding the nucleus lock.
        synchronized (nucleus.b) {
            // nucleus.c is assigned before q() runs, and both steps happen under nucleus.b. Other
            // code that also synchronizes on nucleus.b sees either no client or one on which q()
            // has already been called, never a half-set state.
            k2.f_2 client = new kb(context, q1.m_2.A.r.c(), handshaker, accept, 0);
            nucleus.c = client;
            client.q();

            // Returning from inside the synchronized block releases nucleus.b as the method exits,
            // so the caller never holds the lock.
            return delegate;
        }
    }

    /**
     * Both arguments are checked before reporter is touched, so a failing check leaves reporter
     * unchanged. After that the method copies the context, version string and csi parameter into
     * reporter and sets up a fresh flag and, when the flag is on, an output file. It then copies
     * the settings map into reporter.d, queues an f8 task on is.a, and finally writes three fixed
     * entries into reporter.e.
     */
    public static final void configureCsi(y0.k_2 reporter, xn0 config) {
        if (config.k == null) {
            throw new IllegalArgumentException("Context can't be null. Please set up context in CsiConfiguration.");
        }
        // TextUtils.isEmpty is true for both null and "", so either value is rejected here.
        if (TextUtils.isEmpty(config.l)) {
            throw new IllegalArgumentException("AfmaVersion can't be null or empty. Please set up afmaVersion in CsiConfiguration.");
        }
        Context context = config.k;
        String afmaVersion = config.l;
        String csiParameter = config.i;
        Map settings = config.j;
        reporter.b = context;
        reporter.f = afmaVersion;
        reporter.a = csiParameter;
        // A new AtomicBoolean replaces any earlier one on every call. The value from jf.c.l() is
        // cast to Boolean and unboxed, so a null result would throw NullPointerException.
        AtomicBoolean atomicBoolean = new AtomicBoolean(false);
        reporter.h = atomicBoolean;
        atomicBoolean.set((Boolean) jf.c.l());

        // When the flag is false, reporter.i keeps whatever value it had before this call.
        if (reporter.h.get()) {
            File externalStorageDirectory = Environment.getExternalStorageDirectory();
            if (externalStorageDirectory != null) {
                reporter.i = new File(externalStorageDirectory, "sdk_csi_data.txt");
            }
        }
        // Each key and value is cast to String, so a map holding any other type throws
        // ClassCastException partway through the copy.
        for (Map.Entry entry : (Set<Map.Entry>) settings.entrySet()) {
            reporter.d.put((String) entry.getKey(), (String) entry.getValue());
        }
        // Queued after context, version, parameter, flag, file and settings are set. The three
        // reporter.e entries below are written afterwards on the calling thread.
        is.a.execute(new f8(8, reporter));

        // "action" and "ad_format" both get qe.b and "e" gets qe.c; calling configureCsi again
        // overwrites these three keys with the same values.
        Map e = reporter.e;
        e.put("action", qe.b);
        e.put("ad_format", qe.b);
        e.put("e", qe.c);
    }

    /**
     * The requested class is ignored, and each call creates a new object. Mode 0 yields a k0_2
     * built with true, and every other mode yields an l0.c_2.
     */
    @Override
    public l0_2 d(Class klass) {
        switch (mode) {
            case 0:
                return new k0_2(true);
            default:
                return new l0.c_2();
        }
    }

    /**
     * Both branches delegate to d, so extras never affects the result and only mode matters.
     */
    @Override
    public l0_2 i(Class klass, k0.d_2 extras) {
        switch (mode) {
            case 0:
                return d(klass);
            default:
                return d(klass);
        }
    }

    /**
     * target must be an nk, or the cast throws ClassCastException. Each entry in engine.j must be
     * an AbstractMap.SimpleEntry with a String key and an ri value. Each entry is logged and then
     * passed to engine.i.J(key, value); entries are visited in HashSet order, which is
     * unspecified. A second call finds the set empty and only logs the opening line.
     */
    @Override
    public void h(Object target) {
        mk session = (mk) target;
        t1.f0_2.a("Ending javascript session.");
        nk engine = (nk) session;

        HashSet handlers = engine.j;
        for (AbstractMap.SimpleEntry entry : (HashSet<AbstractMap.SimpleEntry>) handlers) {
            t1.f0_2.a("Unregistering eventhandler: ".concat(String.valueOf(((ri) entry.getValue()).toString())));
            String key = (String) entry.getKey();
            ri value = (ri) entry.getValue();
            engine.i.J(key, value);
        }

        // The set is cleared once after the loop rather than one entry at a time during it,
        // because removing from a HashSet while a for-each loop walks it throws
        // ConcurrentModificationException.
        handlers.clear();
    }

    /**
     * Only a mode-0 instance accepts this call, and it ignores seekMap; every other mode throws
     * UnsupportedOperationException.
     */
    @Override
    public void j(com.google.android.gms.internal.ads.w_2 seekMap) {
        switch (this.mode) {
            case 0:
                return;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Same rule as j: a no-op for mode 0, and UnsupportedOperationException for any other mode.
     */
    @Override
    public void n() {
        switch (this.mode) {
            case 0:
                return;
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * For mode 0, returns a new i_2 on each call whatever id and type are. Other modes throw.
     */
    @Override
    public com.google.android.gms.internal.ads.z_2 k(int id, int type) {
        switch (mode) {
            case 0:
                return new com.google.android.gms.internal.ads.i_2();
            default:
                throw new UnsupportedOperationException();
        }
    }

    /**
     * Produces a s2.c_2 whose a holds versions.f and whose b holds versions.m, when the branch
     * calls them. c is 1 when the b side wins, -1 when the a side wins, and 0 when both are zero.
     * A zero from f or m is treated as no value. Modes 4 and 5 stop at the first non-zero side,
     * mode 6 looks only at m, and modes 7, 8, 9 and default compare both sides. Those four differ
     * in how m's flag is chosen and in which side wins a tie.
     */
    public s2.c_2 compareVersions(Context context, String name, s2.b_2 versions) {
        int policy = this.mode;
        // baseline starts at 0 and is set only from a non-zero result.a, so wherever it is read it
        // equals result.a.
        int baseline = 0;
        switch (policy) {
            // Checks m first: a non-zero b wins with c = 1 and f is never called. If both values
            // are zero, c is not assigned here and keeps whatever value s2.c_2 starts with.
            case 4: {
                s2.c_2 result = new s2.c_2();
                result.b = versions.m(context, name, true);
                if (result.b != 0) {
                    result.c = 1;
                } else {
                    result.a = versions.f(context, name);
                    if (result.a != 0) {
                        result.c = -1;
                    }
                }
                return result;
            }

            // The mirror of case 4: f is checked first, and a non-zero a gives c = -1 without
            // calling m. If both are zero, c is left unassigned.
            case 5: {
                s2.c_2 result = new s2.c_2();
                result.a = versions.f(context, name);
                if (result.a != 0) {
                    result.c = -1;
                } else {
                    result.b = versions.m(context, name, true);
                    if (result.b != 0) {
                        result.c = 1;
                    }
                }
                return result;
            }

            // Only m, called with flag false, decides the result; for example b = 0 gives c = 0
            // and b = 7 gives c = 1.
            case 6: {
                s2.c_2 result = new s2.c_2();
                result.b = versions.m(context, name, false);
                if (result.b == 0) {
                    result.c = 0;
                } else {
                    result.c = 1;
                }
                return result;
            }

            // Both values are always fetched, with m's flag true. A tie goes to the a side: a = 3,
            // b = 3 gives -1; a = 0, b = 5 gives 1; a = 4, b = 0 gives -1.
            case 7: {
                s2.c_2 result = new s2.c_2();
                result.a = versions.f(context, name);
                result.b = versions.m(context, name, true);
                int local = result.a;
                if (local != 0 || result.b != 0) {
                    if (local != 0) {
                        baseline = local;
                    }
                    if (baseline >= result.b) {
                        result.c = -1;
                    } else {
                        result.c = 1;
                    }
                } else {
                    result.c = 0;
                }
                return result;
            }

            // m's flag is true only when f returned 0. The comparison then matches case 7, with
            // ties going to a. For example, a = 2 calls m(false); if that gives 2, c is -1.
            case 8: {
                s2.c_2 result = new s2.c_2();
                result.a = versions.f(context, name);
                if (result.a != 0) {
                    result.b = versions.m(context, name, false);
                } else {
                    result.b = versions.m(context, name, true);
                }
                int local = result.a;
                if (local != 0 || result.b != 0) {
                    if (local != 0) {
                        baseline = local;
                    }
                    if (baseline >= result.b) {
                        result.c = -1;
                    } else {
                        result.c = 1;
                    }
                } else {
                    result.c = 0;
                }
                return result;
            }

            // Same fetches as case 7, but a tie goes to the b side: a = 3, b = 3 gives 1, while a
            // = 4, b = 2 gives -1.
            case 9: {
                s2.c_2 result = new s2.c_2();
                result.a = versions.f(context, name);
                result.b = versions.m(context, name, true);
                int local = result.a;
                if (local != 0 || result.b != 0) {
                    if (local != 0) {
                        baseline = local;
                    }
                    if (result.b >= baseline) {
                        result.c = 1;
                    } else {
                        result.c = -1;
                    }
                } else {
                    result.c = 0;
                }
                return result;
            }
            // Used for every mode not listed above, including the singleton's 3 and the defaults
            // of the Log-style modes. Fetching matches case 8 (m's flag is true only when f
            // returned 0) and ties go to b as in case 9. For example, a = 0, b = 0 gives 0.
            default: {
                s2.c_2 result = new s2.c_2();
                result.a = versions.f(context, name);
                if (result.a != 0) {
                    result.b = versions.m(context, name, false);
                } else {
                    result.b = versions.m(context, name, true);
                }
                int local = result.a;
                if (local != 0 || result.b != 0) {
                    if (local != 0) {
                        baseline = local;
                    }
                    if (result.b >= baseline) {
                        result.c = 1;
                    } else {
                        result.c = -1;
                    }
                } else {
                    result.c = 0;
                }
                return result;
            }
        }
    }

    /**
     * The synchronized modifier and the inner block both lock Host.class, and the lock is
     * reentrant, so the null check and the creation happen as one step across threads. The shared
     * instance has mode 3, which passes all four log levels and takes the default compareVersions
     * branch.
     */
    public static synchronized Host getInstance() {
        synchronized (Host.class) {
            if (sInstance == null) {
                sInstance = new Host(3);
            }
            return sInstance;
        }
    }

    // Prefixes the tag with "WM-", keeping at most its first 20 characters.
    public static String tagWithPrefix(String workSpecId) {
        // The capacity of 23 is the 3-character prefix plus the 20-character maximum. For example,
        // a 26-letter alphabet id becomes "WM-ABCDEFGHIJKLMNOPQRST", and an id of exactly 20
        // characters is kept whole. A null id throws NullPointerException on length().
        int length = workSpecId.length();
        return new StringBuilder(23).append("WM-").append(length >= 20 ? workSpecId.substring(0, 20) : workSpecId).toString();
    }

    /**
     * Emits one l5 per key/value pair, in the map's iteration order. For example, {"A": ["1",
     * "2"], null: ["x"]} gives (A,1), (A,2). Entries with a null key are skipped, and an empty
     * list adds nothing. A null list under a non-null key throws NullPointerException. headers.size()
     * is only the starting capacity.
     */
    public static ArrayList flattenEntries(Map headers)
    {
        ArrayList<l5> result = new ArrayList<l5>(headers.size());
        Iterator<Map.Entry<String, List<String>>> entryIterator = headers.entrySet().iterator();
        while (entryIterator.hasNext()) {
            Map.Entry<String, List<String>> entry = entryIterator.next();
            if (entry.getKey() != null) {
                Iterator<String> valueIterator = entry.getValue().iterator();
                while (valueIterator.hasNext()) {
                    result.add(new l5(entry.getKey(), valueIterator.next()));
                }
            }
        }

        return result;
    }

    /**
     * Returns -1 without reading input.
     */
    @Override
    public long a(com.google.android.gms.internal.ads.k_2 input) {
        return -1L;
    }

    /**
     * Builds a new p_2 from two fixed values on every call; the first is Long.MIN_VALUE + 1.
     */
    @Override
    public com.google.android.gms.internal.ads.w_2 b() {
        return new com.google.android.gms.internal.ads.p_2(-9223372036854775807L, 0L);
    }

    /**
     * Together with m, this lets a Host serve as the versions argument of compareVersions,
     * including its own.
     */
    @Override
    public int f(Context context, String name) {
        return s2.d_2.a(context, name);
    }

    /**
     * The flag chosen by compareVersions is passed through to s2.d_2.d unchanged.
     */
    @Override
    public int m(Context context, String name, boolean flag) {
        return s2.d_2.d(context, name, flag);
    }

    /**
     * mode is compared with the android.util.Log priority constants, where DEBUG is 3 and INFO is
     * 4. A message is logged only when mode is at or below the call's level: mode 4 drops debug
     * but keeps info, warning and error. Only the first throwable is passed on; any others are
     * ignored.
     */
    public void logDebug(String tag, String message, Throwable... throwables) {
        if (this.mode <= Log.DEBUG) {
            if (throwables.length >= 1) {
                Log.d(tag, message, throwables[0]);
            } else {
                Log.d(tag, message);
            }
        }
    }

    /**
     * Error is the highest of the four levels, so every mode up to 6 (Log.ERROR) logs here; modes
     * above 6, such as 24, log nothing.
     */
    public void logError(String tag, String message, Throwable... throwables) {
        if (this.mode <= Log.ERROR) {
            if (throwables.length >= 1) {
                Log.e(tag, message, throwables[0]);
            } else {
                Log.e(tag, message);
            }
        }
    }

    /**
     * Passes for modes up to 4 (Log.INFO); the default mode 5 suppresses it.
     */
    public void logInfo(String tag, String message, Throwable... throwables) {
        if (this.mode <= Log.INFO) {
            if (throwables.length >= 1) {
                Log.i(tag, message, throwables[0]);
            } else {
                Log.i(tag, message);
            }
        }
    }

    /**
     * Passes for modes up to 5 (Log.WARN), which includes the no-argument constructor's mode.
     */
    public void logWarning(String tag, String message, Throwable... throwables) {
        if (this.mode <= Log.WARN) {
            if (throwables.length >= 1) {
                Log.w(tag, message, throwables[0]);
            } else {
                Log.w(tag, message);
            }
        }
    }

    /**
     * Always returns null, whatever input is.
     */
    @Override
    public Object e(h2.l_2 input) {
        return null;
    }

    @Override
    public void g(long position) {
    }

    /**
     * Returns the same JSONObject without copying it, so l and c_4 round-trip the same reference.
     */
    @Override
    public Object l(JSONObject json) {
        return json;
    }

    /**
     * A non-JSONObject value throws ClassCastException; null passes through as null.
     */
    @Override
    public JSONObject c_4(Object value) {
        return (JSONObject) value;
    }

    /**
     * Uses the same mode cases as drawIcon, 24, 25 and everything else, so a title always matches
     * the icon drawn by the same instance.
     */
    public int getTitleRes() {
        int result;
        switch (mode) {
            case 24:
                result = R.string.franta;
                break;
            case 25:
                result = R.string.milla;
                break;
            default:
                result = R.string.roza;
                break;
        }
        return result;
    }

    /**
     * Mode 24 draws a vector image inline, mode 25 and all other modes hand the canvas and bounds
     * to d41. In the inline case, a bounds whose left exceeds right is swapped in place. The
     * caller's RectF stays swapped after return, and the picture is drawn mirrored.
     */
    public void drawIcon(final Canvas canvas, RectF bounds) {
        boolean mirrored;

        switch (mode) {
            case 24:  // Franta

            Matrix localMatrix = new Matrix();
            mirrored = bounds.left > bounds.right;
            if (mirrored) {
                float temp = bounds.left;
                bounds.left = bounds.right;
                bounds.right = temp;
            }

            // CENTER scaling keeps the source's aspect ratio and centres it in bounds. The source
            // rectangle is 293 wide and 317 tall, so a square bounds leaves side margins.
            localMatrix.setRectToRect(new RectF(40.0F, 55.0F, 333.0F, 372.0F), bounds, Matrix.ScaleToFit.CENTER);

            if (mirrored) {
                // The pivot (186.5, 213.5) is the centre of the source rectangle, ((40 + 333) / 2,
                // (55 + 372) / 2). Flipping there leaves the mirrored image in the same place.
                // preScale applies the flip before the rect-to-rect mapping, so it acts in source
                // coordinates.
                localMatrix.preScale(-1.0F, 1.0F, 186.5F, 213.5F);
            }

            Painter painter = new Painter(canvas, localMatrix, 0);

            Path vectorPath = new Path();
            // Path.reset() clears the geometry but keeps the fill type, so even-odd filling holds
            // for every later shape drawn with this one Path.
            vectorPath.setFillType(Path.FillType.EVEN_ODD);

            vectorPath.moveTo(183.018F, 253.512F);
            vectorPath.cubicTo(196.697F, 249.966F, 213.922F, 218.944F, 213.922F, 218.944F);
            vectorPath.lineTo(215.407F, 183.451F);
            vectorPath.cubicTo(215.407F, 183.451F, 218.707F, 186.23F, 221.399F, 180.672F);
            vectorPath.cubicTo(224.091F, 175.114F, 220.097F, 147.671F, 220.097F, 147.671F);
            vectorPath.lineTo(185.149F, 114.781F);
            vectorPath.lineTo(110.464F, 124.856F);
            vectorPath.lineTo(110.811F, 165.852F);
            vectorPath.cubicTo(110.811F, 165.852F, 107.967F, 187.431F, 112.143F, 196.889F);
            vectorPath.cubicTo(113.696F, 200.406F, 116.442F, 201.065F, 116.442F, 201.065F);
            vectorPath.cubicTo(116.442F, 201.065F, 124.18F, 214.453F, 125.163F, 228.578F);
            vectorPath.cubicTo(125.624F, 235.199F, 156.491F, 260.389F, 183.018F, 253.512F);
            vectorPath.close();
            painter.fill(vectorPath, 0.698865F, 0.495862F, 0.457958F, 1.0F);

            // One Path object is reused: reset() empties it before each new shape, so each fill
            // call receives only the contours added since the previous reset.
            vectorPath.reset();
            vectorPath.moveTo(236.622F, 234.061F);
            vectorPath.cubicTo(246.445F, 237.009F, 255.702F, 238.946F, 282.837F, 239.548F);
            vectorPath.cubicTo(300.349F, 239.937F, 319.586F, 265.942F, 333.0F, 288.897F);
            vectorPath.lineTo(333.0F, 372.0F);
            vectorPath.lineTo(40.3486F, 372.0F);
            vectorPath.lineTo(40.0092F, 280.173F);
            vectorPath.cubicTo(40.0092F, 280.173F, 45.9438F, 275.567F, 59.8682F, 268.78F);
            vectorPath.cubicTo(79.5235F, 259.2F, 90.5954F, 260.911F, 107.573F, 251.954F);
            vectorPath.cubicTo(128.865F, 240.721F, 124.464F, 229.968F, 124.464F, 229.968F);
            vectorPath.cubicTo(124.464F, 229.968F, 146.694F, 251.953F, 171.503F, 251.953F);
            vectorPath.cubicTo(195.944F, 251.953F, 214.365F, 217.809F, 214.365F, 217.809F);
            vectorPath.cubicTo(214.365F, 217.809F, 224.862F, 230.532F, 236.622F, 234.061F);
            vectorPath.close();
            painter.fill(vectorPath, 1.0F, 1.0F, 1.0F, 1.0F);

            vectorPath.reset();
            vectorPath.moveTo(138.0F, 339.0F);
            vectorPath.cubicTo(137.0F, 329.0F, 143.0F, 291.0F, 145.0F, 287.0F);
            vectorPath.cubicTo(147.0F, 283.0F, 153.0F, 273.0F, 153.0F, 269.0F);
            vectorPath.cubicTo(153.0F, 265.0F, 147.0F, 260.0F, 147.0F, 260.0F);
            vectorPath.cubicTo(149.0F, 255.0F, 152.0F, 248.0F, 156.0F, 249.0F);
            vectorPath.cubicTo(160.0F, 250.0F, 167.45F, 251.45F, 170.0F, 254.0F);
            vectorPath.cubicTo(177.0F, 261.0F, 181.0F, 266.0F, 181.0F, 266.0F);
            vectorPath.cubicTo(177.0F, 268.0F, 172.0F, 269.0F, 172.0F, 273.0F);
            vectorPath.cubicTo(172.0F, 277.0F, 173.0F, 315.0F, 173.0F, 315.0F);
            vectorPath.lineTo(146.0F, 367.0F);
            vectorPath.cubicTo(146.0F, 367.0F, 138.0F, 339.0F, 138.0F, 339.0F);
            vectorPath.close();
            painter.fill(vectorPath, 0.00411618F, 0.00715504F, 0.0050282F, 1.0F);

            vectorPath.reset();
            vectorPath.moveTo(243.176F, 234.771F);
            vectorPath.cubicTo(258.808F, 238.766F, 268.819F, 236.733F, 268.819F, 236.733F);
            vectorPath.cubicTo(268.819F, 236.733F, 264.651F, 237.949F, 259.093F, 246.808F);
            vectorPath.cubicTo(253.535F, 255.667F, 249.888F, 251.846F, 246.935F, 264.701F);
            vectorPath.cubicTo(243.982F, 277.556F, 255.145F, 307.662F, 258.584F, 333.947F);
            vectorPath.cubicTo(260.825F, 351.071F, 265.512F, 363.609F, 269.732F, 372.0F);
            vectorPath.lineTo(56.0908F, 372.0F);
            vectorPath.lineTo(59.7462F, 328.005F);
            vectorPath.cubicTo(62.6946F, 296.064F, 76.0067F, 278.407F, 83.3332F, 268.546F);
            vectorPath.cubicTo(85.0233F, 266.271F, 80.2332F, 258.779F, 80.2332F, 258.779F);
            vectorPath.cubicTo(80.2332F, 258.779F, 95.2181F, 255.954F, 101.114F, 253.129F);
            vectorPath.cubicTo(107.01F, 250.304F, 124.66F, 236.038F, 124.66F, 236.038F);
            vectorPath.cubicTo(124.66F, 236.038F, 122.923F, 252.02F, 123.27F, 254.799F);
            vectorPath.cubicTo(124.665F, 265.962F, 134.877F, 278.56F, 135.081F, 297.706F);
            vectorPath.cubicTo(135.354F, 323.326F, 145.166F, 359.411F, 145.166F, 359.411F);
            vectorPath.lineTo(174.16F, 303.438F);
            vectorPath.cubicTo(174.16F, 303.438F, 188.056F, 275.818F, 191.703F, 271.475F);
            vectorPath.cubicTo(195.35F, 267.132F, 214.109F, 243.334F, 218.277F, 239.339F);
            vectorPath.cubicTo(222.445F, 235.344F, 216.944F, 220.334F, 216.944F, 220.334F);
            vectorPath.cubicTo(216.944F, 220.334F, 227.544F, 230.776F, 243.176F, 234.771F);
            vectorPath.close();
            painter.fill(vectorPath, 0.0178956F, 0.0234362F, 0.0370063F, 1.0F);

            vectorPath.reset();
            vectorPath.moveTo(112.849F, 183.925F);
            vectorPath.cubicTo(113.717F, 185.836F, 116.496F, 187.746F, 115.454F, 175.065F);
            vectorPath.cubicTo(114.412F, 162.384F, 113.891F, 162.037F, 117.191F, 155.957F);
            vectorPath.cubicTo(120.491F, 149.877F, 120.168F, 131.959F, 113.394F, 129.701F);
            vectorPath.cubicTo(106.62F, 127.443F, 102.566F, 144.3F, 99.8232F, 149.703F);
            vectorPath.cubicTo(97.1852F, 154.9F, 104.187F, 170.691F, 103.84F, 173.644F);
            vectorPath.cubicTo(103.493F, 176.597F, 111.981F, 182.014F, 112.849F, 183.925F);
            vectorPath.close();

            // A second moveTo starts a separate contour, so the two closed shapes go to the same
            // fill call with one colour. Under even-odd filling, any area where contours overlap
            // would be left unfilled.
            vectorPath.moveTo(203.432F, 143.937F);
            vectorPath.cubicTo(207.992F, 154.423F, 208.714F, 166.967F, 209.205F, 168.502F);
            vectorPath.cubicTo(210.188F, 171.573F, 216.33F, 169.362F, 216.33F, 159.782F);
            vectorPath.cubicTo(216.33F, 150.202F, 219.909F, 146.426F, 221.489F, 151.43F);
            vectorPath.cubicTo(222.226F, 153.763F, 223.923F, 145.779F, 221.366F, 142.218F);
            vectorPath.cubicTo(217.927F, 137.428F, 221.12F, 135.954F, 217.312F, 133.497F);
            vectorPath.cubicTo(209.948F, 128.747F, 193.828F, 118.758F, 190.512F, 121.46F);
            vectorPath.cubicTo(188.854F, 122.811F, 198.872F, 133.451F, 203.432F, 143.937F);
            vectorPath.close();
            painter.fill(vectorPath, 0.0869013F, 0.0677246F, 0.0638149F, 1.0F);

            vectorPath.reset();
            vectorPath.moveTo(155.242F, 126.216F);
            vectorPath.cubicTo(168.383F, 124.927F, 181.278F, 122.409F, 188.401F, 122.777F);
            vectorPath.cubicTo(202.647F, 123.514F, 212.472F, 130.882F, 212.472F, 130.882F);
            vectorPath.cubicTo(212.472F, 130.882F, 214.49F, 103.735F, 198.77F, 88.364F);
            vectorPath.cubicTo(190.335F, 80.1167F, 189.704F, 66.8365F, 170.022F, 69.345F);
            vectorPath.cubicTo(166.633F, 69.777F, 157.342F, 81.0695F, 149.699F, 80.809F);
            vectorPath.cubicTo(145.703F, 80.6728F, 134.61F, 76.6046F, 126.504F, 75.131F);
            vectorPath.cubicTo(118.398F, 73.6574F, 115.159F, 77.8916F, 114.176F, 81.33F);
            vectorPath.cubicTo(113.194F, 84.7684F, 104.888F, 109.76F, 103.906F, 117.374F);
            vectorPath.cubicTo(102.924F, 124.988F, 104.014F, 141.512F, 104.014F, 141.512F);
            vectorPath.cubicTo(104.014F, 141.512F, 106.608F, 132.356F, 121.346F, 129.163F);
            vectorPath.cubicTo(128.715F, 127.567F, 142.101F, 127.505F, 155.242F, 126.216F);
            vectorPath.close();
            painter.fill(vectorPath, 0.0179364F, 0.0231036F, 0.0370285F, 1.0F);

            vectorPath.reset();
            vectorPath.moveTo(131.106F, 158.564F);
            vectorPath.cubicTo(119.527F, 162.984F, 119.35F, 175.447F, 133.581F, 180.043F);
            vectorPath.cubicTo(147.811F, 184.639F, 156.65F, 160.067F, 154.617F, 155.824F);
            vectorPath.cubicTo(152.584F, 151.581F, 142.685F, 154.144F, 131.106F, 158.564F);
            vectorPath.close();

            vectorPath.moveTo(178.924F, 172.53F);
            vectorPath.cubicTo(185.553F, 174.475F, 210.643F, 163.125F, 194.392F, 151.669F);
            vectorPath.cubicTo(189.0F, 147.868F, 179.808F, 143.714F, 167.257F, 149.106F);
            vectorPath.cubicTo(154.706F, 154.498F, 172.295F, 170.585F, 178.924F, 172.53F);
            vectorPath.close();
            painter.fill(vectorPath, 0.670471F, 0.450648F, 0.409604F, 1.0F);

            vectorPath.reset();
            vectorPath.moveTo(128.517F, 164.328F);
            vectorPath.cubicTo(131.829F, 160.328F, 140.329F, 156.14F, 148.517F, 159.64F);
            vectorPath.cubicTo(156.704F, 163.14F, 142.298F, 165.671F, 139.673F, 166.171F);
            vectorPath.cubicTo(137.048F, 166.671F, 125.204F, 168.328F, 128.517F, 164.328F);
            vectorPath.close();

            vectorPath.moveTo(173.281F, 160.022F);
            vectorPath.cubicTo(175.579F, 159.845F, 187.246F, 157.724F, 192.461F, 159.227F);
            vectorPath.cubicTo(197.676F, 160.73F, 189.721F, 151.272F, 178.319F, 152.509F);
            vectorPath.cubicTo(166.917F, 153.746F, 170.983F, 160.199F, 173.281F, 160.022F);
            vectorPath.close();
            painter.fill(vectorPath, 1.0F, 1.0F, 1.0F, 1.0F);

            vectorPath.reset();
            vectorPath.moveTo(155.954F, 198.015F);
            vectorPath.cubicTo(159.329F, 198.765F, 170.829F, 197.64F, 176.579F, 193.39F);
            vectorPath.cubicTo(182.329F, 189.14F, 163.579F, 164.14F, 160.454F, 155.265F);
            vectorPath.cubicTo(157.329F, 146.39F, 155.204F, 163.89F, 155.704F, 156.765F);
            vectorPath.cubicTo(156.204F, 149.64F, 157.079F, 170.015F, 153.579F, 178.765F);
            vectorPath.cubicTo(150.079F, 187.515F, 152.579F, 197.265F, 155.954F, 198.015F);
            vectorPath.close();
            painter.fill(vectorPath, 0.670471F, 0.450648F, 0.409604F, 1.0F);

            vectorPath.reset();
            vectorPath.moveTo(159.492F, 194.937F);
            vectorPath.cubicTo(161.116F, 194.528F, 160.42F, 192.55F, 159.138F, 191.578F);
            vectorPath.cubicTo(156.575F, 189.633F, 155.25F, 188.13F, 154.896F, 191.931F);
            vectorPath.cubicTo(154.719F, 193.831F, 157.868F, 195.346F, 159.492F, 194.937F);
            vectorPath.close();

            vectorPath.moveTo(172.954F, 191.484F);
            vectorPath.cubicTo(175.429F, 190.247F, 173.969F, 187.146F, 171.778F, 187.114F);
            vectorPath.cubicTo(170.995F, 187.103F, 169.745F, 188.44F, 168.767F, 191.671F);
            vectorPath.cubicTo(168.408F, 192.858F, 170.479F, 192.721F, 172.954F, 191.484F);
            vectorPath.close();
            painter.fill(vectorPath, 0.0869013F, 0.0677246F, 0.0638149F, 1.0F);

            vectorPath.reset();
            vectorPath.moveTo(138.36F, 159.328F);
            vectorPath.cubicTo(133.941F, 159.814F, 132.896F, 164.0F, 135.583F, 165.016F);
            vectorPath.cubicTo(144.173F, 168.265F, 142.779F, 158.842F, 138.36F, 159.328F);
            vectorPath.close();

            vectorPath.moveTo(180.086F, 159.182F);
            vectorPath.cubicTo(182.711F, 158.995F, 185.329F, 158.14F, 184.517F, 155.515F);
            vectorPath.cubicTo(183.704F, 152.89F, 179.954F, 152.078F, 177.392F, 153.328F);
            vectorPath.cubicTo(174.829F, 154.578F, 177.461F, 159.37F, 180.086F, 159.182F);
            vectorPath.close();
            painter.fill(vectorPath, 0.204996F, 0.0984614F, 0.0890423F, 1.0F);

            vectorPath.reset();
            vectorPath.moveTo(176.551F, 214.502F);
            vectorPath.cubicTo(178.319F, 213.176F, 186.362F, 208.549F, 186.362F, 208.549F);
            vectorPath.cubicTo(186.362F, 208.549F, 177.273F, 210.462F, 173.521F, 209.524F);
            vectorPath.cubicTo(172.761F, 209.334F, 171.068F, 210.606F, 168.759F, 210.967F);
            vectorPath.cubicTo(166.602F, 211.304F, 164.559F, 210.844F, 163.781F, 211.472F);
            vectorPath.cubicTo(159.915F, 214.593F, 152.245F, 216.122F, 152.245F, 216.122F);
            vectorPath.cubicTo(152.245F, 216.122F, 165.637F, 217.256F, 167.677F, 216.811F);
            vectorPath.cubicTo(169.337F, 216.449F, 175.667F, 215.165F, 176.551F, 214.502F);
            vectorPath.close();
            painter.fill(vectorPath, 0.399293F, 0.180144F, 0.176774F, 1.0F);

            vectorPath.reset();
            vectorPath.moveTo(152.509F, 154.63F);
            vectorPath.cubicTo(151.058F, 153.136F, 141.549F, 151.713F, 133.064F, 154.895F);
            vectorPath.cubicTo(127.013F, 157.164F, 123.204F, 169.14F, 124.579F, 168.14F);
            vectorPath.cubicTo(125.796F, 167.255F, 129.77F, 161.929F, 135.274F, 159.58F);
            vectorPath.cubicTo(140.778F, 157.231F, 147.811F, 157.86F, 150.123F, 160.11F);
            vectorPath.cubicTo(150.849F, 160.817F, 153.174F, 155.314F, 152.509F, 154.63F);
            vectorPath.close();

            vectorPath.moveTo(166.917F, 150.653F);
            vectorPath.cubicTo(165.94F, 152.327F, 169.56F, 157.4F, 171.079F, 156.14F);
            vectorPath.cubicTo(183.445F, 145.88F, 196.454F, 159.265F, 196.454F, 159.265F);
            vectorPath.cubicTo(196.454F, 159.265F, 195.475F, 149.544F, 183.975F, 147.294F);
            vectorPath.cubicTo(178.225F, 146.169F, 167.894F, 148.979F, 166.917F, 150.653F);
            vectorPath.close();
            painter.fill(vectorPath, 0.0869013F, 0.0677246F, 0.0638149F, 1.0F);

            vectorPath.reset();
            vectorPath.moveTo(140.444F, 162.724F);
            vectorPath.cubicTo(140.444F, 161.727F, 139.549F, 160.918F, 138.445F, 160.918F);
            vectorPath.cubicTo(137.341F, 160.918F, 136.446F, 161.727F, 136.446F, 162.724F);
            vectorPath.cubicTo(136.446F, 163.721F, 137.341F, 164.53F, 138.445F, 164.53F);
            vectorPath.cubicTo(139.549F, 164.53F, 140.444F, 163.721F, 140.444F, 162.724F);
            vectorPath.close();
            painter.fill(vectorPath, 0.0F, 0.0F, 0.0F, 1.0F);

            vectorPath.reset();
            vectorPath.moveTo(182.047F, 155.919F);
            vectorPath.cubicTo(182.047F, 154.917F, 181.204F, 154.105F, 180.164F, 154.105F);
            vectorPath.cubicTo(179.124F, 154.105F, 178.281F, 154.917F, 178.281F, 155.919F);
            vectorPath.cubicTo(178.281F, 156.921F, 179.124F, 157.734F, 180.164F, 157.734F);
            vectorPath.cubicTo(181.204F, 157.734F, 182.047F, 156.921F, 182.047F, 155.919F);
            vectorPath.close();
            painter.fill(vectorPath, 0.0F, 0.0F, 0.0F, 1.0F);

            vectorPath.reset();
            vectorPath.moveTo(124.0F, 215.0F);
            vectorPath.cubicTo(131.939F, 227.245F, 151.939F, 252.041F, 167.959F, 247.959F);
            vectorPath.cubicTo(195.521F, 240.937F, 199.0F, 225.0F, 201.0F, 214.0F);
            vectorPath.cubicTo(201.0F, 214.0F, 200.098F, 231.121F, 189.0F, 240.0F);
            vectorPath.cubicTo(174.0F, 252.0F, 155.0F, 256.0F, 137.0F, 234.0F);
            vectorPath.cubicTo(128.387F, 223.473F, 124.0F, 215.0F, 124.0F, 215.0F);
            vectorPath.close();
            // The only fill here whose last argument is below 1.0; every other fill in this method
            // passes 1.0.
            painter.fill(vectorPath, 0.0F, 0.0F, 0.0F, 0.251397F);

            vectorPath.reset();
            vectorPath.moveTo(192.0F, 85.0F);
            vectorPath.cubicTo(188.0F, 83.0F, 187.0F, 93.0F, 188.0F, 98.0F);
            vectorPath.cubicTo(189.0F, 103.0F, 199.0F, 117.0F, 204.0F, 115.0F);
            vectorPath.cubicTo(205.857F, 114.257F, 194.828F, 86.4142F, 192.0F, 85.0F);
            vectorPath.close();
            painter.fill(vectorPath, 0.21852F, 0.21852F, 0.21852F, 1.0F);

            vectorPath.reset();
            vectorPath.moveTo(189.0F, 91.0F);
            vectorPath.cubicTo(189.0F, 85.0F, 193.0F, 83.0F, 196.0F, 86.0F);
            vectorPath.cubicTo(199.0F, 89.0F, 208.0F, 97.0F, 208.0F, 106.0F);
            vectorPath.cubicTo(208.0F, 115.0F, 205.0F, 117.0F, 200.0F, 112.0F);
            vectorPath.cubicTo(195.0F, 107.0F, 189.0F, 100.0F, 189.0F, 91.0F);
            vectorPath.close();
            painter.fill(vectorPath, 0.404541F, 0.38891F, 0.394083F, 1.0F);


            // Clears the last shape's geometry before leaving, so nothing built in this case stays
            // in the Path.
            vectorPath.reset();
            break;

            case 25:  // Milla
                // Unlike mode 24, bounds is passed as received, without the left/right swap.
                d41.drawMillaAvatar(canvas, bounds);
                break;

            default:
                // Reached for every mode other than 24 and 25, matching the default title in
                // getTitleRes.
                d41.drawRozaAvatar(canvas, bounds);
                break;
        }
    }

}
