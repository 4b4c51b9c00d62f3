package com.teltario.ballistics.android.activity;

import android.graphics.*;
import android.view.*;
import java.io.FileOutputStream;
import org.junit.Test; import org.junit.runner.RunWith;
import org.robolectric.Robolectric; import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import com.teltario.ballistics.android.R;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TmpShotTest {
  static void shot(android.app.Activity a, String name) throws Exception {
    org.robolectric.Shadows.shadowOf(android.os.Looper.getMainLooper()).idle();
    View root = a.getWindow().getDecorView();
    Bitmap b = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
    root.draw(new Canvas(b));
    try (FileOutputStream out = new FileOutputStream("/tmp/x/" + name + ".png")) { b.compress(Bitmap.CompressFormat.PNG, 100, out); }
  }
  @Test public void shots() throws Exception {
    MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
    main.reticleView.buttonOne.performClick();
    ToolsActivity tools = ToolsRangeTableTest.next(main, ToolsActivity.class);
    shot(tools, "tools");
    tools.findViewById(R.id.tools_range_table).performClick();
    shot(ToolsRangeTableTest.next(tools, RangeTableActivity.class), "table");
    tools.findViewById(R.id.tools_range_chart).performClick();
    shot(ToolsRangeTableTest.next(tools, RangeChartActivity.class), "chart");
    main.reticleView.buttonThree.performClick();
    SettingsActivity s = ToolsRangeTableTest.next(main, SettingsActivity.class);
    shot(s, "settings");
    shot(Robolectric.buildActivity(PreferencesActivity.class).setup().get(), "prefs");
    ProfilesActivity p = Robolectric.buildActivity(ProfilesActivity.class).setup().get();
    p.onNewClicked(null); ToolsProfilesTest.confirm(p, "Copy A");
    shot(p, "profiles");
    shot(Robolectric.buildActivity(BulletDbManufacturersActivity.class).setup().get(), "mfr");
    android.content.Intent i = new android.content.Intent(main, BulletDbBulletsActivity.class).putExtra("ManufacturerShortName", "SIE").putExtra("CalibreDesignation", ".308 Win").putExtra("CalibreType", "C").putExtra("CalibreDiameter", 0.308);
    shot(Robolectric.buildActivity(BulletDbBulletsActivity.class, i).setup().get(), "bullets");
    android.content.Intent c = new android.content.Intent(main, BulletDbCalibresActivity.class).putExtra("ManufacturerShortName", "SIE");
    shot(Robolectric.buildActivity(BulletDbCalibresActivity.class, c).setup().get(), "calibres");
    main.reticleView.buttonTwo.performClick();
    shot(ToolsRangeTableTest.next(main, HelpActivity.class), "help");
  }
}
