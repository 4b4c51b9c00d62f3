/*
 * Keeps two untyped slots whose meaning depends on which constructor built the object. With a
 * database and a date format it writes rows through update; with a Context it caches menu item
 * wrappers; with a V_2 operation and a CancelSignal it finishes effects and compares view states;
 * with a ThemeDelegate it registers and unregisters a ChangeReceiver. Each method casts the slots
 * to the types of its own constructor, so calling it on an object built another way throws
 * ClassCastException. Subclasses supply the intent filter, content values, table name, where
 * clause, mode and change handling.
 */
package app.ballistics;

import androidx.collection.SimpleArrayMap;

import core.ChangeReceiver;

import delegate.ThemeDelegate;

import androidx.core.internal.view.SupportMenuItem;

import signals.CancelSignal;

import androidx.appcompat.view.menu.MenuItemWrapperICS;

import android.content.ContentValues;
import android.content.Context;
import android.content.IntentFilter;
import android.view.MenuItem;
import android.view.View;

import androidx.fragment.app.V_2;

import java.text.SimpleDateFormat;
import java.util.Locale;
import java.util.Set;

import net.sqlcipher.database.SQLiteDatabase;

public abstract class DbSyncOperation
{

    /**
     * Holds the database, the Context, the V_2 operation or the current ChangeReceiver, depending
     * on the constructor used.
     */
    public Object primary;
    /**
     * Holds the date format, the menu wrapper cache, the CancelSignal or the ThemeDelegate.
     */
    public Object secondary;

    public
    DbSyncOperation(SQLiteDatabase sqlitedatabase)
    {
        secondary = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS", Locale.getDefault());
        primary = sqlitedatabase;
    }

    public
    DbSyncOperation(Context context)
    {
        primary = context;
    }

    public
    DbSyncOperation(V_2 operation, CancelSignal signal)
    {
        primary = operation;
        secondary = signal;
    }

    public
    DbSyncOperation(ThemeDelegate owner)
    {
        secondary = owner;
    }

    public void unregister()
    {
        // A null slot means no receiver is registered, so the call does nothing.
        ChangeReceiver receiver = (ChangeReceiver)primary;
        if (receiver != null)
        {
            try
            {
                ((ThemeDelegate)secondary).context.unregisterReceiver(receiver);
            }
            // the receiver was not registered
            catch (IllegalArgumentException exception) { }
            // Cleared even when unregisterReceiver threw, so the next register creates a fresh
            // receiver.
            primary = null;
        }
    }

    public void completeEffect()
    {
        V_2 operation = (V_2)primary;
        CancelSignal signal = (CancelSignal)secondary;
        Set effects = operation.e;
        // b() runs only when this signal was in the set and removing it left the set empty; a
        // repeated call finds the signal gone and does nothing.
        if (effects.remove(signal) && effects.isEmpty())
        {
            operation.b();
        }
    }

    public abstract IntentFilter createIntentFilter();

    public abstract int getMode();

    public abstract ContentValues toContentValues();

    public MenuItem wrapMenuItem(MenuItem menuitem)
    {
        if (menuitem instanceof SupportMenuItem)
        {
            SupportMenuItem compatItem = (SupportMenuItem)menuitem;
            // The cache map is created on the first wrap.
            if (secondary == null)
            {
                secondary = new SimpleArrayMap(0);
            }
            // Looking up the original item returns the same wrapper each time it is wrapped again;
            // other MenuItem types pass through unchanged.
            menuitem = (MenuItem)((SimpleArrayMap)secondary).get(menuitem);
            if (menuitem == null)
            {
                menuitem = new MenuItemWrapperICS((Context)primary, compatItem);
                ((SimpleArrayMap)secondary).put(compatItem, menuitem);
            }
        }
        return menuitem;
    }

    public abstract String getTableName();

    public abstract String getWhereClause();

    public boolean isVisibilityUnchanged()
    {
        V_2 operation = (V_2)primary;
        View view = operation.c.O;
        int viewState = ballistics.Angles.viewState(view);
        int finalState = operation.a;
        // True when the two states are equal or when neither is 2; for example, 0 and 1 give true,
        // and 2 and 0 give false.
        return viewState == finalState || viewState != 2 && finalState != 2;
    }

    public abstract void onChange();

    /**
     * Updates the getTableName rows that match getWhereClause with no bound arguments; any failure
     * is ignored, so the caller cannot tell whether anything was written.
     */
    public void update()
    {
        ContentValues values = toContentValues();
        try
        {
            ((SQLiteDatabase)primary).update(getTableName(), values, getWhereClause(), null);
        }
        catch (Exception exception) { }
    }

    public void register()
    {
        // Any earlier receiver is unregistered first, so a receiver is never registered twice.
        unregister();
        IntentFilter filter = createIntentFilter();
        // An empty filter leaves the object with no receiver registered.
        if (filter.countActions() == 0)
        {
            return;
        }
        if (primary == null)
        {
            primary = new ChangeReceiver(this);
        }
        ((ThemeDelegate)secondary).context.registerReceiver((ChangeReceiver)primary, filter);
    }
}
