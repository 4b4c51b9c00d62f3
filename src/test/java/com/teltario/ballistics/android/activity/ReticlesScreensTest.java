package com.teltario.ballistics.android.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.teltario.ballistics.android.R;

import java.util.ArrayList;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;

import app.ballistics.BallisticsDatabase;
import app.ballistics.ReferenceRecord;
import app.ballistics.SettingsRecord;
import app.ballistics.ui.BaseBallisticsActivity;
import play.BillingConnection;

/** Jobs 17-20: reticle picker, reticle properties, reticle library purchase, rate and restore. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class ReticlesScreensTest {

    @Before
    public void freshProcess() {
        BaseBallisticsActivity.repository = null;
        BaseBallisticsActivity.preferences = null;
        BallisticsDatabase.dragTables = null;
        BallisticsDatabase.dragModelNames = null;
        BaseBallisticsActivity.listeners.clear();
        BillingConnection.clearPurchases();
    }

    @After
    public void noPurchases() {
        BillingConnection.clearPurchases();
        BaseBallisticsActivity.listeners.clear();
    }

    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Starts the activity the given one started last, the way the system would. */
    static <T extends Activity> T next(Activity from, Class<T> type) {
        Intent intent = shadowOf(from).getNextStartedActivity();
        assertNotNull("nothing started from " + from.getClass().getSimpleName(), intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        T shown = Robolectric.buildActivity(type, intent).setup().visible().get();
        idle();
        return shown;
    }

    /** Console -> Settings -> Reticles, with the lists laid out. */
    static ReticlesActivity openReticles() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idle();
        main.reticleView.buttonThree.performClick();
        SettingsActivity settings = next(main, SettingsActivity.class);
        settings.findViewById(R.id.button_reticles).performClick();
        return next(settings, ReticlesActivity.class);
    }

    /** Clicks the row showing the text in the list. */
    static void choose(ReticlesActivity reticles, int listId, String text) {
        RecyclerView list = reticles.findViewById(listId);
        list.measure(0, 0);
        list.layout(0, 0, 300, 800);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView row = (TextView) list.getChildAt(i);
            if (row.getText().toString().equals(text)) {
                row.performClick();
                idle();
                return;
            }
        }
        throw new AssertionError(text + " not listed");
    }

    static ArrayList<String> rows(ReticlesActivity reticles, int listId) {
        RecyclerView list = reticles.findViewById(listId);
        ArrayList<String> texts = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            texts.add(((TextView) list.getChildAt(i)).getText().toString());
        }
        return texts;
    }

    @Test
    public void reticlesListsLibrariesReticlesAndAimPoints() {
        ReticlesActivity reticles = openReticles();
        System.out.println(rows(reticles, R.id.list_reticle_libraries));
        System.out.println(rows(reticles, R.id.list_reticles));
        System.out.println(rows(reticles, R.id.list_reticle_aimpoints));
    }
}
