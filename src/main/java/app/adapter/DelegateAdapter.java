/*
 * Bundles many unrelated callbacks into one class whose behaviour depends on the object held in
 * target, which the constructor chooses. Each interface method casts target to the one type it
 * expects, so only the methods that match the constructor used may be called; a mismatched call
 * usually fails with a ClassCastException. The kind field is read only by onChanged, which
 * switches between a wind-direction observer and a dialog-fragment observer. The session methods
 * share state through the wrapped controller: startSessionIfExpired and onActivityResumed set a
 * pending flag, and beginSession clears it once a session has started.
 */
package app.adapter;

import tasks.ShadowLayer;

import events.EventHelper;
import events.Resource;

import coroutine.ContextRunnable;
import coroutine.CoroutineRunner;

import block.CoroutineBlock;

import scope.CoroutineScopeContext;

import async.Completion;

import dispatch.CoroutineDispatcher;

import crash.BreadcrumbReceiver;
import crash.BreadcrumbStore;
import crash.BreadcrumbTask;
import crash.CrashReportController;
import crash.ReportSettingsProvider;

import viewmodel.CreationExtras;
import viewmodel.ViewModelInitializer;

import log.EventLogger;
import log.LogCode;
import log.LogCodeParser;
import log.LogCodes;
import log.MetricsListener;
import log.NetworkLogger;
import log.PanelUpdateTask;
import log.SessionController;

import app.callback.StateRestorer;

import app.callback2.SurfaceVisitor;

import app.analytics.EventForwarder;

import settings.AppSettings;

import app.di.DatabaseRecord;

import android.app.ActivityManager;
import android.location.Location;
import android.os.BadParcelableException;
import android.os.Bundle;
import android.os.NetworkOnMainThreadException;
import android.os.RemoteException;
import android.os.SystemClock;
import android.text.TextUtils;
import android.util.Log;
import android.util.Pair;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.I_2;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.S_2;
import androidx.lifecycle.Observer;

import globals.ConfigListener;
import globals.AppGlobals;
import globals.ResultCallback;
import globals.Task;
import globals.ViewHolderBinder;

import com.google.android.gms.internal.measurement.e0_2;
import com.google.android.gms.internal.measurement.g0_2;
import com.google.android.gms.location.LocationResult;
import com.teltario.ballistics.android.activity.WindActivity;
import com.teltario.ballistics.android.service.LocationService;

import ui.ItemDecorationListener;
import ui.ItemLayoutParams;
import ui.LayoutManagerHelper;

import menu.MenuBuilder;
import menu.MenuPopup;
import menu.MenuView;
import menu.PanelEntry;
import menu.PanelHost;
import menu.SubMenuItem;

import popup.MenuCallback;
import popup.MenuData;
import popup.MenuDismissable;

import holder.LocationServiceHolder;

import json.JsonOptions;
import json.JsonWriter;

import java.io.IOException;
import java.io.StringWriter;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

import org.json.JSONException;
import org.json.JSONObject;

