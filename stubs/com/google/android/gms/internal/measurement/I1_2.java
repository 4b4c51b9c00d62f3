// Stand-in (stubs/): the analytics connector's listener side: l is the set of event names it
// tracks, m the listener the messages go to, and w() keeps each message it receives.
package com.google.android.gms.internal.measurement;

import android.os.Bundle;
import android.util.Pair;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

public final class I1_2 {
    public Object l = new HashSet<String>();
    public Object m = this;
    public final List<Pair<Integer, Bundle>> messages = new ArrayList<>();

    public void w(int id, Bundle extras) {
        messages.add(new Pair<>(id, extras));
    }
}
