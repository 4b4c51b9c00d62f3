/*
 * Empty Binder subclass; it adds no fields or methods.
 */
package ballistics.service;

import android.os.Binder;

public final class LocalBinder extends Binder {}
