/*
 * Assembles the application's provider graph from a Context and answers two package-manager
 * queries with that same Context. The caller sets the public context field first. build then
 * creates an AppGraph and wires one ContextInstance and one session switch provider into the
 * engine, result and callback objects. It stores the assembled root in rootProvider. The two query
 * methods also read context, so they need it set as well.
 */
package app.di;

import limits.Limit;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Binder;

import switching.SwitchProvider;

import sessions.SessionProvider;

import graph.AppGraph;
import graph.SystemServices;

import modules.ModuleProvider;

import caching.CachedProvider;

import provision.ValueProvider;

import factories.ServiceFactory;

import engine.Engine;

import shots.ShotResult;

import callbacks.Callbacks;

import contexts.ContextInstance;

public final class AppComponent {
    /**
     * build rejects a null value here with IllegalStateException; the two query methods
     * dereference it directly.
     */
    public Context context;

    public AppGraph build() {
        Context context = this.context;
        if (context == null) {
            throw new IllegalStateException(Context.class.getCanonicalName() + " must be set");
        }
        AppGraph graph = new AppGraph();
        graph.servicesProvider = CachedProvider.wrap(SystemServices.INSTANCE);
        ContextInstance contextInstance = new ContextInstance(context);
        graph.contextInstance = contextInstance;
        ModuleProvider contextModule = new ModuleProvider(contextInstance, 0);
        graph.contextProvider = CachedProvider.wrap(new SwitchProvider(contextInstance, 13, contextModule));
        ContextInstance sharedContext = graph.contextInstance;
        graph.sessionProvider = new SessionProvider(5, sharedContext);
        ValueProvider sessionModule = CachedProvider.wrap(new ModuleProvider(sharedContext, 1));
        SessionProvider sessionProvider = graph.sessionProvider;
        // This single wrapped provider goes to the factory, to the engine twice, to three
        // ShotResult fields and to the callbacks, so all of them share one instance.
        ValueProvider sessionSwitch = CachedProvider.wrap(new SwitchProvider(sessionProvider, 17, sessionModule));
        graph.sessionSwitchProvider = sessionSwitch;
        Limit limit = new Limit(25);
        ContextInstance factoryContext = graph.contextInstance;
        ServiceFactory serviceFactory = new ServiceFactory(factoryContext, sessionSwitch, limit, 19);
        ValueProvider servicesProvider = graph.servicesProvider;
        ValueProvider contextProvider = graph.contextProvider;
        Engine engine = new Engine(servicesProvider, contextProvider, serviceFactory, sessionSwitch, sessionSwitch);
        ShotResult shotResult = new ShotResult();
        shotResult.contextInstance = factoryContext;
        shotResult.contextProvider = contextProvider;
        shotResult.sessionProvider = sessionSwitch;
        shotResult.serviceFactory = serviceFactory;
        shotResult.servicesProvider = servicesProvider;
        shotResult.pendingSessionProvider = sessionSwitch;
        shotResult.cleanupSessionProvider = sessionSwitch;
        Callbacks callbacks = new Callbacks(servicesProvider, sessionSwitch, serviceFactory, sessionSwitch);
        graph.rootProvider = CachedProvider.wrap(new ServiceFactory(engine, shotResult, callbacks, 16));
        return graph;
    }

    /**
     * Argument order is flags then package name, the reverse of PackageManager.getPackageInfo; a
     * package that is not installed surfaces as NameNotFoundException.
     */
    public PackageInfo getPackageInfo2(int flags, String packageName) throws PackageManager.NameNotFoundException {
        return context.getPackageManager().getPackageInfo(packageName, flags);
    }

    public boolean isCallerInstantApp() {
        PackageManager pm;
        // Outside an incoming binder call getCallingUid returns this process's own uid, so
        // self-calls take the DatabaseRecord lookup instead of a package-manager query.
        if (Binder.getCallingUid() == android.os.Process.myUid()) {
            return DatabaseRecord.isInstantAppCached(context);
        }
        pm = context.getPackageManager();
        String callingPackage = pm.getNameForUid(Binder.getCallingUid());
        // getNameForUid yields null for a uid with no package, which is reported as not an instant
        // app.
        return callingPackage != null && pm.isInstantApp(callingPackage);
    }
}
