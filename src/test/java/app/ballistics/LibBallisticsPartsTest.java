/*
 * Checks three app.ballistics library pieces against real Android objects under Robolectric.
 * DbSyncOperation's update() should write one subclass's ContentValues only to the rows its where
 * clause selects, and completeEffect() should finish an operation only when the last listed signal
 * is handled. MultiComparator should put toggle buttons in a fixed order. Op is a minimal subclass
 * whose fixed table, where clause and values drive both DbSyncOperation checks. Its two
 * constructors choose between the database path and the fragment-effect path.
 */
package app.ballistics;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.ContentValues;
import android.content.IntentFilter;
import android.view.ContextThemeWrapper;
import android.view.View;

import androidx.fragment.app.V_2;

import com.google.android.material.button.MaterialButton;
import com.google.android.material.button.MaterialButtonToggleGroup;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.RuntimeEnvironment;

import signals.CancelSignal;

/**
 * Library roles in app.ballistics: DbSyncOperation's row update and fragment effect, and
 * MultiComparator's toggle-button order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LibBallisticsPartsTest {
    /**
     * Fills in DbSyncOperation's abstract hooks with fixed values, so each test controls exactly
     * which table, rows and column update() touches; the hooks these tests do not read return
     * empty values or do nothing.
     */
    static class Op extends DbSyncOperation {
        Op(SQLiteDatabase db) {
            super(db);
        }

        /**
         * Pairs a V_2 with a CancelSignal; completeEffect() and isVisibilityUnchanged() in the
         * second test work on this pair rather than on a database.
         */
        Op(V_2 operation, CancelSignal signal) {
            super(operation, signal);
        }

        @Override
        public IntentFilter createIntentFilter() {
            return new IntentFilter();
        }

        @Override
        public int getMode() {
            return 0;
        }

        /**
         * Only the name column is set, so update() must leave id alone; the value "new" is what
         * the first test looks for.
         */
        @Override
        public ContentValues toContentValues() {
            ContentValues values = new ContentValues();
            values.put("name", "new");
            return values;
        }

        @Override
        public String getTableName() {
            return "t";
        }

        /**
         * Selects only the row with id 1, so row 2 acts as the control that must keep 'old'.
         */
        @Override
        public String getWhereClause() {
            return "id = 1";
        }

        @Override
        public void onChange() {
        }
    }

    @Test
    public void updateWritesTheRowsValues() throws Exception {
        // A temporary file gives each run its own fresh database, so rows left by earlier runs
        // cannot upset the ORDER BY id reads.
        File file = File.createTempFile("sync", ".db");
        SQLiteDatabase db = SQLiteDatabase.openDatabase(file.getPath(), "", null, SQLiteDatabase.OPEN_READWRITE);
        db.execSQL("CREATE TABLE t (id INTEGER, name TEXT)");
        db.execSQL("INSERT INTO t VALUES (1, 'old')");
        db.execSQL("INSERT INTO t VALUES (2, 'old')");
        // update() takes its table, values and where clause from the Op hooks; with "id = 1" only
        // the first of the two rows should change.
        new Op(db).update();
        // ORDER BY id fixes the cursor order, so the first read is row 1 (changed) and the second
        // is row 2 (unchanged).
        Cursor c = db.rawQuery("SELECT name FROM t ORDER BY id", (String[]) null);
        c.moveToFirst();
        assertEquals("new", c.getString(0));
        c.moveToNext();
        assertEquals("old", c.getString(0));
        c.close();
        db.close();
    }

    @Test
    public void effectCompletesWhenItsLastSignalIsRemoved() {
        View view = new View(RuntimeEnvironment.getApplication());
        V_2 operation = new V_2(view, 2);
        CancelSignal first = new CancelSignal(), second = new CancelSignal();
        operation.e.add(first);
        operation.e.add(second);
        // A fresh signal that was never added to operation.e goes first; neither it nor first may
        // complete the operation while second is still listed.
        new Op(operation, new CancelSignal()).completeEffect();
        new Op(operation, first).completeEffect();
        assertFalse(operation.complete);
        // Completion is expected only on the final listed signal, so the order first-then-second
        // is what makes complete flip from false to true here.
        new Op(operation, second).completeEffect();
        assertTrue(operation.complete);
        // A visible view matches the final state 2; a gone one does not, but gone against
        // invisible counts as unchanged.
        assertTrue(new Op(operation, first).isVisibilityUnchanged());
        view.setVisibility(View.GONE);
        assertFalse(new Op(operation, first).isVisibilityUnchanged());
        // 4 is View.INVISIBLE's value, so a V_2 built with it is checked against the now gone
        // view.
        assertTrue(new Op(new V_2(view, 4), first).isVisibilityUnchanged());
    }

    @Test
    public void toggleButtonsSortByCheckedThenPressedThenPosition() {
        ContextThemeWrapper context = new ContextThemeWrapper(RuntimeEnvironment.getApplication(),
                com.google.android.material.R.style.Theme_MaterialComponents_Light);
        MaterialButtonToggleGroup group = new MaterialButtonToggleGroup(context);
        MaterialButton first = new MaterialButton(context), second = new MaterialButton(context),
                third = new MaterialButton(context);
        group.addView(first);
        group.addView(second);
        group.addView(third);
        // Only first is made checkable, which a MaterialButton needs before setChecked takes
        // effect; this leaves one checked, one pressed and one plain button.
        first.setCheckable(true);
        first.setChecked(true);
        second.setPressed(true);
        List<MaterialButton> buttons = new ArrayList<>(Arrays.asList(first, second, third));
        // Expected order is third, second, first: the plain button comes before the pressed one,
        // and the checked one sorts last.
        buttons.sort(new MultiComparator(group));
        assertEquals(Arrays.asList(third, second, first), buttons);
    }
}
