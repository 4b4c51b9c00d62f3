/*
 * Holds a solver, a shared cache map and a list of TableCallback listeners; addListener adds a
 * listener only when no equal one is already in the list.
 */
package app.ballistics;

import ballistics.solver.BaseSolver;

import java.util.ArrayList;
import java.util.HashMap;

public final class ObserverHub {
    public BaseSolver solver;
    public HashMap cache;
    public ArrayList listeners;

    public ObserverHub(HashMap cache) {
        this.cache = cache;
        this.listeners = new ArrayList();
    }

    public final void addListener(TableCallback listener) {
        ArrayList listeners = this.listeners;
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }
}
