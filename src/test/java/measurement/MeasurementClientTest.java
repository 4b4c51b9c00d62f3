/*
 * Checks that MeasurementClient.getMeasurementStatus returns the manager's status directly when
 * the platform answers at once. It compares that return value with the status the same manager
 * gives through a plain callback.
 */
package measurement;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.app.Application;
import android.os.OutcomeReceiver;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.CoroutineContext;
import kotlin.coroutines.EmptyCoroutineContext;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The suspend-style measurement client returns the platform's answer when it comes at once. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class MeasurementClientTest {
    @Test
    public void statusComesBackWithoutSuspending() {
        MeasurementClient client = new MeasurementClient(RuntimeEnvironment.getApplication());
        AtomicReference<Object> direct = new AtomicReference<>();
        // Runnable::run makes the callback run inside the call, so direct is already filled when
        // the next line runs.
        client.manager.getMeasurementApiStatus(Runnable::run, new OutcomeReceiver<Integer, Exception>() {
            @Override
            public void onResult(Integer status) {
                direct.set(status);
            }
        });
        // The continuation's resumeWith does nothing, so the status can only reach the test as the
        // return value. A suspended call would return the suspension marker and fail the equality
        // check below.
        Object status = client.getMeasurementStatus(new Continuation<Integer>() {
            @Override
            public CoroutineContext getContext() {
                return EmptyCoroutineContext.INSTANCE;
            }

            @Override
            public void resumeWith(Object result) {
            }
        });
        assertNotNull(direct.get());
        assertEquals(direct.get(), status);
    }
}
