/*
 * Shows the distinct calibres for which the manufacturer passed in the "ManufacturerShortName"
 * extra has projectiles, as rows in a vertical RecyclerView. onCreate reads the extra and sets the
 * title. It runs one query joining Calibres, Projectiles and Manufacturers, copies each row into a
 * ShotData and hands the list to DataRowAdapter with a third argument of 0.
 */
package com.teltario.ballistics.android.activity;

import com.teltario.ballistics.android.R;

import app.ballistics.ShotData;
import app.ballistics.ui.BallisticActivity;
import app.ballistics.ui.BaseBallisticsActivity;
import app.ballistics.ui.DataRowAdapter;

import android.content.Intent;
import android.database.Cursor;
import android.os.Bundle;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

/*
 Controller for Bullets DB Cartridge selection
 */
public class BulletDbCalibresActivity extends BallisticActivity {
	

	// Additional screen widgets
	public RecyclerView calibreList;
	
	// App workflow data
	public String manufacturerShortName;

 
	@Override
	public final String getScreenTitle() {
	    return "BulletsDBCalibres";
	}
	
	@Override
	public final String getScreenSubtitle() {
	    return getString(R.string.bullets_db_choose_cartridge_screen_subtitle);
	}

	@Override
    public final void onCreate(Bundle savedInstanceState) {
        // Base initialisation
        super.onCreate(savedInstanceState);

		// Add custom layout to the screen frame
		setContentView(R.layout.activity_bulletsdb_calibres);
		
		// Fetch provided manufacturer
    	final Intent intent = getIntent();
		// A missing extra leaves this null, and the title then shows "null" through concatenation.
		manufacturerShortName = intent.getStringExtra("ManufacturerShortName");
		
		// Fetch String resources
		final String pageSubtitle = getResources().getString(R.string.bullets_db_choose_cartridge_screen_subtitle);
		
		// Initialise the screen title and subtitle
 		final String title = pageSubtitle + " - (" + manufacturerShortName + ")";
		
		if (titleView == null) {
			// The view is only looked up when the base class has not already set titleView.
			titleView = (TextView) findViewById(R.id.screen_title);
		}
		titleView.setText(title);
		
		setIcon(R.drawable.ic_range);
		
		// Initialise the calibre list
		calibreList = (RecyclerView) findViewById(R.id.calibreList);
		calibreList.setHasFixedSize(true);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(RecyclerView.VERTICAL);
		calibreList.setLayoutManager(layoutManager);

		String[] args = new String[] {manufacturerShortName};

		final ArrayList<ShotData> items = new ArrayList<ShotData>();  
		// DISTINCT is needed because the join yields one row per projectile; without it a calibre
		// would repeat once for each bullet the manufacturer makes in it.
		Cursor cursor = BaseBallisticsActivity.repository.database.rawQuery("SELECT DISTINCT c.Designation, c.Diameter, c.Description, c.Type FROM Calibres c JOIN Projectiles p ON c.Designation = p.CalibreDesignation JOIN Manufacturers m on p.ManufacturerShortName = m.ShortName WHERE m.ShortName = ? ORDER BY c.Designation",
				args);
		
		while (cursor.moveToNext()) {
			// ShotData carries the calibre row; the Diameter is read as a
			// float.
			ShotData item = new ShotData();
			item.designation = cursor.getString(0);
			// The diameter passes through float precision before being stored.
			item.diameter = cursor.getFloat(1);
			item.description = cursor.getString(2);
			item.type = cursor.getString(3);
			
			items.add(item);
		}
		// A manufacturer with no matching projectiles yields an empty list, which is still handed
		// to the adapter.
		cursor.close();
			
		final DataRowAdapter adapter = new DataRowAdapter(this, items, 0);
  		calibreList.setAdapter(adapter);        
	}
}
