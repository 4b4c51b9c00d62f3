/*
 * Supplies one fixed object through get; the no-argument constructor creates its own Object and a
 * main-looper Handler whose MessageCallback receives this holder.
 */
package mainthread;

import android.os.Handler;
import android.os.Looper;

import supplier.ValueSupplier;

import messages.MessageCallback;

public final class MainThreadHolder implements ValueSupplier {
  public static MainThreadHolder instance;
  public final Object value;
  public MainThreadHolder() {
    value = new Object();
    new Handler(Looper.getMainLooper(), new MessageCallback(this));
  }

  public MainThreadHolder(Object value) {
    this.value = value;
  }

  @Override public Object get() {
    return value;
  }
}
