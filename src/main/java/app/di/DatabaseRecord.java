/*
 * A grab bag of static helpers plus an abstract font-loading base. The helpers cover platform
 * checks (cached instant-app flag, SDK level, input source bits), blocking waits and combinators
 * over o_2 tasks, and air density and piecewise drag retardation. They also cover RecyclerView
 * size and offset estimates from two boundary views, component builders, and coroutine start
 * helpers. The three task methods that wait on other tasks share one listener-registration
 * sequence on j_2.b, and getTaskResult turns a finished task into a value or an exception.
 * Coroutines start through startCancellable, which chains createContinuation, intercepted and
 * resumeCancellableWith and reports any throw to the completion through createFailure. Shared
 * mutable state is limited to the instant-app cache fields and the static DragCoefficients fields
 * that every retardation call overwrites.
 */
package app.di;

import ballistics.DragModel;

import drag.DragCoefficients;

import I0.A_2;

import J1.k_2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.res.FontResourcesParserCompat;
import androidx.core.graphics.TypefaceCompatUtil;
import androidx.core.provider.FontsContractCompat;
import androidx.recyclerview.widget.OrientationHelper;
import androidx.recyclerview.widget.RecyclerView;

import c1.j_2;
import c1.m_2;
import c1.o_2;

import com.google.android.gms.common.internal.Preconditions;

import java.io.File;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Callable;
import java.util.concurrent.CancellationException;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Executor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.ContinuationInterceptor;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.CoroutineDispatcher;
import kotlinx.coroutines.internal.DispatchedContinuationKt;

/**
 * Subclasses must supply the two abstract Typeface factories; findBestFont and
 * createFromResourceFile are instance helpers they can build on, and every other method is static.
 */
public abstract class DatabaseRecord {

    /**
     * Cache key for instantAppFlag: the application context the flag was last computed for.
     */
    public static Context appContext;
    /**
     * Cached result of the last instant-app query; null means it must be computed on the next
     * call.
     */
    public static Boolean instantAppFlag;

    public DatabaseRecord() {
        new ConcurrentHashMap<>();
    }

    /**
     * Returns whether the app runs as an instant app. The result is cached for the current
     * application context.
     *
     * @param context A context.
     * @return {@code true} if the app is in instant mode.
     */
    public static synchronized boolean isInstantAppCached(Context context) {
        // Normalising to the application context makes every Activity or Service context of one
        // app hit the same cache entry instead of forcing a new query each time.
        context = context.getApplicationContext();

        // The flag is recomputed when a different application context arrives or when no value is
        // cached yet; both fields are written together under the class lock held by this
        // synchronized method.
        if (appContext != context || instantAppFlag == null) {
            // Clearing first means that if the PackageManager query throws, the flag stays null
            // and the next call retries instead of returning a value that belongs to a different
            // context.
            instantAppFlag = null;
            instantAppFlag = context.getPackageManager().isInstantApp();
            appContext = context;
        }

        // Auto-unboxing of the Boolean cache; it is non-null here because the branch above always
        // fills it when it was null.
        return instantAppFlag;
    }

    /**
     * Returns whether the device is at least running Tiramisu, also accepting preview builds
     * whose codename sorts at or after Tiramisu.
     *
     * @return Whether the device is running at least Tiramisu.
     */
    public static boolean isAtLeastTiramisu() {
        // Release builds at API 33 or above answer directly, and anything below S_V2 is known to
        // be older, so only an S_V2-level build can reach the codename check.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return true;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S_V2) {
            return false;
        }

