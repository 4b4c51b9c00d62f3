/*
 * Lists the bullets in the database for the manufacturer and calibre passed in the intent extras,
 * and loads the one the user confirms into the shared projectile and saved state. onCreate reads
 * the extras and picks one of two queries by calibre type. It maps each row to an Ammunition and
 * hands the list to BulletListAdapter. onUseBulletClicked counts the adapter's selected positions
 * and, for exactly one, stores that bullet in selectedBullet and shows a confirmation dialog; for
 * none or several it shows a warning instead. onDialogResult then copies weight, coefficient,
 * diameter and velocity into BaseBallisticsActivity.projectile, saves state and opens
 * MainActivity, so selectedBullet must be set before a result of 1 arrives.
 */
package com.teltario.ballistics.android.activity;

import com.teltario.ballistics.android.R;

import app.ballistics.Ammunition;
import app.ballistics.BallisticsDatabase;
import dialogs.ActivityResult;
import app.ballistics.ui.BallisticActivity;
import app.ballistics.ui.BaseBallisticsActivity;
import app.ballistics.ui.BulletListAdapter;

import android.content.Intent;
import android.os.Bundle;
import android.util.SparseBooleanArray;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;

import net.sqlcipher.Cursor;

/*
 Bullets DB Bullets
 Activity to show a listing of bullets by calibre and manufacturer
 */
public class BulletDbBulletsActivity extends BallisticActivity {

	// Additional screen widgets
	public RecyclerView bulletList;
	
	// Recycler elements
	public LinearLayoutManager layoutManager;
	/**
	 * onUseBulletClicked reads this adapter's items and selectedPositions back to find the chosen
	 * bullet.
	 */
	public BulletListAdapter bulletAdapter;
	
	// Intent values
	public String manufacturerShortName;
	public String calibreDesignation;
	public String calibreType;
	/**
	 * Stays 0 when the extra is absent, and 0 fails the diameter range check in onDialogResult, so
	 * the projectile keeps its old diameter.
	 */
	public double calibreDiameter;

	// Bullet waiting for confirmation
	public Ammunition selectedBullet;
	
	@Override
	public final String getScreenTitle() {
	    return "BulletsDBBullets";
	}
	
	@Override
	public final String getScreenSubtitle() {
	    return getString(R.string.bullets_db_choose_bullet_screen_subtitle);
	}
	
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Base initialisation
        super.onCreate(savedInstanceState);
        
        // Build view
        setContentView(R.layout.activity_bulletsdb_bullets);
		
		// Fetch String resources
		final String pageSubtitle = getResources().getString(R.string.bullets_db_choose_bullet_screen_subtitle);
		
        // Fetch provided values
        final Intent intent = getIntent();
        // A missing extra leaves these strings null, and the title then shows the text "null"
        // through string concatenation.
        manufacturerShortName  = intent.getStringExtra("ManufacturerShortName");
        calibreDesignation  = intent.getStringExtra("CalibreDesignation");
        calibreType  = intent.getStringExtra("CalibreType");
        calibreDiameter = intent.getDoubleExtra("CalibreDiameter", 0);
        
        // Build screen title
        final String title = pageSubtitle + " - (" + manufacturerShortName + " " + calibreDesignation + ")";
        	
		// Initialise the screen title		
		if (titleView == null) {
			// The view is only looked up when the base class has not already set titleView.
			titleView = (TextView) findViewById(R.id.screen_title);
		}
		titleView.setText(title);

		// Set title bar icon
		setIcon(R.drawable.ic_bullets_db);
		
		// Initialise the search results list
  		bulletList = (RecyclerView) findViewById(R.id.bulletList);
  		bulletList.setHasFixedSize(true);
  		layoutManager = new LinearLayoutManager(this);
  		layoutManager.setOrientation(RecyclerView.VERTICAL);
  		bulletList.setLayoutManager(layoutManager);
  		
  		// Fetch the bullet listing
		final ArrayList<Ammunition> items = new ArrayList<Ammunition>();

		// Different listings for Airgun and Centrefire
		boolean isAirgunType = "A".equals(calibreType);

