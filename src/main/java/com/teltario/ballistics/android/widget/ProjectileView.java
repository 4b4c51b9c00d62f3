/*
 * Compound view that inflates the projectile layout and shows a projectile's name, mass with
 * units, muzzle velocity with units, BC value, drag model and calculation method as preformatted
 * strings. The constructor finds each child once. The setters later write into those children, and
 * each one skips a null value or a child that was not found.
 */
package com.teltario.ballistics.android.widget;

import app.ballistics.widget.BaseLayoutView;

import com.teltario.ballistics.android.R;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

public class ProjectileView extends BaseLayoutView {

    public TextView projectileNameView;
    public TextView projectileWeightView;
    public TextView projectileWeightUnitsView;
    public TextView muzzleVelocityView;
    public TextView muzzleVelocityUnitsView;
    public TextView projectileBCView;
    public TextView dragModelView;
    public TextView calculationMethodView;

    public ProjectileView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // An inflation error is ignored; the lookups then return null, and every setter does
        // nothing.
        try { inflate(getContext(), getLayoutXmlId(), this); }
        catch (Exception ignored) { /* Suppress Error */ }

        // findViewById returns null for a missing id instead of throwing, so this catch covers
        // only unexpected failures.
        try {
            projectileNameView = findViewById(R.id.projectile_name);
            projectileWeightView = findViewById(R.id.projectile_mass);
            projectileWeightUnitsView = findViewById(R.id.projectile_mass_units);
            muzzleVelocityView = findViewById(R.id.projectile_muzzle_velocity);
            muzzleVelocityUnitsView = findViewById(R.id.projectile_muzzle_velocity_units);
            projectileBCView = findViewById(R.id.projectile_bc);
            dragModelView = findViewById(R.id.projectile_drag_model);
            calculationMethodView = findViewById(R.id.ballistic_calculation_method);
        }
        catch (Exception exception) { exception.printStackTrace(); }
    }

    /**
     * The constructor calls this, so a subclass override must not rely on that subclass's own
     * fields.
     */
    public int getLayoutXmlId(){ return R.layout.projectile_layout; }

    /**
     * Each setter keeps the previous text when passed null.
     */
    public void setCalculationMethod(String calculationMethod) {
        if (calculationMethod != null && calculationMethodView != null) calculationMethodView.setText(calculationMethod);
    }

    public void setDragModel(String dragModel) {
        if (dragModel != null && dragModelView != null) dragModelView.setText(dragModel);
    }

    public void setMuzzleVelocity(String muzzleVelocity){
        if (muzzleVelocity != null && muzzleVelocityView != null) muzzleVelocityView.setText(muzzleVelocity);
    }

    public void setMuzzleVelocityUnits(String muzzleVelocityUnits){
        if (muzzleVelocityUnits != null && muzzleVelocityUnitsView != null) muzzleVelocityUnitsView.setText(muzzleVelocityUnits);
    }

    public void setProjectileBC(String projectileBC){
        if (projectileBC != null && projectileBCView != null) projectileBCView.setText(projectileBC);
    }

    public void setProjectileName(String projectileName){ if (projectileName != null && projectileNameView != null) projectileNameView.setText(projectileName); }

    public void setProjectileWeight(String projectileWeight) { if (projectileWeight != null && projectileWeightView != null) projectileWeightView.setText(projectileWeight); }

    public void setProjectileWeightUnits(String projectileWeightUnits) {
        if (projectileWeightUnits != null && projectileWeightUnitsView != null) projectileWeightUnitsView.setText(projectileWeightUnits);
    }
}
