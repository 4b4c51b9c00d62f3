/*
 * Lets the user choose a reticle library, a reticle and an aim point, preview them, and commit the
 * choice. onCreate first looks up the user manufacturer of the stored reticle manufacturer. It
 * then fills three vertical lists: libraries from a join query, reticles for that manufacturer,
 * and aim points that share the chosen reticle's angular units. refreshContent later re-resolves
 * the selections from the adapters' items and scrolls to them, so it relies on onCreate having
 * built the adapters and set manufacturerId. Static helpers build and bind list rows using shared
 * size fields. onUseClicked either saves directly or, for a stadiametric reticle whose library key
 * is not yet in the listeners set, hands off to the purchase screen.
 */
package com.teltario.ballistics.android.activity;

import ballistics.AngularUnit;
import ballistics.ProjectileStandard;

import app.ballistics.BallisticsDatabase;
import app.ballistics.ReferenceRecord;
import app.ballistics.SettingsRecord;

import app.ballistics.ui.BallisticActivity;
import app.ballistics.ui.BaseBallisticsActivity;
import ui.ItemClickListener;
import app.ballistics.ui.ReticleListAdapter;
import app.ballistics.ui.TextViewHolder;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.teltario.ballistics.android.R;
import com.teltario.ballistics.android.widget.ReticleView;

import java.util.ArrayList;
import java.util.Date;
import java.util.UUID;

import net.sqlcipher.Cursor;

public class ReticlesActivity extends BallisticActivity
{
    /**
     * Row geometry shared by all three lists, measured once by createItemHolder. The value -999
     * marks "not yet measured", and onCreate resets it so each new layout is measured again.
     */
    public static int itemPadding = -999, itemWidth = -999, itemHeight = -999;
    
    public LinearLayoutManager libraryLayoutManager;
    public ReticleListAdapter  libraryAdapter;
    
    public LinearLayoutManager reticleLayoutManager;
    public ReticleListAdapter  reticleAdapter;
    
    public LinearLayoutManager aimPointLayoutManager;
    public ReticleListAdapter  aimPointAdapter;
    
    public ReticleView reticleView;
    public Button      useButton;
    
    /**
     * Set in onCreate from the lookup query and matched against library ids in refreshContent. It
     * stays null when the query finds no row.
     */
    public String  manufacturerId;
    
    
    /**
     * The three current selections. onUseClicked acts only when all of them are non-null.
     */
    public ReferenceRecord     selectedLibrary;
    public SettingsRecord      selectedReticle;
    public SettingsRecord      selectedAimPoint;
    
    
    @Override
    public final String getScreenTitle()
    {
        return "Reticles";
    }
    
    @Override
    public final String getScreenSubtitle()
    {
        return getString(R.string.reticles);
    }
    
    
    @Override
    public final void refreshContent()
    {
        // The brand reticle drives the reticle list and the selected reticle drives the aim point
        // list. findReticleById throws if either is missing from its list.
        SettingsRecord r1 = BaseBallisticsActivity.getReticleByBrand();
        SettingsRecord r2 = BaseBallisticsActivity.getSelectedReticle();
        String v1 = r1.id.toString();
        String v2 = r2.id.toString();
        
        selectedReticle = findReticleById(v1, reticleAdapter.items);
        selectedAimPoint = findReticleById(v2, aimPointAdapter.items);
        
        reticleView.setProfileName(state.name);
        // The magnification range and focal plane come from the saved state, while the
        // stadiametric flag comes from the reticle itself.
        reticleView.loadReticle(selectedReticle, state.minMag, state.maxMag, state.defMag, state.isFirstFocalPlane, selectedReticle.isStadiametric);
        reticleView.setAimPoint(selectedAimPoint);
        
        // Find the library that belongs to the current user manufacturer
        ReferenceRecord library = null;
        
        // Linear search by id string. If nothing matches, library stays null, indexOf returns -1
        // and highlightPosition does nothing.
        for (Object item : libraryAdapter.items)
        {
            ReferenceRecord candidate = (ReferenceRecord) item;
            
            if (manufacturerId.equals(candidate.id.toString()))
            {
                library = candidate;
                
                break;
            }
        }
        
        int index = libraryAdapter.items.indexOf(library);
        
        highlightPosition(libraryAdapter.activity, index, libraryLayoutManager);

        selectedLibrary = library;

        reticleAdapter.scrollToReticle(selectedReticle.id.toString(), reticleLayoutManager);
        // The aim point list scrolls to state.reticleId, which saveSelection fills with the chosen
        // aim point's id.
        aimPointAdapter.scrollToReticle(state.reticleId.toString(), aimPointLayoutManager);
    }
    
    
    @Override
    public final void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        
        setContentView(R.layout.activity_reticles);
        