		// Airgun rows use a query without CatNo, so each column index here sits one lower than in
		// the other branch; for example, Weight is index 3 here and index 4 there.
		if (isAirgunType) {
			String[] queryParams = { 
					calibreDesignation, 
					manufacturerShortName };

			// The inner join keeps only coefficients with DragModelId 0, so a projectile without
			// such a row is not listed; results are sorted by weight, then brand.
			final Cursor cursor = BaseBallisticsActivity.repository.database.rawQuery("SELECT p.Id, p.Description, p.CalibreDesignation, p.Weight, p.Brand, p.Style, p.Length, p.MuzzleVelocity, p.ManufacturerShortName, b.BC FROM Projectiles p JOIN BallisticCoefficients b ON b.ProjectileId = p.Id WHERE p.CalibreDesignation = ? AND p.ManufacturerShortName = ? AND b.DragModelId = 0 ORDER BY p.Weight, p.Brand",
					queryParams);

			// An empty result leaves items empty, and the adapter is still created with the empty
			// list.
			while(cursor.moveToNext()) {

				// Build data object
				final Ammunition data = new Ammunition();
				BallisticsDatabase.getUuid(cursor, 0);
				data.description 	= cursor.getString(1);
				cursor.getString(2);
				data.weight 		= (double)cursor.getDouble(3);
				data.brand 		= cursor.getString(4);
				data.style 			= cursor.getString(5);
				cursor.getDouble(6);
				// Index 7 is MuzzleVelocity; onDialogResult reads it
				// back as the velocity.
				data.muzzleVelocity 		= (double)cursor.getDouble(7);
				cursor.getString(8);
				// BC is the last selected column, index 9 in this query.
				data.bc 			= (double)cursor.getDouble(9);

				// Add it
				items.add(data);
			}
			// The cursor is closed after the loop; an exception inside the loop would skip this
			// close.
			cursor.close();
		} else {
			String[] queryParams = { 
					calibreDesignation, 
					manufacturerShortName };

			// Same filters and ordering as the airgun query, with CatNo added at index 1, which
			// moves BC to index 10.
			final Cursor cursor = BaseBallisticsActivity.repository.database.rawQuery("SELECT p.Id, p.CatNo, p.Description, p.CalibreDesignation, p.Weight, p.Brand, p.Style, p.Length, p.MuzzleVelocity, p.ManufacturerShortName, b.BC FROM Projectiles p JOIN BallisticCoefficients b ON b.ProjectileId = p.Id WHERE p.CalibreDesignation = ? AND p.ManufacturerShortName = ? AND b.DragModelId = 0 ORDER BY p.Weight, p.Brand",
					queryParams);

			while(cursor.moveToNext()) {

				// Build data object
				final Ammunition data = new Ammunition();
				BallisticsDatabase.getUuid(cursor, 0);
				// Only this branch sets catNo; the airgun branch leaves it unset.
				data.catNo 			= cursor.getString(1);
				data.description 	= cursor.getString(2);
				cursor.getString(3);
				data.weight 		= (double)cursor.getDouble(4);
				data.brand 		= cursor.getString(5);
				data.style 			= cursor.getString(6);
				cursor.getDouble(7);
				data.muzzleVelocity 		= (double)cursor.getDouble(8);
				cursor.getString(9);
				data.bc 			= (double)cursor.getDouble(10);

				// Add it
				items.add(data);
			}
			cursor.close();
		}

