/*
 * Runs the app's launcher activity under Robolectric with native graphics on a 360×760 dp screen.
 * It can open a second activity named by a system property. It then prints the visible texts and
 * saves a screenshot. settle drains the main looper repeatedly between sleeps, so work posted back
 * from a background solve runs before anything is read. There are no assertions: the run fails
 * only if an activity, the class lookup or the file write throws.
 */
package com.teltario.ballistics.android;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.teltario.ballistics.android.activity.MainActivity;

import java.io.File;
import java.io.FileOutputStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;

/**
 * The app's start (README "Start the app"), not a test of the normal run: Robolectric starts the
 * manifest's BallisticsApplication and the launcher MainActivity, which builds the model and runs
 * the solver; the texts on screen are printed and the screen is saved as a PNG. With
 * -Dstart.activity=NAME (an activity of the manifest, e.g. WindActivity; not the calibre, bullet or
 * reticle purchase screens, which need their caller's intent) that screen is opened from the console
 * and shown instead.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h760dp-xhdpi")
public class StartApp {

    @Test
    public void start() throws Exception {
        // windowFocusChanged(true) delivers focus as a real window would, after setup has created,
        // started and resumed the activity.
        Activity shown = Robolectric.buildActivity(MainActivity.class).setup().windowFocusChanged(true).get();
        settle(shown);
        String name = System.getProperty("start.activity", "");
        // An empty property, or the launcher's own name, keeps MainActivity on screen.
        if (!name.isEmpty() && !name.endsWith("MainActivity")) {
            // A bare simple name is looked up in the activity package and a dotted name is taken
            // as fully qualified; asSubclass throws ClassCastException for a class that is not an
            // Activity.
            Class<? extends Activity> type = Class.forName(name.contains(".") ? name
                    : "com.teltario.ballistics.android.activity." + name).asSubclass(Activity.class);
            // The intent is built from the shown activity and carries no extras.
            shown = Robolectric.buildActivity(type, new Intent(shown, type)).setup().windowFocusChanged(true).get();
            settle(shown);
        }
        View root = shown.getWindow().getDecorView();
        System.out.println("== " + shown.getClass().getSimpleName());
        print(root);
        // The bitmap matches the decor view's laid-out size; a width or height of zero would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        // start.png overrides the output path; otherwise the file is target/ followed by the
        // activity's simple name and .png.
        File png = new File(System.getProperty("start.png", "target/" + shown.getClass().getSimpleName() + ".png"));
        // The parent is taken from the absolute path because a bare file name has a null parent.
        png.getAbsoluteFile().getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("== screenshot: " + png.getAbsolutePath());
    }

    /** Runs the posted work and the solver's hand-back (a background thread posts it) for up to 5 s. */
    static void settle(Activity activity) throws InterruptedException {
        // 50 rounds of an idle and a 100 ms sleep give a background thread about 5 s to post its
        // result; the final idle runs anything posted during the last sleep.
        for (int i = 0; i < 50; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(100);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Prints each shown text with its view's id name, in layout order. */
    static void print(View view) {
        // A view that is not visible is skipped together with its whole subtree.
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            // Views without an id (id ≤ 0) print with an empty name, because looking up a missing
            // resource id would throw.
            String id = view.getId() > 0 ? view.getResources().getResourceEntryName(view.getId()) : "";
            System.out.println(id + ": " + ((TextView) view).getText());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                print(((ViewGroup) view).getChildAt(i));
            }
        }
    }
}
