/*
 * Exposes the platform MeasurementManager as Kotlin suspend functions written out in Java. Each
 * method wraps the caller's Continuation in a CancellableContinuationImpl and gives the platform
 * an OutcomeCallback bound to that wrapper. It then returns what getResult yields, either the
 * suspension marker or a value that is already available. The manager is fetched once in the
 * constructor and reused by the calls that reach it.
 */
package measurement;

import android.adservices.measurement.MeasurementManager;
import android.content.Context;
import android.net.Uri;
import android.view.InputEvent;

import kotlin.jvm.internal.Intrinsics;

import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.CancellableContinuationImpl;

import kotlin.coroutines.Continuation;

import outcome.OutcomeCallback;

import kotlin.coroutines.intrinsics.CoroutineSingletons;

import kotlin.Unit;

public final class MeasurementClient {
  public final MeasurementManager manager;

  public MeasurementClient(final Context context) {
    // Intrinsics checks throw at construction if the context or the looked-up service is null, so
    // the methods below use the manager without their own null checks.
    Intrinsics.checkNotNullParameter(context, "context");
    MeasurementManager mgr = context.getSystemService(MeasurementManager.class);
    Intrinsics.checkNotNullExpressionValue(mgr, "context.getSystemService\u2026:class.java\n            )");
    this.manager = mgr;
  }

  public Object registerAppSource(
      final AppSourceRequest request,
      final Continuation<? super Unit> continuation) {
    // Intercepting makes the resume run on the caller's dispatcher; initCancellability links the
    // wrapper to the caller's job so that cancelling it reaches this call.
    final CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
    cancellableContinuation.initCancellability();
    SharedPaint.appSourceUnsupported();
    throw null;
  }

  public Object getMeasurementStatus(final Continuation<? super Integer> continuation) {
    final CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
    cancellableContinuation.initCancellability();
    final OutcomeCallback outcomeCallback = new OutcomeCallback(cancellableContinuation);
    // MeasurementCallback fills the Executor slot through which the platform delivers the outcome.
    // Unlike the register methods, the result is returned unchanged: the suspension marker, or the
    // Integer status if it arrived synchronously.
    manager.getMeasurementApiStatus(new MeasurementCallback(), outcomeCallback);
    final Object result = cancellableContinuation.getResult();
    return result;
  }

  public Object registerSource(
      final Uri uri,
      final InputEvent inputEvent,
      final Continuation<? super Unit> continuation) {
    final CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
    cancellableContinuation.initCancellability();
    final MeasurementCallback measurementCallback = new MeasurementCallback();
    final OutcomeCallback outcomeCallback = new OutcomeCallback(cancellableContinuation);
    manager.registerSource(uri, inputEvent, measurementCallback, outcomeCallback);
    final Object result = cancellableContinuation.getResult();
    // If the outcome has not arrived, the marker makes the caller suspend until OutcomeCallback
    // resumes it. If it already arrived, a failure is thrown from getResult and success is
    // reported as Unit.
    if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return result;
    }
    return Unit.INSTANCE;
  }

  public Object registerTrigger(
      final Uri uri,
      final Continuation<? super Unit> continuation) {
    final CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
    cancellableContinuation.initCancellability();
    final MeasurementCallback measurementCallback = new MeasurementCallback();
    final OutcomeCallback outcomeCallback = new OutcomeCallback(cancellableContinuation);
    // Same suspend pattern as registerSource, with no input event.
    manager.registerTrigger(uri, measurementCallback, outcomeCallback);
    final Object result = cancellableContinuation.getResult();
    if (result == CoroutineSingletons.COROUTINE_SUSPENDED) {
      return result;
    }
    return Unit.INSTANCE;
  }

  public Object registerWebSource(
      final WebSourceRequest request,
      final Continuation<? super Unit> continuation) {
    final CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
    cancellableContinuation.initCancellability();
    SharedPaint.webSourceUnsupported();
    throw null;
  }

  public Object registerWebTrigger(
      final WebTriggerRequest request,
      final Continuation<? super Unit> continuation) {
    final CancellableContinuationImpl cancellableContinuation = new CancellableContinuationImpl(IntrinsicsKt.intercepted(continuation), 1);
    cancellableContinuation.initCancellability();
    SharedPaint.webTriggerUnsupported();
    throw null;
  }
}
