package app.di;

import I0.A_2;

import J1.k_2;

import X2.d_2;
import X2.e_2;
import X2.i_2;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.Typeface;
import android.os.Build;
import android.view.MotionEvent;
import android.view.View;

import c1.j_2;
import c1.m_2;
import c1.o_2;

import f3.p_2;

import g0.H_2;
import g0.U_2;
import g0.w_2;

import g3.h_2;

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

import o3.s_2;

public abstract class DatabaseRecord {

    public static Context appContext;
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
        context = context.getApplicationContext();

        // The cache is keyed on the identity of the application context, so a different
        // application context forces a fresh query. The method is synchronized because both static
        // fields are read and written together.
        if (appContext != context || instantAppFlag == null) {
            // The flag is cleared before the query. If isInstantApp() throws, the flag stays null
            // and appContext is left unchanged, so the next call asks again instead of reusing a
            // stale value.
            instantAppFlag = null;
            instantAppFlag = context.getPackageManager().isInstantApp();
            appContext = context;
        }

        return instantAppFlag;
    }

    /**
     * Returns whether the device is at least running Tiramisu, also accepting preview builds
     * whose codename sorts at or after Tiramisu.
     *
     * @return Whether the device is running at least Tiramisu.
     */
    public static boolean isAtLeastTiramisu() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            return true;
        } else if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S_V2) {
            return false;
        }

        // This line is reached only on SDK S_V2 (SDK_INT 32). "REL" marks a release build, which
        // never counts as a preview. Both names are uppercased with Locale.ROOT so the comparison
        // does not depend on the device locale. For example, "TIRAMISU" compares as 0 (true) and
        // "S" as below (false).
        return !"REL".equals(Build.VERSION.CODENAME) &&
                Build.VERSION.CODENAME.toUpperCase(Locale.ROOT)
                        .compareTo("Tiramisu".toUpperCase(Locale.ROOT)) >= 0;
    }

    /*** Returns true if the event comes from the given source.
     * @param ev the motion event to be checked
     * @param source the source to be checked
     */
    public static boolean isFromSource(MotionEvent ev, int source) {
        // Every bit of source must be present in the event's source, not just one of them. A
        // source of 0 therefore always matches.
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
        A_2.h("Must not be called on the main application thread");
        A_2.g();

        // A task that is already complete is read directly, without attaching any listener or
        // waiting.
        if (task.h()) {
            return getTaskResult(task);
        }

        // The delegate's field l is a CountDownLatch that is awaited after the delegate has been
        // attached to the task and task.p() has run. The wait has no limit, and an interrupt
        // surfaces as InterruptedException. The outcome is read only after the wait, so failure or
        // cancellation still throws through getTaskResult.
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
        A_2.h("Must not be called on the main application thread");
        A_2.g();
        A_2.j(task, "Task must not be null");
        A_2.j(unit, "TimeUnit must not be null");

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

        // CountDownLatch.await returns false when the time runs out, and this becomes a
        // TimeoutException. The task itself keeps running. A timeout of zero or less returns at
        // once, so a task that has not finished throws immediately.
        if (((CountDownLatch) delegate.l).await(timeout, unit)) {
            return getTaskResult(task);
        } else {
            throw new TimeoutException("Timed out waiting for Task");
        }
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
        if (tasks == null || tasks.isEmpty()) {
            return forResult(null);
        }

        // Every element is checked before any listener is attached. A null element, or a
        // ClassCastException from a non-o_2 element, therefore leaves all the other tasks without
        // registered listeners.
        for (o_2 task : (List<o_2>) tasks) {
            if(task == null) {
                throw new NullPointerException("null tasks are not accepted");
            }
        }

        o_2 firstCompleted = new o_2();
        // The counter is sized from tasks.size(), so it matches the number of elements, one
        // listener set per element.
        c1.k_2 countDownLatch = new c1.k_2(tasks.size(), firstCompleted);
        for (o_2 task : (List<o_2>) tasks) {
            G1.c executor = j_2.b;
            task.c(executor, countDownLatch);
            task.b(executor, countDownLatch);
            m_2 queuedListener = new m_2(executor, (c1.c) countDownLatch);
            task.b.e(queuedListener);
            task.p();
        }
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
        task.l(result);
        return task;
    }

    /**
     * Returns the result of a completed task, or throws if it was canceled or has failed.
     */
    public static Object getTaskResult(o_2 completedTask) throws ExecutionException {
        // The order matters: success is checked first, then the cancel flag d, and only then is
        // the task treated as failed with the exception from f(). Callers reach this only once the
        // task is complete.
        if (completedTask.i()) {
            return completedTask.g();
        }

        // Cancellation is rethrown unwrapped, while a failure is wrapped in ExecutionException.
        if (completedTask.d) {
            throw new CancellationException("Task is already canceled");
        }

        throw new ExecutionException(completedTask.f());
    }

    public static o_2 runCallable(
            Executor executor, Callable callable) {
        A_2.j(executor, "Executor must not be null");
        o_2 source = new o_2();
        // The returned task exists before the callable runs. Whether the callable runs on another
        // thread or inline depends entirely on the executor.
        executor.execute(new D1.a_2(source, 27, callable));
        return source;
    }


    public static int getSelectedItemCount(U_2 adapter, w_2 orientationHelper, View startSelectedView, View endSelectedView, H_2 firstVisibleItem, boolean isHorizontal) {
        // No child views, no adapter items, or a missing start or end view all give 0. The three
        // sibling methods share this rule.
        if (firstVisibleItem.v() == 0 || adapter.b() == 0 || startSelectedView == null || endSelectedView == null) {
            return 0;
        }

        if (!isHorizontal) {
            // The count is inclusive of both ends. For example, positions 3 and 7 give 5, in
            // either order.
            return Math.abs(H_2.E(startSelectedView) - H_2.E(endSelectedView)) + 1;
        }

        int endViewEnd = orientationHelper.b(endSelectedView);
        int startViewStart = orientationHelper.e(startSelectedView);
        final int selectedSideInContentView = endViewEnd - startViewStart;

        // This is the pixel distance from the start of the start view to the end of the end view,
        // capped at orientationHelper.k().
        return Math.min(orientationHelper.k(), selectedSideInContentView);
    }

    public static int getFirstIndexOffset(U_2 adapter, w_2 orientationHelper,  View startSelectedView, View endSelectedView, H_2 firstVisibleItem, boolean isHorizontal, boolean isReverseLayout) {
        if (firstVisibleItem.v() == 0 || adapter.b() == 0 || startSelectedView == null || endSelectedView == null) {
            return 0;
        }

        int firstRowChildPosition =
                Math.min(H_2.E(startSelectedView), H_2.E(endSelectedView));
        int lastRowChildPosition =
                Math.max(H_2.E(startSelectedView), H_2.E(endSelectedView));
        int firstChildPosition = firstRowChildPosition;
        if (isReverseLayout) {
            // In reverse layout the index is mirrored from the end of the adapter. For example,
            // with 10 items and last position 7 this gives 10 - 7 - 1 = 2. The max with 0 keeps it
            // from going negative.
            firstChildPosition = Math.max(0, adapter.b() - lastRowChildPosition - 1);
        } else {
            firstChildPosition = Math.max(0, firstChildPosition);
        }
        if (!isHorizontal) {
            return firstChildPosition;
        }

        // Estimate the offset from the average size of the selected children.
        int endChildEnd = orientationHelper.b(endSelectedView);
        int startChildStart = orientationHelper.e(startSelectedView);
        // The "+ 1" makes the divisor at least 1, so this never divides by zero. For example, a
        // span of 500 over positions 3 to 7 gives 100 per item.
        final float averageSize = ((float) Math.abs(
                endChildEnd - startChildStart))
                / ((Math.abs(H_2.E(startSelectedView)
                - H_2.E(endSelectedView)) + 1));
        final int spaceToFill =
                orientationHelper.j()
                        - orientationHelper.e(startSelectedView);
        // Continuing the example, position 2 with spaceToFill 30 gives round(2 * 100 + 30) = 230.
        final int extraWindAmount = Math.round(firstChildPosition * averageSize + spaceToFill);

        return extraWindAmount;
    }

    public static int getExtentOffset(U_2 adapter, w_2 orientationHelper,  View startSelectedView, View endSelectedView, H_2 firstVisibleItem, boolean isHorizontal) {
        if (firstVisibleItem.v() == 0 || adapter.b() == 0 || startSelectedView == null || endSelectedView == null) {
            return 0;
        }

        if (!isHorizontal) {
            return adapter.b();
        }

        int endChildEnd = orientationHelper.b(endSelectedView);
        int startChildStart = orientationHelper.e(startSelectedView);

        // This is a float, so the next division is floating point rather than integer.
        float visibleItemCount = Math.abs(H_2.E(startSelectedView)
                - H_2.E(endSelectedView)) + 1;
        float visibleSpanCountEstimation = (endChildEnd - startChildStart)
                / visibleItemCount;
        // The cast truncates toward zero. For example, a span of 500 over 5 items with 20 adapter
        // items gives 2000.
        int extraWindAmount = (int) (visibleSpanCountEstimation * adapter.b());

        return extraWindAmount;
    }

    public static J1.c createConstantComponent(String str, String str2) {
        p2.a_2 version = new p2.a_2(str, str2);

        J1.b_2 builder = J1.c.b(p2.a_2.class);
        builder.e = 1;
        builder.f = new J1.a_2(0, version);
        return builder.b();
    }

    public static J1.c createContextComponent(String str, E1.i_2 extractor) {
        J1.b_2 builder = J1.c.b(p2.a_2.class);
        builder.e = 1;
        builder.a(k_2.b(Context.class));
        builder.f = new H2.d_2(str, 3, extractor);
        return builder.b();
    }

    public static d_2 createContinuation(p_2 block, o3.a_2 receiver, o3.a_2 completion) {
        h_2.e(block, "<this>");
        d_2 continuation;
        // A block that is a Z2.a_2 builds its own continuation. Other blocks are wrapped, and the
        // wrapper is chosen by whether the completion's context is exactly X2.j_2.k.
        if (block instanceof Z2.a_2) {
            continuation = ((Z2.a_2) block).a(completion, receiver);
        } else {
            X2.j_2 emptyContext = X2.j_2.k;
            i_2 context = completion.m;
            continuation = context == emptyContext
                    ? new Y2.b_2(block, completion, receiver)
                    : new Y2.c(completion, context, block, receiver);
        }
        return continuation;
    }

    public static final V2.d_2 createFailure(Throwable exception) {
        h_2.e(exception, "exception");
        return new V2.d_2(exception);
    }

    public static d_2 intercepted(d_2 continuation) {
        h_2.e(continuation, "<this>");
        Z2.c impl;
        if (continuation instanceof Z2.c) {
            impl = (Z2.c) continuation;
        } else {
            impl = null;
        }
        if (impl != null) {
            // The intercepted form is computed once and stored in impl.m. Later calls return the
            // same object, and a continuation that is not a Z2.c is returned unchanged.
            continuation = impl.m;
            if (continuation == null) {
                X2.f_2 element = (X2.f_2) impl.h().b(e_2.k);
                d_2 result;
                if (element != null) {
                    s_2 dispatcher = (s_2) element;
                    result = new t3.h_2(dispatcher, impl);
                } else {
                    // When no element is found under e_2.k, impl itself is cached as its own
                    // intercepted form.
                    result = impl;
                }
                impl.m = result;
                continuation = result;
            }
        }
        return continuation;
    }

    public static void startCancellable(p_2 block, o3.a_2 receiver, o3.a_2 completion) {
        try {
            t3.a_2.i(intercepted(createContinuation(block, receiver, completion)), V2.h_2.a, null);
        } catch (Throwable e) {
            // Any throwable thrown while creating or starting the continuation is first delivered
            // to completion as a failure value and then rethrown, so both the completion and the
            // caller see it.
            completion.j(createFailure(e));
            throw e;
        }
    }

    public static final void throwOnFailure(Object result) {
        // Only a V2.d_2 result throws, rethrowing its stored throwable k unchanged, checked or
        // not. Any other value, including null, returns normally.
        if (result instanceof V2.d_2) {
            throw DatabaseRecord.<RuntimeException>sneakyThrow(((V2.d_2) result).k);
        }
    }

    public abstract Typeface createFromFamilyXml(Context context, A.c entry, Resources resources, int style);

    public abstract Typeface createFromFontInfo(
            Context context,
            G.j_2[] fonts,
            int style
    );

    public G.j_2 findBestFont(int style, G.j_2[] fonts)
    {
        new u1.e_2(1);
        // Only the BOLD and ITALIC bits of style are used: a target weight of 700 when BOLD is
        // set, otherwise 400.
        final int targetWeight = (style & Typeface.BOLD) == 0 ? 400 :  700;
        final boolean isItalic = (style & Typeface.ITALIC) != 0;

        G.j_2 bestFont = null;
        int bestScore = Integer.MAX_VALUE;
        for (G.j_2 font : fonts) {
            final int score = scoreFont(font, targetWeight, isItalic);
            // The strict ">" keeps the earliest font on a tie. An empty array returns null.
            if (bestFont == null || bestScore > score) {
                bestFont = font;
                bestScore = score;
            }
        }
        return bestFont;
    }

    private static int scoreFont(G.j_2 font, int targetWeight, boolean isItalic) {
        int score = 0;
        final boolean fontStyle = font.d;
        if (fontStyle != isItalic) {
            score++;
        }
        // Weight distance is doubled and an italic mismatch adds only 1, so weight dominates. For
        // example, a BOLD_ITALIC request scores a non-italic weight-600 font as 200 + 1 = 201, but
        // an upright weight-700 font as 1.
        score += (Math.abs(font.c - targetWeight)) * 2;
        return score;
    }

    public Typeface createFromResourceFile(
            final Context context,
            final Resources resources,
            final int id,
            final String cookie,
            final int style) {

            File file = Q0.h_2.k(context);

            if (file == null)
                return null;

            // Any RuntimeException while copying or loading gives null rather than propagating.
            try {
                if (!Q0.h_2.f(file, resources, id)) {
                    return null;
                }

                return (Typeface.createFromFile(file.getPath()));
            } catch (RuntimeException e) {
                return null;
            } finally {
                // The file is deleted on every path once it exists, including success. The
                // Typeface has already been created from it by then.
                file.delete();
            }

    }

    // Throws the given throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // Generic type erasure makes this cast unchecked at runtime, so checked exceptions pass
        // through without a throws clause. The RuntimeException return type only lets callers
        // write "throw". The method never returns.
        throw (T) thrown;
    }
}