        // A preview build reports a codename other than "REL"; uppercasing both sides with
        // Locale.ROOT keeps the comparison independent of the device locale, so a codename of
        // "Tiramisu" compares equal and yields true, while "REL" always yields false.
        return !"REL".equals(Build.VERSION.CODENAME) &&
                Build.VERSION.CODENAME.toUpperCase(Locale.ROOT)
                        .compareTo("Tiramisu".toUpperCase(Locale.ROOT)) >= 0;
    }

    /*** Returns true if the event comes from the given source.
     * @param ev the motion event to be checked
     * @param source the source to be checked
     */
    public static boolean isFromSource(MotionEvent ev, int source) {
        // Every bit of source must be present in the event's source mask, not just one: with
        // source 0b0110 an event whose source is 0b0010 gives false, while 0b1110 gives true.
        return (ev.getSource() & source) == source;
    }

    /**
     * Blocks until the given task is complete and returns its result.
     *
     * @param task    the task to await on
     * @return the result of the task
     * @throws ExecutionException   if the task fails
     * @throws InterruptedException if an interrupt occurs while waiting for the task to complete
     */
    public static Object awaitTask(o_2 task)
            throws ExecutionException, InterruptedException {
        // Blocking here on the main thread would freeze the UI, so the gms Preconditions helper
        // throws IllegalStateException instead.
        Preconditions.checkNotMainThread("Must not be called on the main application thread");
        A_2.g();

        // When h() already reports true, the result is read at once and no listener is registered.
        if (task.h()) {
            return getTaskResult(task);
        }

        // delegate owns the CountDownLatch in its field l that the wait below blocks on; it is
        // registered through c, b and a queued m_2 on the same executor before p() is called, the
        // same sequence used in awaitTaskWithTimeout and whenAll.
        p2.c delegate = new p2.c(20);
        G1.c executor = j_2.b;
        task.c(executor, delegate);
        task.b(executor, delegate);
        m_2 queuedListener = new m_2(executor, (c1.c) delegate);
        task.b.e(queuedListener);
        task.p();

        ((CountDownLatch) delegate.l).await();
        return getTaskResult(task);
    }

    /**
     * Blocks until the given task is complete, for no longer than the provided timeout.
     *
     * @param task    the task to await on
     * @param timeout the time to wait
     * @param unit    the unit of time for the timeout
     * @return the result of the task
     * @throws ExecutionException   if the task fails
     * @throws InterruptedException if an interrupt occurs while waiting for the task to complete
     * @throws TimeoutException     if the task does not complete within the timeout
     */
    public static Object awaitTaskWithTimeout(
            o_2 task, long timeout, TimeUnit unit)
            throws ExecutionException, InterruptedException, TimeoutException {
        Preconditions.checkNotMainThread("Must not be called on the main application thread");
        A_2.g();
        // Unlike awaitTask, null arguments are rejected here with a NullPointerException carrying
        // these messages before any listener is attached.
        Preconditions.checkNotNull(task, "Task must not be null");
        Preconditions.checkNotNull(unit, "TimeUnit must not be null");

        if (task.h()) {
            return getTaskResult(task);
        }

        p2.c delegate = new p2.c(20);
        G1.c executor = j_2.b;
        task.c(executor, delegate);
        task.b(executor, delegate);
        m_2 queuedListener = new m_2(executor, (c1.c) delegate);
        task.b.e(queuedListener);
        task.p();

        // CountDownLatch.await with a timeout returns false when the time runs out, which is
        // turned into TimeoutException; on true the task result is read exactly as in awaitTask.
        if (((CountDownLatch) delegate.l).await(timeout, unit)) {
            return getTaskResult(task);
        } else {
            throw new TimeoutException("Timed out waiting for Task");
        }
    }

    /**
     * Air density from pressure, temperature (degrees Celsius) and relative humidity (percent).
     * The saturation vapour pressure comes from a polynomial fit over the temperature.
     */
    public static double airDensity(double pressure, double temperature, double humidity) {
        // The vapour term is 6.1078 divided by the eighth power of a ninth-degree polynomial in
        // temperature (evaluated by Horner's rule), scaled by 100 and by humidity as a fraction,
        // times 0.378, over pressure; one minus that multiplies the dry-air density pressure /
        // ((273.15 + temperature) * 287.05). With humidity 0 the term vanishes, so pressure 101325
        // at 15 degrees gives 101325 / (288.15 * 287.05), about 1.225. Pressure must be nonzero.
        return (1.0 - 6.1078 / Math.pow(((((((((-3.0994571e-20 * temperature + 1.1112018e-17) * temperature
                + -1.7892321e-15) * temperature + 2.1874425e-13) * temperature + -2.9883885e-11) * temperature
                + 4.3884187e-09) * temperature + -6.1117958e-07) * temperature + 7.8736169e-05) * temperature
                + -0.0090826951) * temperature + 0.99999683, 8.0) * 100.0 * (humidity / 100.0) * 0.378 / pressure)
                * (pressure / ((273.15 + temperature) * 287.05));
    }

    /**
     * Drag retardation: coefficient * velocity^exponent / ballistic coefficient, where coefficient
     * and exponent are picked piecewise by drag function and velocity.
     */
    public static double retardation(DragModel dragFunction, double ballisticCoefficient, double velocity) {
        // The shared static fields are reset on every call, so a branch that sets nothing (a
        // non-positive velocity or an unknown ordinal) leaves coefficient 0 and the method returns
        // 0.
        DragCoefficients.coefficient = 0.0;
        DragCoefficients.exponent = 0.0;
        // Cases are keyed on the enum's declaration position, so reordering or inserting DragModel
        // constants silently changes which table each model uses.
        switch (dragFunction.ordinal()) {
            case 0:
                DragCoefficients.coefficient = 1.829820020420081e-05;
                DragCoefficients.exponent = 2.12667;
                break;
            case 1:
                // Bands are tested from the highest threshold down with strict greater-than, so
                // the first match wins and a velocity exactly on a threshold falls into the next
                // lower band: 4230.0 uses the 3680 band.
                if (velocity > 4230.0) {
                    DragCoefficients.coefficient = 0.0001477404177730177;
                    DragCoefficients.exponent = 1.9565;
                    break;
                }
                if (velocity > 3680.0) {
                    DragCoefficients.coefficient = 0.0001920339268755614;
                    DragCoefficients.exponent = 1.925;
                    break;
                }
                if (velocity > 3450.0) {
                    DragCoefficients.coefficient = 0.0002894751026819746;
                    DragCoefficients.exponent = 1.875;
                    break;
                }
                if (velocity > 3295.0) {
                    DragCoefficients.coefficient = 0.0004349905111115636;
                    DragCoefficients.exponent = 1.825;
                    break;
                }
                if (velocity > 3130.0) {
                    DragCoefficients.coefficient = 0.0006520421871892662;
                    DragCoefficients.exponent = 1.775;
                    break;
                }
                if (velocity > 2960.0) {
                    DragCoefficients.coefficient = 0.0009748073694078696;
                    DragCoefficients.exponent = 1.725;
                    break;
                }
                if (velocity > 2830.0) {
                    DragCoefficients.coefficient = 0.001453721560187286;
                    DragCoefficients.exponent = 1.675;
                    break;
                }
                if (velocity > 2680.0) {
                    DragCoefficients.coefficient = 0.002162887202930376;
                    DragCoefficients.exponent = 1.625;
                    break;
                }
                if (velocity > 2460.0) {
                    DragCoefficients.coefficient = 0.003209559783129881;
                    DragCoefficients.exponent = 1.575;
                    break;
                }
                if (velocity > 2225.0) {
                    DragCoefficients.coefficient = 0.003904368218691249;
                    DragCoefficients.exponent = 1.55;
                    break;
                }
                if (velocity > 2015.0) {
                    DragCoefficients.coefficient = 0.003222942271262336;
                    DragCoefficients.exponent = 1.575;
                    break;
                }
                if (velocity > 1890.0) {
                    DragCoefficients.coefficient = 0.002203329542297809;
                    DragCoefficients.exponent = 1.625;
                    break;
                }
                if (velocity > 1810.0) {
                    DragCoefficients.coefficient = 0.001511001028891904;
                    DragCoefficients.exponent = 1.675;
                    break;
                }
                if (velocity > 1730.0) {
                    DragCoefficients.coefficient = 0.0008609957592468259;
                    DragCoefficients.exponent = 1.75;
                    break;
                }
                if (velocity > 1595.0) {
                    DragCoefficients.coefficient = 0.0004086146797305117;
                    DragCoefficients.exponent = 1.85;
                    break;
                }
                if (velocity > 1520.0) {
                    DragCoefficients.coefficient = 0.0001954473210037398;
                    DragCoefficients.exponent = 1.95;
                    break;
                }
                if (velocity > 1420.0) {
                    DragCoefficients.coefficient = 5.431896266462351e-05;
                    DragCoefficients.exponent = 2.125;
                    break;
                }
                if (velocity > 1360.0) {
                    DragCoefficients.coefficient = 8.847742581674416e-06;
                    DragCoefficients.exponent = 2.375;
                    break;
                }
                if (velocity > 1315.0) {
                    DragCoefficients.coefficient = 1.456922328720298e-06;
                    DragCoefficients.exponent = 2.625;
                    break;
                }
                if (velocity > 1280.0) {
                    DragCoefficients.coefficient = 2.419485191895565e-07;
                    DragCoefficients.exponent = 2.875;
                    break;
                }
                if (velocity > 1220.0) {
                    DragCoefficients.coefficient = 1.657956321067612e-08;
                    DragCoefficients.exponent = 3.25;
                    break;
                }
                if (velocity > 1185.0) {
                    DragCoefficients.coefficient = 4.745469537157371e-10;
                    DragCoefficients.exponent = 3.75;
                    break;
                }
                if (velocity > 1150.0) {
                    DragCoefficients.coefficient = 1.379746590025088e-11;
                    DragCoefficients.exponent = 4.25;
                    break;
                }
                if (velocity > 1100.0) {
                    DragCoefficients.coefficient = 4.070157961147882e-13;
                    DragCoefficients.exponent = 4.75;
                    break;
                }
                if (velocity > 1060.0) {
                    DragCoefficients.coefficient = 2.938236954847331e-14;
                    DragCoefficients.exponent = 5.125;
                    break;
                }
                if (velocity > 1025.0) {
                    DragCoefficients.coefficient = 1.228597370774746e-14;
                    DragCoefficients.exponent = 5.25;
                    break;
                }
                if (velocity > 980.0) {
                    DragCoefficients.coefficient = 2.916938264100495e-14;
                    DragCoefficients.exponent = 5.125;
                    break;
                }
                if (velocity > 945.0) {
                    DragCoefficients.coefficient = 3.855099424807451e-13;
                    DragCoefficients.exponent = 4.75;
                    break;
                }
                if (velocity > 905.0) {
                    DragCoefficients.coefficient = 1.185097045689854e-11;
                    DragCoefficients.exponent = 4.25;
                    break;
                }
                if (velocity > 860.0) {
                    DragCoefficients.coefficient = 3.566129470974951e-10;
                    DragCoefficients.exponent = 3.75;
                    break;
                }
                if (velocity > 810.0) {
                    DragCoefficients.coefficient = 1.045513263966272e-08;
                    DragCoefficients.exponent = 3.25;
                    break;
                }
                if (velocity > 780.0) {
                    DragCoefficients.coefficient = 1.291159200846216e-07;
                    DragCoefficients.exponent = 2.875;
                    break;
                }
                if (velocity > 750.0) {
                    DragCoefficients.coefficient = 6.824429329105383e-07;
                    DragCoefficients.exponent = 2.625;
                    break;
                }
                if (velocity > 700.0) {
                    DragCoefficients.coefficient = 3.569169672385163e-06;
                    DragCoefficients.exponent = 2.375;
                    break;
                }
                if (velocity > 640.0) {
                    DragCoefficients.coefficient = 1.839015095899579e-05;
                    DragCoefficients.exponent = 2.125;
                    break;
                }
                if (velocity > 600.0) {
                    DragCoefficients.coefficient = 5.71117468873424e-05;
                    DragCoefficients.exponent = 1.95;
                    break;
                }
                if (velocity > 550.0) {
                    DragCoefficients.coefficient = 9.226557091973427e-05;
                    DragCoefficients.exponent = 1.875;
                    break;
                }
                if (velocity > 250.0) {
                    DragCoefficients.coefficient = 9.337991957131389e-05;
                    DragCoefficients.exponent = 1.875;
                    break;
                }
                if (velocity > 100.0) {
                    DragCoefficients.coefficient = 7.225247327590413e-05;
                    DragCoefficients.exponent = 1.925;
                    break;
                }
                if (velocity > 65.0) {
                    DragCoefficients.coefficient = 5.792684957074546e-05;
                    DragCoefficients.exponent = 1.975;
                    break;
                }
                // A zero or negative velocity matches no band in this and every other table,
                // leaving coefficient 0.
                if (velocity > 0.0) {
                    DragCoefficients.coefficient = 5.206214107320588e-05;
                    DragCoefficients.exponent = 2.0;
                }
                break;
            case 2:
                // Example: case 2 with velocity 1000 skips the 1674, 1172 and 1060 bands and
                // matches 949, so the result is 1.3959e-10 * 1000^3.8144, about 38.7, divided by
                // the ballistic coefficient (77.4 at 0.5).
                if (velocity > 1674.0) {
                    DragCoefficients.coefficient = 0.0079470052136733;
                    DragCoefficients.exponent = 1.36999902851493;
                    break;
                }
                if (velocity > 1172.0) {
                    DragCoefficients.coefficient = 0.00100419763721974;
                    DragCoefficients.exponent = 1.65392237010294;
                    break;
                }
                if (velocity > 1060.0) {
                    DragCoefficients.coefficient = 7.15571228255369e-23;
                    DragCoefficients.exponent = 7.91913562392361;
                    break;
                }
                if (velocity > 949.0) {
                    DragCoefficients.coefficient = 1.39589807205091e-10;
                    DragCoefficients.exponent = 3.81439537623717;
                    break;
                }
                if (velocity > 670.0) {
                    DragCoefficients.coefficient = 0.000234364342818625;
                    DragCoefficients.exponent = 1.71869536324748;
                    break;
                }
                if (velocity > 335.0) {
                    DragCoefficients.coefficient = 0.000177962438921838;
                    DragCoefficients.exponent = 1.76877550388679;
                    break;
                }
                if (velocity > 0.0) {
                    DragCoefficients.coefficient = 5.18033561289704e-05;
                    DragCoefficients.exponent = 1.98160270524632;
                }
                break;
            case 3:
                if (velocity > 1730.0) {
                    DragCoefficients.coefficient = 0.00724854775171929;
                    DragCoefficients.exponent = 1.41538574492812;
                    break;
                }
                if (velocity > 1228.0) {
                    DragCoefficients.coefficient = 3.50563361516117e-05;
                    DragCoefficients.exponent = 2.13077307854948;
                    break;
                }
                if (velocity > 1116.0) {
                    DragCoefficients.coefficient = 1.84029481181151e-13;
                    DragCoefficients.exponent = 4.81927320350395;
                    break;
                }
                if (velocity > 1004.0) {
                    DragCoefficients.coefficient = 1.34713064017409e-22;
                    DragCoefficients.exponent = 7.8100555281422;
                    break;
                }
                if (velocity > 837.0) {
                    DragCoefficients.coefficient = 1.03965974081168e-07;
                    DragCoefficients.exponent = 2.84204791809926;
                    break;
                }
                if (velocity > 335.0) {
                    DragCoefficients.coefficient = 0.000109301593869823;
                    DragCoefficients.exponent = 1.81096361579504;
                    break;
                }
                if (velocity > 0.0) {
                    DragCoefficients.coefficient = 3.51963178524273e-05;
                    DragCoefficients.exponent = 2.00477856801111;
                }
                break;
            case 4:
                if (velocity > 3236.0) {
                    DragCoefficients.coefficient = 0.0455384883480781;
                    DragCoefficients.exponent = 1.15997674041274;
                    break;
                }
                if (velocity > 2065.0) {
                    DragCoefficients.coefficient = 0.0716726184965377;
                    DragCoefficients.exponent = 1.10704436538885;
                    break;
                }
                if (velocity > 1311.0) {
                    DragCoefficients.coefficient = 0.00166676386084348;
                    DragCoefficients.exponent = 1.60085100195952;
                    break;
                }
                if (velocity > 1144.0) {
                    DragCoefficients.coefficient = 1.01482730119215e-07;
                    DragCoefficients.exponent = 2.9569674731838;
                    break;
                }
                if (velocity > 1004.0) {
                    DragCoefficients.coefficient = 4.31542773103552e-18;
                    DragCoefficients.exponent = 6.34106317069757;
                    break;
                }
                if (velocity > 670.0) {
                    DragCoefficients.coefficient = 2.04835650496866e-05;
                    DragCoefficients.exponent = 2.11688446325998;
                    break;
                }
                if (velocity > 0.0) {
                    DragCoefficients.coefficient = 7.50912466084823e-05;
                    DragCoefficients.exponent = 1.92031057847052;
                }
                break;
            case 5:
                if (velocity > 4200.0) {
                    DragCoefficients.coefficient = 1.29081656775919e-09;
                    DragCoefficients.exponent = 3.24121295355962;
                    break;
                }
                if (velocity > 3000.0) {
                    DragCoefficients.coefficient = 0.0171422231434847;
                    DragCoefficients.exponent = 1.27907168025204;
                    break;
                }
                if (velocity > 1470.0) {
                    DragCoefficients.coefficient = 0.00233355948302505;
                    DragCoefficients.exponent = 1.52693913274526;
                    break;
                }
                if (velocity > 1260.0) {
                    DragCoefficients.coefficient = 0.000797592111627665;
                    DragCoefficients.exponent = 1.67688974440324;
                    break;
                }
                if (velocity > 1110.0) {
                    DragCoefficients.coefficient = 5.71086414289273e-12;
                    DragCoefficients.exponent = 4.3212826264889;
                    break;
                }
                if (velocity > 960.0) {
                    DragCoefficients.coefficient = 3.02865108244904e-17;
                    DragCoefficients.exponent = 5.99074203776707;
                    break;
                }
                if (velocity > 670.0) {
                    DragCoefficients.coefficient = 7.52285155782535e-06;
                    DragCoefficients.exponent = 2.1738019851075;
                    break;
                }
                if (velocity > 540.0) {
                    DragCoefficients.coefficient = 1.31766281225189e-05;
                    DragCoefficients.exponent = 2.08774690257991;
                    break;
                }
                if (velocity > 0.0) {
                    DragCoefficients.coefficient = 1.34504843776525e-05;
                    DragCoefficients.exponent = 2.08702306738884;
                }
                break;
            case 6:
                if (velocity > 3571.0) {
                    DragCoefficients.coefficient = 0.0112263766252305;
                    DragCoefficients.exponent = 1.33207346655961;
                    break;
                }
                if (velocity > 1841.0) {
                    DragCoefficients.coefficient = 0.0167252613732636;
                    DragCoefficients.exponent = 1.28662041261785;
                    break;
                }
                if (velocity > 1120.0) {
                    DragCoefficients.coefficient = 0.00220172456619625;
                    DragCoefficients.exponent = 1.55636358091189;
                    break;
                }
                if (velocity > 1088.0) {
                    DragCoefficients.coefficient = 2.0538037167098e-16;
                    DragCoefficients.exponent = 5.80410776994789;
                    break;
                }
                if (velocity > 976.0) {
                    DragCoefficients.coefficient = 5.92182174254121e-12;
                    DragCoefficients.exponent = 4.29275576134191;
                    break;
                }
                if (velocity > 0.0) {
                    DragCoefficients.coefficient = 4.3917343795117e-05;
                    DragCoefficients.exponent = 1.99978116283334;
                }
                break;
            // Ordinals beyond 6 keep coefficient and exponent at 0; Math.pow(velocity, 0) is 1, so
            // the result is 0.
            default:
                break;
        }
        // The coefficient is read back from the shared static field, so the chosen band is only
        // valid until the next call to this method overwrites it.
        double coefficient = DragCoefficients.coefficient;
        // A zero ballisticCoefficient makes the division give infinity, or NaN when the numerator
        // is also 0.
        return Math.pow(velocity, DragCoefficients.exponent) * coefficient / ballisticCoefficient;
    }

    /**
     * Returns a task that completes once all of the given tasks have completed.
     *
     * <p>If no tasks are provided, then a completed task with a {@code null} result is returned.
     *
     * @param tasks the tasks to wait on for completion
     * @return a task that completes when all the tasks are complete
     */
    public static o_2 whenAll(List tasks) {
        // Both null and empty lists short-circuit to an already-completed task built by forResult,
        // so callers never wait on nothing.
        if (tasks == null || tasks.isEmpty()) {
            return forResult(null);
        }

        // Every element is checked before any listener is attached, so a null anywhere throws
        // without leaving listeners registered on the earlier tasks.
        for (o_2 task : (List<o_2>) tasks) {
            if(task == null) {
                throw new NullPointerException("null tasks are not accepted");
            }
        }

        o_2 firstCompleted = new o_2();
        // One shared k_2 is built with the list size (3 for three tasks) and the task handed back
        // to the caller, then registered on every input task.
        c1.k_2 countDownLatch = new c1.k_2(tasks.size(), firstCompleted);
        for (o_2 task : (List<o_2>) tasks) {
            G1.c executor = j_2.b;
            // Same registration sequence as in awaitTask, repeated for each task with the shared
            // k_2 in place of a latch owner.
            task.c(executor, countDownLatch);
            task.b(executor, countDownLatch);
            m_2 queuedListener = new m_2(executor, (c1.c) countDownLatch);
            task.b.e(queuedListener);
            task.p();
        }
        // Returned immediately; its completion depends only on the shared k_2 registered above.
        return firstCompleted;
    }

    /**
     * Creates a completed task with the specified result.
     *
     * @param result the result to be set on the task
     * @return completed task with the specified result set
     */
    public static o_2 forResult(Object result) {
        o_2 task = new o_2();
        // l is called on a fresh task before it is returned, so the caller receives it with the
        // value already set.
        task.l(result);
        return task;
    }

    /**
     * Returns the result of a completed task, or throws if it was canceled or has failed.
     */
    public static Object getTaskResult(o_2 completedTask) throws ExecutionException {
        // Checks run in a fixed order: i() first, returning g(); otherwise a set d flag raises
        // CancellationException; any other state wraps f() in ExecutionException. The await
        // methods call this only after the task passed their fast path or their latch opened.
        if (completedTask.i()) {
            return completedTask.g();
        }

        if (completedTask.d) {
            throw new CancellationException("Task is already canceled");
        }

        throw new ExecutionException(completedTask.f());
    }

    public static o_2 runCallable(
            Executor executor, Callable callable) {
        // Only the executor is checked; callable is handed on as it is.
        Preconditions.checkNotNull(executor, "Executor must not be null");
        o_2 source = new o_2();
        // The task is returned before the callable runs; D1.a_2 receives the task, the callable
        // and the constant 27 and is what the executor runs.
        executor.execute(new D1.a_2(source, 27, callable));
        return source;
    }


    public static int getSelectedItemCount(RecyclerView.State adapter, OrientationHelper orientationHelper, View startSelectedView, View endSelectedView, RecyclerView.LayoutManager firstVisibleItem, boolean isHorizontal) {
        // Zero is returned when the layout manager has no children, the state reports no items, or
        // either boundary view is null; the other two estimate methods use the same guard.
        if (firstVisibleItem.getChildCount() == 0 || adapter.getItemCount() == 0 || startSelectedView == null || endSelectedView == null) {
            return 0;
        }

        if (!isHorizontal) {
            // Without the pixel mode the result is an inclusive item count: positions 3 and 7 in
            // either order give |3 - 7| + 1 = 5.
            return Math.abs(firstVisibleItem.getPosition(startSelectedView) - firstVisibleItem.getPosition(endSelectedView)) + 1;
        }

        int endViewEnd = orientationHelper.getDecoratedEnd(endSelectedView);
        int startViewStart = orientationHelper.getDecoratedStart(startSelectedView);
        final int selectedSideInContentView = endViewEnd - startViewStart;

        // This is the pixel distance from the start of the start view to the end of the end view,
        // capped at orientationHelper.getTotalSpace().
        return Math.min(orientationHelper.getTotalSpace(), selectedSideInContentView);
    }

    public static int getFirstIndexOffset(RecyclerView.State adapter, OrientationHelper orientationHelper,  View startSelectedView, View endSelectedView, RecyclerView.LayoutManager firstVisibleItem, boolean isHorizontal, boolean isReverseLayout) {
        if (firstVisibleItem.getChildCount() == 0 || adapter.getItemCount() == 0 || startSelectedView == null || endSelectedView == null) {
            return 0;
        }

        // Taking min and max makes the result independent of which boundary view comes first in
        // adapter order.
        int firstRowChildPosition =
                Math.min(firstVisibleItem.getPosition(startSelectedView), firstVisibleItem.getPosition(endSelectedView));
        int lastRowChildPosition =
                Math.max(firstVisibleItem.getPosition(startSelectedView), firstVisibleItem.getPosition(endSelectedView));
        int firstChildPosition = firstRowChildPosition;
        if (isReverseLayout) {
            // In reverse layout the offset counts from the far end: with 20 items and positions 5
            // and 9 it is 20 - 9 - 1 = 10; without reversal it is 5. Either way it is floored at
            // 0.
            firstChildPosition = Math.max(0, adapter.getItemCount() - lastRowChildPosition - 1);
        } else {
            firstChildPosition = Math.max(0, firstChildPosition);
        }
        if (!isHorizontal) {
            return firstChildPosition;
        }

        // Estimate the offset from the average size of the selected children.
        int endChildEnd = orientationHelper.getDecoratedEnd(endSelectedView);
        int startChildStart = orientationHelper.getDecoratedStart(startSelectedView);
        // Mean pixel size per item over the span of the two views, inclusive of both: a 400-pixel
        // span over positions 5 to 9 gives 400 / 5 = 80.
        final float averageSize = ((float) Math.abs(
                endChildEnd - startChildStart))
                / ((Math.abs(firstVisibleItem.getPosition(startSelectedView)
                - firstVisibleItem.getPosition(endSelectedView)) + 1));
        // How far the start view has scrolled past the padded start edge: a view starting at -30
        // with zero padding gives 30.
        final int spaceToFill =
                orientationHelper.getStartAfterPadding()
                        - orientationHelper.getDecoratedStart(startSelectedView);
        // Pixels before the first item, estimated as items times mean size plus the scrolled-off
        // part: with the numbers above, 5 * 80 + 30 = 430.
        final int extraWindAmount = Math.round(firstChildPosition * averageSize + spaceToFill);

        return extraWindAmount;
    }

    public static int getExtentOffset(RecyclerView.State adapter, OrientationHelper orientationHelper,  View startSelectedView, View endSelectedView, RecyclerView.LayoutManager firstVisibleItem, boolean isHorizontal) {
        if (firstVisibleItem.getChildCount() == 0 || adapter.getItemCount() == 0 || startSelectedView == null || endSelectedView == null) {
            return 0;
        }

        if (!isHorizontal) {
            // Without the pixel mode the extent is simply the total item count from the state.
            return adapter.getItemCount();
        }

        int endChildEnd = orientationHelper.getDecoratedEnd(endSelectedView);
        int startChildStart = orientationHelper.getDecoratedStart(startSelectedView);

        float visibleItemCount = Math.abs(firstVisibleItem.getPosition(startSelectedView)
                - firstVisibleItem.getPosition(endSelectedView)) + 1;
        // Unlike getFirstIndexOffset, the pixel span is not passed through Math.abs here, so it
        // keeps its sign.
        float visibleSpanCountEstimation = (endChildEnd - startChildStart)
                / visibleItemCount;
        // The mean size times the item count is truncated toward zero: 80 pixels per item with 20
        // items gives 1600.
        int extraWindAmount = (int) (visibleSpanCountEstimation * adapter.getItemCount());

        return extraWindAmount;
    }

    public static J1.c createConstantComponent(String str, String str2) {
        // The value object is built once here, from the two strings, and handed to the component
        // through J1.a_2 with tag 0.
        p2.a_2 version = new p2.a_2(str, str2);

        // Both component builders register p2.a_2.class and set builder field e to 1 before b()
        // builds the J1.c.
        J1.b_2 builder = J1.c.b(p2.a_2.class);
        builder.e = 1;
        builder.f = new J1.a_2(0, version);
        return builder.b();
    }

    public static J1.c createContextComponent(String str, E1.i_2 extractor) {
        J1.b_2 builder = J1.c.b(p2.a_2.class);
        builder.e = 1;
        // Unlike createConstantComponent, this adds k_2.b(Context.class) through a() and passes
        // str and extractor to H2.d_2 rather than building a p2.a_2 up front.
        builder.a(k_2.b(Context.class));
        builder.f = new H2.d_2(str, 3, extractor);
        return builder.b();
    }

    public static Continuation createContinuation(Function2 block, Object receiver, Continuation completion) {
        Intrinsics.checkNotNullParameter(block, "<this>");
        Continuation continuation;
        // A block that is a Z2.a_2 builds its own continuation. Other blocks are wrapped, and the
        // wrapper is chosen by whether the completion's context is exactly EmptyCoroutineContext.
        if (block instanceof Z2.a_2) {
            // Note the argument order: Z2.a_2.a takes completion first, while the Y2 constructors
            // below take it in other positions.
            continuation = ((Z2.a_2) block).a(completion, receiver);
        } else {
            EmptyCoroutineContext emptyContext = EmptyCoroutineContext.INSTANCE;
            CoroutineContext context = completion.getContext();
            continuation = context == emptyContext
                    ? new Y2.b_2(block, completion, receiver)
                    : new Y2.c(completion, context, block, receiver);
        }
        return continuation;
    }

    public static final Result.Failure createFailure(Throwable exception) {
        Intrinsics.checkNotNullParameter(exception, "exception");
        // kotlin.Result stores a Failure object as its boxed value; throwOnFailure below
        // recognises exactly this type.
        return new Result.Failure(exception);
    }

    /**
     * Continuations that are not Z2.c come back unchanged; for Z2.c the intercepted form is
     * computed once and cached in field m, so later calls return the same object.
     */
    public static Continuation intercepted(Continuation continuation) {
        Intrinsics.checkNotNullParameter(continuation, "<this>");
        Z2.c impl;
        if (continuation instanceof Z2.c) {
            impl = (Z2.c) continuation;
        } else {
            impl = null;
        }
        if (impl != null) {
            continuation = impl.m;
            if (continuation == null) {
                // The interceptor is looked up by ContinuationInterceptor.Key and cast to
                // CoroutineDispatcher, so any interceptor of another type fails here with
                // ClassCastException.
                CoroutineContext.Element element = impl.getContext().get(ContinuationInterceptor.Key);
                Continuation result;
                if (element != null) {
                    CoroutineDispatcher dispatcher = (CoroutineDispatcher) element;
                    // t3.h_2 wraps impl together with its dispatcher; that wrapper is what gets
                    // cached and returned.
                    result = new t3.h_2(dispatcher, impl);
                } else {
                    // When the context has no interceptor, impl itself is cached as its own
                    // intercepted form.
                    result = impl;
                }
                impl.m = result;
                continuation = result;
            }
        }
        return continuation;
    }

    public static void startCancellable(Function2 block, Object receiver, Continuation completion) {
        try {
            // The block is turned into a continuation, given its intercepted form, and resumed
            // with Unit, which starts the block through resumeCancellableWith.
            DispatchedContinuationKt.resumeCancellableWith(intercepted(createContinuation(block, receiver, completion)), Unit.INSTANCE, null);
        } catch (Throwable e) {
            // The completion is told about the failure before the throwable is rethrown, so both
            // the completion and the direct caller see it.
            completion.resumeWith(createFailure(e));
            throw e;
        }
    }

    public static final void throwOnFailure(Object result) {
        // Only a Result.Failure throws, rethrowing its stored exception unchanged, checked or
        // not. Any other value, including null, returns normally.
        if (result instanceof Result.Failure) {
            // sneakyThrow never returns; its RuntimeException return type only lets the call sit
            // in a throw statement without a checked-exception declaration.
            throw DatabaseRecord.<RuntimeException>sneakyThrow(((Result.Failure) result).exception);
        }
    }

    /**
     * Subclasses build a Typeface from a parsed font-family resource entry for the given style.
     */
    public abstract Typeface createFromFamilyXml(Context context, FontResourcesParserCompat.FontFamilyFilesResourceEntry entry, Resources resources, int style);

    /**
     * Subclasses build a Typeface from fonts returned by a font provider, typically choosing among
     * them with findBestFont.
     */
    public abstract Typeface createFromFontInfo(
            Context context,
            FontsContractCompat.FontInfo[] fonts,
            int style
    );

    public FontsContractCompat.FontInfo findBestFont(int style, FontsContractCompat.FontInfo[] fonts)
    {
        new u1.e_2(1);
        // Only the BOLD and ITALIC bits of style matter: BOLD selects target weight 700 instead of
        // 400.
        final int targetWeight = (style & Typeface.BOLD) == 0 ? 400 :  700;
        final boolean isItalic = (style & Typeface.ITALIC) != 0;

        FontsContractCompat.FontInfo bestFont = null;
        int bestScore = Integer.MAX_VALUE;
        // An empty array leaves bestFont null, which is returned. The comparison is strict, so
        // among equal scores the earliest font wins.
        for (FontsContractCompat.FontInfo font : fonts) {
            final int score = scoreFont(font, targetWeight, isItalic);
            if (bestFont == null || bestScore > score) {
                bestFont = font;
                bestScore = score;
            }
        }
        return bestFont;
    }

    private static int scoreFont(FontsContractCompat.FontInfo font, int targetWeight, boolean isItalic) {
        int score = 0;
        final boolean fontStyle = font.isItalic();
        if (fontStyle != isItalic) {
            score++;
        }
        // Each unit of weight difference costs 2 while an italic mismatch costs 1, so weight
        // always dominates: for BOLD|ITALIC, an upright 700 scores 1 and beats an italic 600,
        // which scores 200.
        score += (Math.abs(font.getWeight() - targetWeight)) * 2;
        return score;
    }

    public Typeface createFromResourceFile(
            final Context context,
            final Resources resources,
            final int id,
            final String cookie,
            final int style) {

            // A null temporary file, a failed copy and a RuntimeException from font creation all
            // lead to null rather than an exception.
            File file = TypefaceCompatUtil.getTempFile(context);

            if (file == null)
                return null;

            try {
                // The resource identified by id is copied into the temp file first, because
                // Typeface.createFromFile only reads from a file path.
                if (!TypefaceCompatUtil.copyToFile(file, resources, id)) {
                    return null;
                }

                return (Typeface.createFromFile(file.getPath()));
            } catch (RuntimeException e) {
                return null;
            } finally {
                // The temporary file is deleted on every way out of the try block, success
                // included.
                file.delete();
            }

    }

    // Throws the given throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic casts are erased at runtime, so thrown is rethrown exactly as it is, checked or
        // not, while the compiler treats T as unchecked at the call site.
        throw (T) thrown;
    }
}