		// Setup the adapter		
		String arg = resources.getString(R.string.units_weight_grains);
		// The adapter receives the grains unit label along with the rows.
		bulletAdapter = new BulletListAdapter(this, items, arg);
        bulletList.setAdapter(bulletAdapter);
	}
	
	/*
	 	User wants to use this bullet
	 */
	public void onUseBulletClicked(View view) {

		// Collect the selected positions
		final SparseBooleanArray selectedPositions = new SparseBooleanArray();
		// Only entries that are true are copied, so selectedPositions.size() below counts checked
		// rows rather than every stored entry.
		for (int i = 0; i < bulletAdapter.selectedPositions.size(); i++) {
			if (bulletAdapter.selectedPositions.get(i, false)) {
				selectedPositions.put(i, true);
			}
		}
		// Cleared first so that a warning case leaves no bullet from an earlier click.
		selectedBullet = null;
		
		// Validate user choice
		if (selectedPositions.size() == 1) {
			final int key = selectedPositions.keyAt(0);
			// The first checked key is used as an index into the adapter's item list.
			selectedBullet = (Ammunition) bulletAdapter.items.get(key);

			// Fire a confirmation dialog
			String dialogBody = String.format(resources.getString(R.string.dialog_choose_bullet_body_ok), getCalibreTypeLabel(calibreType));
			String dialogTitle = String.format(resources.getString(R.string.dialog_choose_bullet_title_ok), getCalibreTypeLabel(calibreType));
			// Exactly one row is selected, so the confirmation dialog is shown; its answer arrives
			// in onDialogResult.
			BaseBallisticsActivity.createDialogConfig(dialogTitle, dialogBody, true, 1, null).show(getSupportFragmentManager(), "BulletDbBulletsActivity");
 			
		} else if (selectedPositions.size() == 0) {
			// No row is checked, so the check text and the select prompt are joined with two
			// spaces into one body.
			String dialogBody = String.format(resources.getString(R.string.dialog_choose_bullet_body_check), getCalibreTypeLabel(calibreType)) + "  ";
			dialogBody += String.format(resources.getString(R.string.dialog_choose_bullet_body_select), getCalibreTypeLabel(calibreType));
			String dialogTitle = resources.getString(R.string.dialog_choose_bullet_title_check);
			BaseBallisticsActivity.createDialogConfig(dialogBody, dialogTitle, false, 0, null).show(getSupportFragmentManager(), "BulletDbBulletsActivity");
			
		} else {
			// Two or more rows are checked: the too-many text plus the same select prompt.
			String dialogBody = String.format(resources.getString(R.string.dialog_choose_bullet_body_tooMany), getCalibreTypeLabel(calibreType)) + "  ";
			dialogBody += String.format(resources.getString(R.string.dialog_choose_bullet_body_select), getCalibreTypeLabel(calibreType));
			String dialogTitle = resources.getString(R.string.dialog_choose_bullet_title_check);
			BaseBallisticsActivity.createDialogConfig(dialogBody, dialogTitle, false, 0, null).show(getSupportFragmentManager(), "BulletDbBulletsActivity");
		}
	}
	
    /*
     Translate database Type to Language resource
     */
	public final String getCalibreTypeLabel(String databaseValue) {
		String translation = "";

		// Maps "A" to airgun, "C" and "S" to centrefire, and "B" or any other value to rimfire; a
		// null value throws NullPointerException from the string switch.
		switch (databaseValue) {
		case "A":
			translation = resources.getString(R.string.dialog_choose_bullet_airgun);
			break;
		case "C":
		case "S":
			translation = resources.getString(R.string.dialog_choose_bullet_centrefire);
			break;
		case "B":
		default:
			translation = resources.getString(R.string.dialog_choose_bullet_rimfire);
			break;
		}

		return translation;
	}
		
	@Override
	public final void onDialogResult(ActivityResult result) {
		super.onDialogResult(result);
		
		// Only result code 1 applies the bullet; any other code does nothing here.
		switch (result.resultCode) {
		case 1:
			
			// Update the UI with the selected bullet
			if (selectedBullet != null) {

	  			// Every projectile and state change below happens between this call and
	  			// enableUpdates, before the screen switches to MainActivity.
	  			BaseBallisticsActivity.disableUpdates();

	  			// Update Projectile values
				BaseBallisticsActivity.projectile.setWeight(selectedBullet.weight);
				// The coefficient goes through setBallisticCoefficient and is read back
				// as projectileBc below.
				BaseBallisticsActivity.projectile.setBallisticCoefficient(selectedBullet.bc);

				// Calibre is only taken within the accepted range
				final double calibre = calibreDiameter;
				// For example, a diameter of 0 from a missing extra fails this check, so diameter
				// and its range are left unchanged.
				if (calibre >= 0.10000000149011612 && calibre <= 99.9990005493164) {
					BaseBallisticsActivity.projectile.diameter = calibre;
					BaseBallisticsActivity.projectile.updateRange();
				}

				// Velocity is estimated for Airgun
				if (state.airgunMode) {
		  			// Needs the weight set above, since the estimate uses projectile.weight.
		  			double muzzleVel = BaseBallisticsActivity.ballisticsModel.solver.computeVelocity(state.scopeZoom, BaseBallisticsActivity.projectile.weight);
		  			// In airgun mode, the database muzzle velocity is ignored in favour of the
		  			// solver's estimate from scope zoom and weight.
		  			BaseBallisticsActivity.projectile.setVelocity(muzzleVel);
				} else {
					// A stored velocity below 0.001, such as 0 for an empty column, keeps the
					// projectile's current velocity instead.
					double vel = selectedBullet.muzzleVelocity < 0.001 ? BaseBallisticsActivity.projectile.velocity : selectedBullet.muzzleVelocity;
		  			BaseBallisticsActivity.projectile.setVelocity(vel);
				}

	  			// Save projectile params
				state.projectileName = selectedBullet.brand + " " + selectedBullet.style;
	  			state.projectileWeight = BaseBallisticsActivity.projectile.weight;
	  			// The coefficient is read back from the projectile after its setter runs, not
	  			// taken from selectedBullet directly.
	  			state.projectileBc = BaseBallisticsActivity.projectile.ballisticCoefficient;
	  			// Diameter and calibre both take projectile.diameter, which keeps its old value
	  			// when the range check failed.
	  			state.projectileDiameter = BaseBallisticsActivity.projectile.diameter;
	  			state.projectileCalibre = BaseBallisticsActivity.projectile.diameter;
	  			state.projectileCalibreDesignate = this.calibreDesignation;
	  			state.muzzleVelocity = BaseBallisticsActivity.projectile.velocity;
	  			// State is saved before enableUpdates and the switch to MainActivity.
	  			state.save();

	  			// Resume updates
	  			BaseBallisticsActivity.enableUpdates();

				// Go back to the calculator
	  			openActivity(MainActivity.class);

			}

			break;
		}
	}
}