        setTitleText(R.string.reticles);
        setIcon(R.drawable.ic_title_reticle);
        
        String manId = state.reticleManufacturerId.toString();
        
        // Look up the user manufacturer of the current reticle manufacturer
        String userManufacturerId = null;
        Cursor cursor = null;
        
        try
        {
            // Parameterised lookup that reads only the first row. Without a row,
            // userManufacturerId remains null.
            cursor = BaseBallisticsActivity.repository.database.rawQuery("SELECT rm.UserManufacturerId FROM ReticleManufacturers rm WHERE rm.Id = ?",
                    new String[]{manId});
            
            if (cursor.moveToNext())
            {
                userManufacturerId = cursor.getString(0);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            // The cursor is closed in finally, so it is released whether the query succeeds or
            // fails.
            if (cursor != null)
            {
                cursor.close();
            }
        }
        
        manufacturerId = userManufacturerId;
        
        RecyclerView ll = findViewById(R.id.list_reticle_libraries);
        
        ll.setHasFixedSize(true);
        
        libraryLayoutManager = new LinearLayoutManager(this);
        
        // Orientation 1 is LinearLayoutManager.VERTICAL. The other two lists use the same value.
        libraryLayoutManager.setOrientation(1);
        
        ll.setLayoutManager(libraryLayoutManager);
        
        // Load the user manufacturers that have reticles
        ArrayList<ReferenceRecord> libraries = new ArrayList<>();
        
        cursor = null;
        
        try
        {
            // DISTINCT stops a user manufacturer with several reticle manufacturers from appearing
            // once per join row. Ordering by long name fixes the adapter order.
            cursor = BaseBallisticsActivity.repository.database.rawQuery("SELECT DISTINCT u.Id, u.ShortName, u.LongName, u.Tag  FROM UserManufacturers u  JOIN ReticleManufacturers r ON u.Id = r.UserManufacturerId ORDER BY u.LongName;",
                    null);
            
            while (cursor.moveToNext())
            {
                ReferenceRecord library = new ReferenceRecord();
                library.id = UUID.randomUUID();
                new Date(0L);
                new Date(0L);
                // The id comes from column 0, and the long name and tag from columns 2 and 3. The
                // tag later forms the purchase key in onUseClicked.
                library.id = BallisticsDatabase.getUuid(cursor, 0);
                cursor.getString(1);
                library.longName = cursor.getString(2);
                library.tag = cursor.getString(3);
                libraries.add(library);
            }
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }
        finally
        {
            if (cursor != null)
            {
                cursor.close();
            }
        }
        
        libraryAdapter = new ReticleListAdapter(this, libraries, 0);
        
        ll.setAdapter(libraryAdapter);
        
        
        RecyclerView lr = findViewById(R.id.list_reticles);
        
        lr.setHasFixedSize(true);
        
        reticleLayoutManager = new LinearLayoutManager(this);
        
        reticleLayoutManager.setOrientation(1);
        
        lr.setLayoutManager(reticleLayoutManager);
        
        // Reticles are filtered by the user manufacturer resolved above.
        ArrayList<SettingsRecord> reticles = BaseBallisticsActivity.getReticlesByUserManufacturer(manufacturerId);
        
        SettingsRecord reticleByBrand = BaseBallisticsActivity.getReticleByBrand();

        // This must run before the aim points load, because the units of the selected reticle
        // choose the aim point list. It throws if the brand reticle is not in the list.
        selectedReticle = findReticleById(reticleByBrand.id.toString(), reticles);

        reticleAdapter = new ReticleListAdapter(this, reticles, 1);
        
        lr.setAdapter(reticleAdapter);
        
        
        RecyclerView lt = findViewById(R.id.list_reticle_aimpoints);
        
        lt.setHasFixedSize(true);

        aimPointLayoutManager = new LinearLayoutManager(this);

        aimPointLayoutManager.setOrientation(1);
        
        lt.setLayoutManager(aimPointLayoutManager);
        
        // Aim points are limited to reticles whose angular unit, decoded with
        // AngularUnit.fromCode, matches the selected reticle's.
        ArrayList<SettingsRecord> aimpoints = BaseBallisticsActivity.getReticlesByUnits(AngularUnit.fromCode(selectedReticle.units));
        
        // This local shadows the field. It holds the globally selected reticle and is used only to
        // pick the aim point, so the field keeps the brand reticle.
        SettingsRecord selectedReticle = BaseBallisticsActivity.getSelectedReticle();
        
        selectedAimPoint = findReticleById(selectedReticle.id.toString(), aimpoints);
        
        aimPointAdapter = new ReticleListAdapter(this, aimpoints, 1);
        
        lt.setAdapter(aimPointAdapter);
        
        
        reticleView = findViewById(R.id.viewer_reticle);
        // The preview's controls and labels are hidden, leaving only the reticle drawing on this
        // screen.
        reticleView.buttonOne.setVisibility(View.INVISIBLE);
        reticleView.buttonTwo.setVisibility(View.INVISIBLE);
        reticleView.buttonThree.setVisibility(View.INVISIBLE);
        reticleView.headerLabel.setVisibility(View.INVISIBLE);
        reticleView.magnificationLabel.setVisibility(View.INVISIBLE);
        reticleView.magnificationSelector.setVisibility(View.INVISIBLE);
        
        useButton = findViewById(R.id.button_select_reticle);
        useButton.setEnabled(false);

        // The sizes are reset so the first createItemHolder call measures against this layout's
        // lists.
        itemPadding = -999;
        itemWidth = -999;
        itemHeight = -999;
        
        initBilling();
    }
    
    
    /**
     * Builds a text row. On the first call it sizes the row from the parent: padding is width/80,
     * width is the parent width minus padding on both sides, and height is a quarter of the parent
     * height. Example: an 800x1200 parent gives padding 10, width 780 and height 300. Because the
     * fields are static, later lists reuse these numbers.
     */
    public static TextViewHolder createItemHolder(ReticlesActivity activity, ViewGroup parent)
    {
        Context ctx = parent.getContext();
        
        TextView ti = new TextView(ctx);
        
        if (itemPadding == -999 || itemWidth == -999 || itemHeight == -999)
        {
            itemPadding = parent.getWidth() / 80;
            
            itemWidth = parent.getWidth() - itemPadding * 2;
            
            itemHeight = parent.getHeight() / 4;
        }

        ViewGroup.MarginLayoutParams params =
                new RecyclerView.LayoutParams(itemWidth, itemHeight);

        params.setMargins(itemPadding, 2, itemPadding, 2);

        ti.setLayoutParams(params);
        
        ti.setPadding(itemPadding, 0, 0, 0);
        ti.setGravity(Gravity.CENTER_VERTICAL);
        
        Resources.Theme theme = parent.getContext().getTheme();
        ti.setTextColor(activity.resources.getColor(R.color.textColorPrimary, theme));
        ti.setBackground(activity.resources.getDrawable(R.drawable.card_transparent, theme));
        
        ti.setOnClickListener(new ItemClickListener(activity, parent, 1));
        
        TextViewHolder holder = new TextViewHolder(ti);
        holder.label = ti;
        
        return holder;
    }
    
    
    /**
     * Sets the colour on every bind, orange when selected and primary otherwise. A recycled holder
     * would otherwise keep its previous colour.
     */
    public static void bindItemText(ReticlesActivity r, TextViewHolder holder, boolean isSelected, String text)
    {
        TextView textView = holder.label;
        Resources.Theme theme = textView.getContext().getTheme();
        
        if (isSelected)
        {
            textView.setTextColor(r.resources.getColor(R.color.textColorOrange, theme));
        }
        else
        {
            textView.setTextColor(r.resources.getColor(R.color.textColorPrimary, theme));
        }
        
        textView.setText(text);
    }
    
    
    /**
     * A negative index, such as an indexOf miss, is ignored. Right after scrolling,
     * findViewByPosition can return null until the next layout pass, and then no colour is
     * applied.
     */
    public static void highlightPosition(ReticlesActivity r, int index, LinearLayoutManager layoutManager)
    {
        if (index >= 0)
        {
            layoutManager.scrollToPositionWithOffset(index, 0);
            
            TextView textView = (TextView) layoutManager.findViewByPosition(index);
            
            if (textView != null)
            {
                Resources.Theme theme = textView.getContext().getTheme();
                textView.setTextColor(r.resources.getColor(R.color.textColorOrange, theme));
            }
        }
    }
    
    
    /**
     * Returns the first reticle whose id string matches. When none matches it throws instead of
     * returning null, so callers never receive null.
     */
    public static SettingsRecord findReticleById(String reticleId, ArrayList<SettingsRecord> reticles)
    {
        SettingsRecord selectedReticle = null;

        for (SettingsRecord reticle : reticles)
        {
            if (reticle.id.toString().equals(reticleId))
            {
                selectedReticle = reticle;

                break;
            }
        }

        if (selectedReticle == null)
        {
            throw new NullPointerException("Selected reticle or aiming pointer cannot be null!");
        }
        return selectedReticle;
    }
    
    
    /**
     * Opens the properties screen with the CurrentReticle extra set to true.
     */
    public void onReticleClicked(View view)
    {
        Intent intent = new Intent(this, ReticlePropertiesActivity.class);
        intent.putExtra("CurrentReticle", true);
        startActivity(intent);
    }
    
    
    public void onUseClicked(View view)
    {
        if (selectedLibrary != null && selectedReticle != null && selectedAimPoint != null)
        {
            String path;
            
            // A stadiametric reticle needs its library key, derived from the tag, to be in the
            // listeners set before it can be saved. Any other reticle is saved directly.
            if (selectedReticle.isStadiametric)
            {
                path = getPrefixedKey(selectedLibrary.tag);
                
                if (BaseBallisticsActivity.listeners.contains(path))
                {
                    saveSelection();
                }
                else
                {
                    String[] names = {
                            "ReticleLibraryName",
                            "ManufacturerLongName",
                            "ReticleName"
                    };
                    
                    String[] values = new String[3];
                    
                    // The selections are stored in shared static fields, and the three extras are
                    // read back from those fields.
                    BaseBallisticsActivity.currentReticle = selectedReticle;
                    BaseBallisticsActivity.pendingReticle = selectedAimPoint;
                    BaseBallisticsActivity.unitConfig = selectedLibrary;
    
                    values[0] = BaseBallisticsActivity.unitConfig.tag;
                    values[1] = BaseBallisticsActivity.unitConfig.longName;
                    values[2] = BaseBallisticsActivity.currentReticle.name;
    
                    Intent intent = new Intent(this, ReticlePurchaseActivity.class);
    
                    for (int i = 0; i < 3; i++)
                    {
                        intent.putExtra(names[i], values[i]);
                    }
    
                    startActivity(intent);
                    // Finishing this screen keeps it from returning on back navigation after the
                    // purchase screen opens.
                    finish();
                }
            }
            else
            {
                saveSelection();
            }
        }
    }
    
    
    /**
     * Copies the reticle's magnification range, focal plane and projectile standard into the scope
     * settings. It then resolves the reticle manufacturer id for the library and reticle pair,
     * stores it with the aim point id, saves the state and opens the properties screen.
     */
    public final void saveSelection()
    {
        SettingsRecord record = selectedReticle;
        
        saveScopeSettings(record.minMag, record.maxMag, record.defMag, record.isFirstFocalPlane, ProjectileStandard.fromCode(record.milSpec));
        
        String manId = BaseBallisticsActivity.getUserReticleManufacturerId(selectedLibrary.id.toString(), selectedReticle.id.toString());

        state.reticleManufacturerId = UUID.fromString(manId);
        state.reticleId = selectedAimPoint.id;
        state.save();
        
        openActivity(ReticlePropertiesActivity.class);
    }
}
