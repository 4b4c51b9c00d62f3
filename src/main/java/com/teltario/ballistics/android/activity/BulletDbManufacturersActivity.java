/*
 * Lists bullet manufacturers and lets three radio buttons filter the list: all of them, those with
 * airgun calibre projectiles, or those with any other calibre type. onCreate fills the list from
 * BaseBallisticsActivity.getManufacturers() and marks the "all" button as selected.
 * onManufacturersRadioButtonClicked recolours the buttons, replaces the adapter's items in place
 * and notifies the adapter, so the same RecyclerView redraws. highlightSelectedRadio reads all
 * three radio fields, so it can only run after onCreate has found them.
 */
package com.teltario.ballistics.android.activity;

import com.teltario.ballistics.android.R;

import data.Manufacturer;
import app.ballistics.ui.BallisticActivity;
import app.ballistics.ui.BaseBallisticsActivity;
import app.ballistics.ui.DataRowAdapter;

import android.database.Cursor;
import android.os.Bundle;
import android.view.View;
import android.widget.RadioButton;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import androidx.core.content.ContextCompat;

/*
 * Controller for Bullets DB Manufacturer List
 */
public class BulletDbManufacturersActivity extends BallisticActivity {
 
	// Additional screen widgets
	public RecyclerView manufacturerList;
	public RadioButton airgunTypeRadio;
	public RadioButton allManufacturersRadio;
	public RadioButton otherTypesRadio;
	
	// List elements
	public DataRowAdapter manufacturerAdapter;

	/**
	 * Resets all three buttons to the theme text colour, then recolours only the selected one, so
	 * exactly one button stands out after each call.
	 */
	public final void highlightSelectedRadio(RadioButton selectedRadioButton) {
		// Default colour
		int textColor = ContextCompat.getColor(BulletDbManufacturersActivity.this, R.color.theme_text_color);

		// Reset all radio buttons to default colour
		airgunTypeRadio.setTextColor(textColor);
		allManufacturersRadio.setTextColor(textColor);
		otherTypesRadio.setTextColor(textColor);

		// Set selected radio button colour
		selectedRadioButton.setTextColor(ContextCompat.getColor(BulletDbManufacturersActivity.this, R.color.semiTransparentWhite));
	}
	
	@Override
	public final String getScreenTitle() {
	    return "BulletsDBManufacturers";
	}
	
	@Override
	public final String getScreenSubtitle() {
	    return getString(R.string.bullets_db_choose_manufacturer_screen_subtitle);
	}
	
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Base initialisation
        super.onCreate(savedInstanceState);

		// Add custom layout to the screen frame
		setContentView(R.layout.activity_bulletsdb_manufacturers);
       
		// Title bar caption
		setTitleText(R.string.bullets_db_choose_manufacturer_screen_subtitle);
		
		setIcon(R.drawable.ic_ruler);

		// Radio buttons
		airgunTypeRadio = (RadioButton) findViewById(R.id.airgun_radioButton);
		allManufacturersRadio = (RadioButton) findViewById(R.id.allManufacturers_radioButton);
		otherTypesRadio = (RadioButton) findViewById(R.id.otherTypes_radioButton);

		// Manufacturer list
		manufacturerList = (RecyclerView) findViewById(R.id.manufacturerList);
		manufacturerList.setHasFixedSize(true);
		LinearLayoutManager layoutManager = new LinearLayoutManager(this);
		layoutManager.setOrientation(RecyclerView.VERTICAL);
		manufacturerList.setLayoutManager(layoutManager);
		
		// The full list comes from the base class rather than a query made here.
		final ArrayList<Manufacturer> items = BaseBallisticsActivity.getManufacturers();
		manufacturerAdapter = new DataRowAdapter(this, items, 1);
		manufacturerList.setAdapter(manufacturerAdapter);

		// Set up default state
		highlightSelectedRadio(allManufacturersRadio);
		// Matches the highlight applied just above, so the default shows "all manufacturers".
		allManufacturersRadio.setChecked(true);

	}
    
	/*
	 * Fired when user clicks a manufacturer radio button
	 */
	public void onManufacturersRadioButtonClicked(View view) {
		
		// Highlight the radio button
		RadioButton target = (RadioButton) view;
		// The view is cast to RadioButton, so this handler only works when attached to radio
		// buttons.
		highlightSelectedRadio(target);
			
		// Change list
		if (view.equals(allManufacturersRadio)) {			
			// Initialise the List adapter
			manufacturerAdapter.items = BaseBallisticsActivity.getManufacturers();
			// The same adapter is reused; swapping items without this notify would leave the old
			// rows on screen.
			manufacturerAdapter.notifyDataSetChanged();

		} else if (view.equals(airgunTypeRadio)) {
			// Manufacturers of airgun calibres
			final ArrayList<Manufacturer> items = new ArrayList<Manufacturer>();
			// DISTINCT is needed because the joins yield one row per matching projectile, which
			// would otherwise repeat a manufacturer.
			final Cursor cursor = BaseBallisticsActivity.repository.database.rawQuery("SELECT DISTINCT  m.ShortName, m.LongName FROM Manufacturers m JOIN Projectiles p ON p.ManufacturerShortName = m.ShortName JOIN Calibres c ON c.Designation = p.CalibreDesignation WHERE c.Type = 'A' ORDER BY m.ShortName",
					null);
			while (cursor.moveToNext()) {
				final Manufacturer item = new Manufacturer();
				item.shortName = cursor.getString(0);
				item.longName = cursor.getString(1);
				items.add(item);
			}
			cursor.close();

			// Initialise the List adapter
			manufacturerAdapter.items = items;
			// An empty query result clears the visible list.
			manufacturerAdapter.notifyDataSetChanged();

		} else if (view.equals(otherTypesRadio)) {			
			// Manufacturers of all other calibre types
			final ArrayList<Manufacturer> items = new ArrayList<Manufacturer>();
			// A manufacturer with both airgun and other calibres appears in both filtered lists;
			// calibres with a NULL Type match neither filter, since SQL treats both comparisons
			// with NULL as not true.
			final Cursor cursor = BaseBallisticsActivity.repository.database.rawQuery("SELECT DISTINCT  m.ShortName, m.LongName FROM Manufacturers m JOIN Projectiles p ON p.ManufacturerShortName = m.ShortName JOIN Calibres c ON c.Designation = p.CalibreDesignation WHERE c.Type != 'A' ORDER BY m.ShortName",
					null);
			while (cursor.moveToNext()) {
				final Manufacturer item = new Manufacturer();
				item.shortName = cursor.getString(0);
				item.longName = cursor.getString(1);
				items.add(item);
			}
			cursor.close();

			// Initialise the List adapter
			manufacturerAdapter.items = items;
			// The list is replaced in place, as in the airgun branch.
			manufacturerAdapter.notifyDataSetChanged();
		}
	}
}
