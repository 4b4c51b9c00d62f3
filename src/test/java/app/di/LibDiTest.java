/*
 * Exercises helpers reached through DatabaseRecord and AppComponent under Robolectric. The helpers
 * cover combining and awaiting tasks of type o_2, running a callable on an executor, starting a
 * block with a receiver and a completion, and rethrowing a failure value. AppComponent is also
 * checked building an AppGraph from a context. Each test stands alone, and the only shared type is
 * Completion, a bare continuation that records what it is resumed with so a test can read the
 * outcome with no dispatcher involved.
 */
package app.di;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;

import c1.o_2;

import graph.AppGraph;

import java.io.IOException;
import java.util.Arrays;
import java.util.concurrent.ExecutionException;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function2;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

/** The library helpers merged into app.di: tasks, coroutine start, the transport graph. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibDiTest {
    /** A completion in the empty context that keeps the value it is resumed with. */
    static final class Completion implements Continuation {
        /**
         * Stays null until resumeWith runs; the test reads it right after startCancellable
         * returns, so the resume has to happen inside that call.
         */
        Object result;

        @Override
        public CoroutineContext getContext() {
            // Nothing in the empty context intercepts the resume, so it runs straight on the
            // caller's thread.
            return EmptyCoroutineContext.INSTANCE;
        }

        @Override
        public void resumeWith(Object value) {
            result = value;
        }
    }

    @Test
    public void whenAllCompletesAfterEveryTaskAndReportsAFailure() throws Exception {
        o_2 first = new o_2();
        o_2 second = new o_2();
        // One combined task over both inputs; it is checked once after each input is settled, and
        // the combined task reports a state change only after the second, failing input.
        o_2 all = DatabaseRecord.whenAll(Arrays.asList(first, second));
        first.l("one");
        assertFalse(all.h());
        second.k(new IOException("lost"));
        assertTrue(all.h());
        try {
            // getTaskResult raises an ExecutionException for the combined task, so reaching the
            // next line would mean the failure of the second input was lost.
            DatabaseRecord.getTaskResult(all);
            throw new AssertionError("a failed task fails the whole");
        } catch (ExecutionException expected) {
        }
        // A list holding one task that has already finished, and a null list, both give a combined
        // task that passes the i() check at once; null does not throw.
        assertTrue(DatabaseRecord.whenAll(Arrays.asList(DatabaseRecord.forResult(1))).i());
        assertTrue(DatabaseRecord.whenAll(null).i());
        // A callable's result, or its exception wrapped, comes back through the task.
        assertEquals(42, DatabaseRecord.getTaskResult(DatabaseRecord.runCallable(Runnable::run, () -> 42)));
        // Runnable::run executes the callable on the calling thread, so the task is settled before
        // getTaskResult is called, and the IOException comes back as the cause of the
        // ExecutionException.
        o_2 failed = DatabaseRecord.runCallable(Runnable::run, () -> {
            throw new IOException("no");
        });
        try {
            DatabaseRecord.getTaskResult(failed);
            throw new AssertionError();
        } catch (ExecutionException e) {
            assertTrue(e.getCause() instanceof IOException);
        }
    }

    @Test
    public void startedBlockResumesItsCompletion() {
        Completion completion = new Completion();
        Completion receiver = new Completion();
        Function2 block = new Function2() {
            @Override
            public Object invoke(Object r, Object c) {
                return r == receiver ? "ran" : "wrong receiver";
            }
        };
        // startCancellable must call the block with the receiver as its first argument and pass
        // the block's return value on to the completion; "wrong receiver" would show the arguments
        // swapped or replaced.
        DatabaseRecord.startCancellable(block, receiver, completion);
        assertEquals("ran", completion.result);
        IllegalStateException boom = new IllegalStateException("boom");
        try {
            // throwOnFailure rethrows the very exception given to createFailure, which is checked
            // with assertSame, and returns quietly for any other value such as a plain string.
            DatabaseRecord.throwOnFailure(DatabaseRecord.createFailure(boom));
            throw new AssertionError();
        } catch (IllegalStateException e) {
            assertSame(boom, e);
        }
        DatabaseRecord.throwOnFailure("fine");
    }

    @Test
    public void graphNeedsAContextAndSharesIt() throws Exception {
        AppComponent component = new AppComponent();
        try {
            // With no context set, build throws IllegalStateException, so the field has to be
            // assigned before the graph is built.
            component.build();
            throw new AssertionError("no context");
        } catch (IllegalStateException expected) {
        }
        Context context = RuntimeEnvironment.getApplication();
        component.context = context;
        AppGraph graph = component.build();
        // The graph's context provider hands back the same object that was set on the component.
        assertSame(context, graph.contextInstance.get());
        // With flags 0 and the app's own package name, getPackageInfo2 answers for the running
        // package.
        assertEquals(context.getPackageName(), component.getPackageInfo2(0, context.getPackageName()).packageName);
        assertFalse(component.isCallerInstantApp());
    }
}
