/*
 * Uses four untyped fields whose meaning depends on the constructor. With a SettingsHost and a
 * non-empty key it reads and writes one string in the host's SharedPreferences; with a Uri it
 * stores the uri, two strings and a flag; with a ShotResult it sets up an empty AtomicReference
 * and a BoundedMap behind an unmarked AtomicMarkableReference. The create methods return O1_2
 * objects bound to this entry with a name, a default value and the integer tag 0, 3 or 2.
 */
package settings;

import com.google.android.gms.common.internal.Preconditions;

import core.SettingsHost;

import results.ShotResult;

import android.content.SharedPreferences;
import android.net.Uri;

import com.google.android.gms.internal.measurement.O1_2;

import java.io.Serializable;
import java.util.concurrent.atomic.AtomicMarkableReference;
import java.util.concurrent.atomic.AtomicReference;

public final class PrefEntry
{

    public Object target;
    public Serializable value;
    public boolean flag;
    public Object key;

    public PrefEntry(SettingsHost settingshost, String s)
    {
        target = settingshost;
        Preconditions.checkNotEmpty(s);
        key = s;
    }

    public PrefEntry(Uri uri, String s, String s1, boolean flag, boolean flag1)
    {
        key = uri;
        value = s;
        target = s1;
        this.flag = flag;
    }

    public PrefEntry(ShotResult shotresult, boolean flag)
    {
        target = shotresult;
        value = new AtomicReference(null);
        this.flag = flag;
        // The map is built with 8192 when flag is true and 1024 otherwise.
        BoundedMap map = new BoundedMap(flag ? 8192 : 1024);
        key = new AtomicMarkableReference(map, false);
    }

    public final O1_2 createLong(String s, long l1)
    {
        Long long1 = Long.valueOf(l1);
        Object obj = O1_2.g;
        return new O1_2(this, s, long1, 0);
    }

    public final O1_2 createString(String s, String s1)
    {
        Object obj = O1_2.g;
        return new O1_2(this, s, s1, 3);
    }

    public final O1_2 createBoolean(String s, boolean flag)
    {
        Boolean boolean1 = Boolean.valueOf(flag);
        Object obj = O1_2.g;
        return new O1_2(this, s, boolean1, 2);
    }

    // Reads the stored string once and caches it
    public final String get()
    {
        // flag marks the cache as filled, so even a null stored value is kept and not read again.
        if (!flag)
        {
            flag = true;
            value = ((SettingsHost)target).getPreferences().getString((String)key, null);
        }
        return (String)value;
    }

    /**
     * apply updates the in-memory preferences at once and writes to disk in the background; flag
     * stays as it was, so before the first get a later get reads the new value back from the
     * preferences.
     */
    public final void set(String s)
    {
        SharedPreferences.Editor editor = ((SettingsHost)target).getPreferences().edit();
        editor.putString((String)key, s);
        editor.apply();
        value = s;
    }

    public PrefEntry()
    {
    }
}