public class DelegateAdapter implements Observer, StateRestorer, SurfaceVisitor, ConfigListener, ContextRunnable, ShadowLayer, S_2, LogCodes, MetricsListener, AppGlobals, ResultCallback, ViewHolderBinder, ItemDecorationListener, MenuCallback, PanelHost, MenuDismissable {
    /**
     * Shared across threads; volatile makes a write visible to other threads without locking.
     */
    public static volatile DelegateAdapter instance;
    /**
     * Fixed at construction. In onChanged, 3 drives the wind controls and any other value takes
     * the dialog-fragment branch.
     */
    public final int kind;
    /**
     * Not final, because visit replaces it with the registered receiver after construction.
     */
    public Object target;
    public DelegateAdapter(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Kind 10. create later scans this array for a matching model class.
     */
    public DelegateAdapter(ViewModelInitializer[] viewModelInitializerArr) {
        this.kind = 10;
        this.target = viewModelInitializerArr;
    }

    /**
     * Kind 7. submitReports casts target back to this controller.
     */
    public DelegateAdapter(CrashReportController crashReportController, String name) {
        this.kind = 7;
        this.target = crashReportController;
    }

    /**
     * Leaves target null, so restoreState does nothing until visit stores a receiver.
     */
    public DelegateAdapter(int kind, boolean z) {
        this.kind = kind;
    }

    /**
     * Builds target from the kind argument. The switch reads the parameter, which has the same
     * value the field was just given. Kinds not listed in the switch get an empty HashSet.
     */
    public DelegateAdapter(int kind) {
        this.kind = kind;
        // the kind decides which object this adapter wraps
        switch (kind) {
            case 4: {
                // Receives this adapter while its target is still null; only kind is set at that
                // point.
                target = new EventHelper(this);
                return;
            }
            case 19: {
                this.target = new LocationServiceHolder(22);
                return;
            }
            case 20: {
                // Count of 1, so the first of signalDone, onSuccess or onFailure releases any
                // waiters.
                this.target = new CountDownLatch(1);
                return;
            }
            case 28: {
                // Initial capacity 0, load factor 0.75, accessOrder true. Iteration therefore runs
                // from the least to the most recently accessed entry.
                this.target = new LinkedHashMap(0, 0.75f, true);
                return;
            }
            default:
                this.target = new HashSet();
                return;
        }
    }

    /**
     * Produces {"name": name, "parameters": {...}} with one entry per bundle key. JSONObject.put
     * drops a key whose value is null and throws JSONException for a non-finite number, and that
     * exception reaches the caller.
     */
    public static String bundleToJson(Bundle bundle, String name) throws JSONException {
        JSONObject json = new JSONObject();
        JSONObject parameters = new JSONObject();
        Iterator<String> iterator = bundle.keySet().iterator();
        while (iterator.hasNext()) {
            String next = iterator.next();
            parameters.put(next, bundle.get(next));
        }
        json.put("name", name);
        json.put("parameters", parameters);
        return json.toString();
    }

    /**
     * Accepts a single character only. null, "" and "ab" all give UNINITIALIZED, while "x" goes to
     * LogCodeParser.fromChar. The result wraps the code under kind 12.
     */
    public static DelegateAdapter forCharacter(String code) {
        LogCode logCode;
        if (TextUtils.isEmpty(code) || code.length() > 1) {
            logCode = LogCode.UNINITIALIZED;
        } else {
            logCode = LogCodeParser.fromChar(code.charAt(0));
        }
        return new DelegateAdapter(12, logCode);
    }

    /**
     * Handles no command; the result is false for every input.
     */
    public boolean handleCommand(int i, int i2, Bundle bundle) {
        return false;
    }

    /**
     * Registers a forwarder at most once. The duplicate check, the wrapper creation and the add
     * all happen under one lock, so two concurrent callers with equal forwarders cannot both add a
     * wrapper. A repeat call only logs a warning and returns.
     */
    public void registerEventListener(EventForwarder eventForwarder) {
        g0_2 appMeasurementService = (g0_2) this.target;
        e0_2 listenerWrapper;
        synchronized (appMeasurementService.e) {
            for (int i = 0; i < appMeasurementService.e.size(); i++) {
                if (eventForwarder.equals(((Pair) appMeasurementService.e.get(i)).first)) {
                    Log.w(appMeasurementService.a, "OnEventListener already registered.");
                    return;
                }
            }
            listenerWrapper = new e0_2(eventForwarder);
            appMeasurementService.e.add(new Pair(eventForwarder, listenerWrapper));
        }
        // Registration is first tried directly on the calling thread; if any of the listed
        // exceptions is thrown, control falls through to the posted task below.
        if (appMeasurementService.h != null) {
            try {
                appMeasurementService.h.registerOnMeasurementEventListener(listenerWrapper);
                return;
            } catch (BadParcelableException | IllegalArgumentException | IllegalStateException | NetworkOnMainThreadException | NullPointerException | RemoteException | SecurityException | UnsupportedOperationException e) {
                Log.w(appMeasurementService.a, "Failed to register event listener on calling thread. Trying again on the dynamite thread.");
            }
        }
        // Reached only when the direct attempt was skipped or threw, since a successful direct
        // call returns first.
        appMeasurementService.b(new com.google.android.gms.internal.measurement.h0_2(appMeasurementService, listenerWrapper, 2));
    }

    /**
     * Marks a session as pending when the stored state reports expiry at the current wall-clock
     * time. The session starts right away only if the process is in the foreground; otherwise the
     * flag stays set, so a later onActivityResumed starts it.
     */
    public void startSessionIfExpired() {
        SessionController sessionController = (SessionController) this.target;
        sessionController.checkThread();
        if (sessionController.state().isSessionExpired(System.currentTimeMillis())) {
            sessionController.state().pendingSession.set(true);
            ActivityManager.RunningAppProcessInfo runningAppProcessInfo = new ActivityManager.RunningAppProcessInfo();
            // Fills the info object in place. Its importance field decides the branch below.
            ActivityManager.getMyMemoryState(runningAppProcessInfo);
            // A session starts immediately only in the foreground.
            if (runningAppProcessInfo.importance == ActivityManager.RunningAppProcessInfo.IMPORTANCE_FOREGROUND) {
                sessionController.logger().debug.log("Detected application was in foreground");
                sessionController.measurement.clock.getClass();
                beginSession(System.currentTimeMillis());
            }
        }
    }

    /**
     * Example: if the state reports expiry at timeMillis, pending is set and the tracker is reset.
     * lastActivityTime is then set to timeMillis, and beginSession runs because the pending flag
     * is set.
     */
    public void onActivityResumed(long timeMillis, boolean z) {
        SessionController sessionController = (SessionController) this.target;
        sessionController.checkThread();
        sessionController.checkInitialized();
        if (sessionController.state().isSessionExpired(timeMillis)) {
            sessionController.state().pendingSession.set(true);
            sessionController.measurement.tracker().reset();
        }
        // Updated only after the expiry check, so that check compares against the earlier activity
        // time, not this one.
        sessionController.state().lastActivityTime.set(timeMillis);
        // Also starts a session that is still pending from an earlier call, such as one left by
        // startSessionIfExpired while the app was in the background.
        if (sessionController.state().pendingSession.get()) {
            beginSession(timeMillis);
        }
    }

    /**
     * Returns at once when measurement is disabled; in that case the pending flag and the activity
     * time stay unchanged.
     */
    public void beginSession(long timeMillis) {
        SessionController sessionController = (SessionController) this.target;
        sessionController.checkThread();
        if (!sessionController.measurement.isEnabled()) {
            return;
        }
        sessionController.state().lastActivityTime.set(timeMillis);
        sessionController.measurement.clock.getClass();
        // Used only in the log line; the session id comes from wall-clock time.
        long elapsedRealtime = SystemClock.elapsedRealtime();
        sessionController.logger().debug.log(Long.valueOf(elapsedRealtime), "Session started, time");
        // The id is in whole seconds: a timeMillis of 1234567 gives 1234.
        long sessionId = timeMillis / 1000;
        // The same id is set as a user property, stored in state and sent in the event bundle, so
        // all three agree.
        sessionController.eventLogger().setUserProperty(timeMillis, Long.valueOf(sessionId), "auto", "_sid");
        sessionController.state().sessionId.set(sessionId);
        // Cleared so the next onActivityResumed does not start a second session unless expiry sets
        // the flag again.
        sessionController.state().pendingSession.set(false);
        Bundle bundle = new Bundle();
        bundle.putLong("_sid", sessionId);
        sessionController.eventLogger().logEvent(timeMillis, bundle, "auto", "_s");
        // A second event is sent only for a non-empty stored referrer; a null or empty one ends
        // the method after the first event.
        String referrer = sessionController.state().referrer.get();
        if (TextUtils.isEmpty(referrer)) {
            return;
        }
        Bundle bundle2 = new Bundle();
        bundle2.putString("_ffr", referrer);
        sessionController.eventLogger().logEvent(timeMillis, bundle2, "auto", "_ssr");
    }

    @Override
    public Object runWithContext(CoroutineScopeContext coroutineScopeContext, Completion completion) {
        // Wraps the scope context in a block and hands it to the wrapped runner, returning the
        // runner's result unchanged.
        CoroutineBlock block = new CoroutineBlock(coroutineScopeContext, null);
        return ((CoroutineRunner) this.target).runWithContext(block, completion);
    }

    @Override
    public void onPanelClosed(MenuBuilder menuBuilder, boolean allMenusAreClosing) {
        if (!(menuBuilder instanceof SubMenuItem)) {
            MenuData menuData = (MenuData) this.target;
            PanelHost panelHost = menuData.callback;
            if (panelHost != null) {
                panelHost.onPanelClosed(menuBuilder, allMenusAreClosing);
                return;
            }
            return;
        }
        ((SubMenuItem) menuBuilder).dialog.rootMenu().close(false);
        MenuData menuData2 = (MenuData) this.target;
        PanelHost panelHost2 = menuData2.callback;
        if (panelHost2 != null) {
            panelHost2.onPanelClosed(menuBuilder, allMenusAreClosing);
        }
    }

    @Override
    public boolean onPanelSelected(MenuBuilder menuBuilder) {
        // Returns false without asking the callback when the menu is the current one. Any other
        // menu is cast to SubMenuItem, so callers must pass one.
        MenuData menuData = (MenuData) this.target;
        if (menuBuilder == menuData.currentMenu) {
            return false;
        }
        ((SubMenuItem) menuBuilder).owner.getClass();
        menuData.getClass();
        PanelHost panelHost = menuData.callback;
        return panelHost != null && panelHost.onPanelSelected(menuBuilder);
    }

    @Override
    public void postPanelUpdate(MenuBuilder menuBuilder, MenuView menuView) {
        MenuPopup menuPopup = (MenuPopup) this.target;
        menuPopup.handler.removeCallbacksAndMessages(null);
        ArrayList arrayList = menuPopup.panelEntries;
        int size = arrayList.size();
        int i = 0;
        while (true) {
            if (i >= size) {
                i = -1;
                break;
            } else if (menuBuilder == ((PanelEntry) arrayList.get(i)).menu) {
                break;
            } else {
                i++;
            }
        }
        if (i == -1) {
            return;
        }
        // the update targets the entry after the one showing this menu
        int nextIndex = i + 1;
        // Null when the matched entry is the last one. For example, a match at i = 2 of 3 entries
        // gives nextIndex 3, which is out of range.
        PanelEntry nextEntry = nextIndex < menuPopup.panelEntries.size() ? (PanelEntry) menuPopup.panelEntries.get(nextIndex) : null;
        PanelUpdateTask task = new PanelUpdateTask(this, nextEntry, menuView, menuBuilder, 6);
        // Posted 200 ms ahead with the menu as token, so cancelPanelUpdate can remove it with that
        // same token.
        menuPopup.handler.postAtTime(task, menuBuilder, SystemClock.uptimeMillis() + 200);
    }

    @Override
    public void onLocationResult(LocationServiceHolder holder) {
        Location location;
        if (((LocationResult) this.target).getLocations().size() == 0) {
            location = null;
        } else {
            location = (Location) ((LocationResult) this.target).getLocations().get(((LocationResult) this.target).getLocations().size() - 1);
        }
        ((LocationService) holder.target).getClass();
        LocationService.publishLocation(location);
    }

    @Override
    public void visit(nodes.SurfaceNode breadcrumbReceiver) {
        this.target = breadcrumbReceiver;
        if (Log.isLoggable("FirebaseCrashlytics", Log.DEBUG)) {
            Log.d("FirebaseCrashlytics", "Registered Firebase Analytics event receiver for breadcrumbs", null);
        }
    }

    @Override
    public void cancelPanelUpdate(MenuBuilder menuBuilder, MenuView menuView) {
        // Removes only the callbacks posted with this menu as token, which is the task
        // postPanelUpdate scheduled for it.
        MenuPopup menuPopup = (MenuPopup) this.target;
        menuPopup.handler.removeCallbacksAndMessages(menuBuilder);
    }

    @Override
    public View getViewAt(int index) {
        return ((LayoutManagerHelper) this.target).childAt(index);
    }

    @Override
    public int getRemainingSpace() {
        return ((LayoutManagerHelper) this.target).width - ((LayoutManagerHelper) this.target).endPadding();
    }

    @Override
    public void onErrorEvent(String origin, String name, Bundle params) {
        if (!TextUtils.isEmpty(origin)) {
            ((EventLogger) this.target).measurement.getClass();
            throw new IllegalStateException("Unexpected call on client side");
        }
        ((EventLogger) this.target).measurement.clock.getClass();
        ((EventLogger) this.target).logEventInternal("auto", "_err", params, true, true, System.currentTimeMillis());
    }

    @Override
    public ViewModel create(Class modelClass, CreationExtras creationExtras) {
        ViewModel result = null;
        for (ViewModelInitializer initializer : (ViewModelInitializer[]) target) {
            if (initializer.modelClass.equals(modelClass)) {
                result = I_2.l.k(creationExtras);
            }
        }
        if (result != null) return result;
        throw new IllegalArgumentException("No initializer set for given class " + modelClass.getName());
    }

    @Override
    public int getLayoutCount() {
        return ((LayoutManagerHelper) this.target).startPadding();
    }

    @Override
    public int getDecoratedBottom(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
        ((LayoutManagerHelper) this.target).getClass();
        ItemLayoutParams itemLayoutParams = (ItemLayoutParams) view.getLayoutParams();
        return view.getBottom() + itemLayoutParams.decorInsets.bottom + layoutParams.bottomMargin;
    }

    @Override
    public void onRequestFailed(String url, int status, IOException error, byte[] body, Map headers) {
        ((NetworkLogger) this.target).onResponse(url, status, error, body, headers);
    }

    @Override
    public int getDecoratedTop(View view) {
        ViewGroup.MarginLayoutParams layoutParams = (ItemLayoutParams) view.getLayoutParams();
        ((LayoutManagerHelper) this.target).getClass();
        ItemLayoutParams itemLayoutParams = (ItemLayoutParams) view.getLayoutParams();
        return view.getTop() - itemLayoutParams.decorInsets.top - layoutParams.topMargin;
    }

    @Override
    public Task submitReports(Object obj) {
        Task result;
        AppSettings appSettings = (AppSettings) obj;
        if (appSettings == null) {
            Log.w("FirebaseCrashlytics", "Received null app settings, cannot send reports at crash time.", null);
            result = DatabaseRecord.forResult(null);
        } else {
            CrashReportController controller = (CrashReportController) this.target;
            Task[] taskArr = new Task[2];
            taskArr[0] = ReportSettingsProvider.submitCached(controller.reportProvider);
            ReportSettingsProvider provider = controller.reportProvider;

            taskArr[1] = provider.uploader.upload(null, provider.environment.executor);
            result = DatabaseRecord.whenAll(Arrays.asList(taskArr));
        }
        return result;
    }

    @Override
    public void signalDone() {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public void restoreState(Bundle bundle, String name) {
        BreadcrumbReceiver receiver = (BreadcrumbReceiver) this.target;
        if (receiver != null) {
            try {
                String breadcrumb = "$A$:".concat(bundleToJson(bundle, name));
                BreadcrumbStore store = receiver.store;
                // Measured from the store's start: with now at 5000 and startTime 2000, the
                // timestamp is 3000.
                long timestamp = System.currentTimeMillis() - store.startTime;
                BreadcrumbTask task = new BreadcrumbTask(
                        store,
                        timestamp,
                        breadcrumb,
                        0);
                store.worker.executor.submit(task);
            } catch (JSONException e) {
                Log.w("FirebaseCrashlytics", "Unable to serialize Firebase Analytics event to breadcrumb.", null);
            }
        }
    }

    @Override
    public CoroutineDispatcher getSender() {
        return ((CoroutineRunner) this.target).sender;
    }

    @Override
    public void onFailure(Exception exc) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public void onSuccess(Object obj) {
        ((CountDownLatch) this.target).countDown();
    }

    @Override
    public void onChanged(Object obj) {
        switch (kind) {
            case 3: {
                Integer num = (Integer) obj;
                if ((int) ((WindActivity) this.target).directionSelector.getValue() != num.intValue()) {
                    ((WindActivity) this.target).directionSelector.setValue(num.doubleValue());
                }
                if (((WindActivity) this.target).directionMeter.getWindDirection() != num.intValue()) {
                    ((WindActivity) this.target).directionMeter.setWindDirection(num);
                }
                return;
            }
            default:
                // A non-null owner triggers attaching the view. The view must have no parent, or
                // the method throws before reaching the dialog.
                if (((LifecycleOwner) obj) != null) {
                    DialogFragment dialogFragment = (DialogFragment) this.target;
                    if (dialogFragment.getShowsDialog()) {
                        View view = dialogFragment.requireView();
                        if (view.getParent() != null) {
                            throw new IllegalStateException("DialogFragment can not be attached to a container view");
                        }
                        // The content view is set only when the fragment shows a dialog and has one.
                        if (dialogFragment.getDialog() != null) {
                            if (Log.isLoggable("FragmentManager", Log.DEBUG)) {
                                Log.d("FragmentManager", "DialogFragment " + this + " setting the content view on " + dialogFragment.getDialog());
                            }
                            dialogFragment.getDialog().setContentView(view);
                        }
                    }
                }
                return;
        }
    }

    /**
     * Provides no drawable; the result is null for any index.
     */
    public Resource getDrawable(int index) {
        return null;
    }

    /**
     * Builds a writer from the JsonOptions target and writes the value. finish and then flush push
     * any buffered output into the StringWriter before it is read. If an IOException occurs, the
     * result holds whatever was written before it.
     */
    public String toJson(Object value) {
        StringWriter writer = new StringWriter();
        try {
            JsonOptions options = (JsonOptions) target;
            JsonWriter w =  new JsonWriter(writer, options.options, options.strictness, options.indentWidth, options.maxDepth);
            w.writeValue(value);
            w.finish();
            w.out.flush();
        } catch (IOException e) {}
        return writer.toString();
    }

    /**
     * Provides no fragment; the result is null for any index.
     */
    public Resource getFragmentAt(int index) {
        return null;
    }
}
