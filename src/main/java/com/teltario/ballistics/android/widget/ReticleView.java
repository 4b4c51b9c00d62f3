/*
 * Shows a reticle on a viewing surface, framed by title, header and magnification labels, three
 * navigation buttons and a magnification selector. Selector changes come in through
 * onValueChanged, which saves the magnification into the stored configuration once a click
 * listener is set and then applies it to the surface and the label. loadReticle parses a settings
 * record into reticle data and sets the surface's magnification bounds. updateReticleOffsets turns
 * elevation and windage corrections into reticle-unit offsets on the aiming overlay.
 * setMagnification sets the selector quietly and applies the selector's value to the surface.
 */
package com.teltario.ballistics.android.widget;

import ballistics.AngularUnit;
import ballistics.ProjectileStandard;

import app.ballistics.SettingsRecord;
import app.ballistics.TrajectoryConfiguration;
import app.ballistics.ui.BaseBallisticsActivity;

import app.ballistics.widget.NavigationClickListener;
import app.ballistics.widget.ReticleClickListener;
import app.ballistics.widget.ReticleDrawListener;

import app.selector.ValueChangeListener;

import app.reticle.surface.ReticleData;
import app.reticle.surface.ReticleSurfaceView;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.teltario.ballistics.android.R;
import com.teltario.ballistics.android.widget.looper.LoopingNumberSelectorView;
import com.teltario.ballistics.android.widget.virtualreticle.ReticleViewingSurface;

import java.text.DecimalFormat;

import util.StringUtils;

public class ReticleView extends ConstraintLayout implements ValueChangeListener {


    /**
     * One decimal place, so 4 is shown as "4.0x" and 10 as "10.0x".
     */
    public static final DecimalFormat MAGNIFICATION_FORMAT = new DecimalFormat("0.0");

    public final TextView headerLabel;
    public final TextView titleLabel;
    public final TextView magnificationLabel;
    public final Button buttonOne;
    public final Button buttonTwo;
    public final Button buttonThree;
    public final ReticleViewingSurface viewingSurface;
    public final LoopingNumberSelectorView magnificationSelector;
    public ReticleClickListener clickListener;
    public String profileName;

    public ReticleView(Context context, AttributeSet attrs) {
        super(context, attrs);

        // getLayoutXmlId is called from the constructor, so an override runs before the subclass's
        // own fields are set.
        inflate(getContext(), getLayoutXmlId(), this);

        titleLabel = findViewById(R.id.reticleTitleText);
        headerLabel = findViewById(R.id.reticleLabelText);
        magnificationLabel = findViewById(R.id.reticleMagnificationText);

        buttonOne = findViewById(R.id.reticleButtonTwo);
        buttonTwo = findViewById(R.id.reticleButtonOne);
        buttonThree = findViewById(R.id.reticleButtonThree);
        viewingSurface = findViewById(R.id.reticleViewingSurface);

        magnificationSelector = findViewById(R.id.reticlePropertiesMagnificationViureticlePropertiesMagnificationViewSelectorew);
        magnificationSelector.addListener(this);

        buttonOne.setOnClickListener(new NavigationClickListener(this, 0));
        buttonTwo.setOnClickListener(new NavigationClickListener(this, 1));
        buttonThree.setOnClickListener(new NavigationClickListener(this, 2));
    }

    private void setMagnificationOnReticleAndLabel(double magnification) {
        viewingSurface.setMagnification(magnification);
        // The label reads the magnification back from the surface, so it shows the value the
        // surface kept rather than the one requested.
        setMagnificationOnXLabel(viewingSurface.getMagnification());
    }

    private void setMagnificationOnXLabel(double magnification) {
        String magnificationText = StringUtils.concat(MAGNIFICATION_FORMAT.format(magnification), "x");
        magnificationLabel.setText(magnificationText);
    }

    @Override
    public final void onValueChanged(LoopingNumberSelectorView looper, double value) {
        // Without a click listener the change only affects the display and is not saved to the
        // configuration.
        if (clickListener != null) {
            TrajectoryConfiguration configuration = BaseBallisticsActivity.repository.store;
            configuration.scopeMagnification = value;
            configuration.save();
        }
        setMagnificationOnReticleAndLabel(value);
    }

    /**
     * Overridable layout id; a replacement layout must contain the same view ids that the
     * constructor looks up.
     */
    public int getLayoutXmlId() {
        return R.layout.reticle_view;
    }

    public final void updateReticleOffsets(
        double yAngle, double xAngle,
        AngularUnit yUnit, AngularUnit xUnit,
        ProjectileStandard yPS, ProjectileStandard xPS
    ) {
        ReticleViewingSurface surface = viewingSurface;
        // Offsets are applied only when magnification is enabled and the aiming overlay has
        // reticle data and has already been drawn; otherwise the call does nothing.
        if (surface.magnificationEnabled && surface.aimingView.getReticleData() != null) {
            ReticleSurfaceView overlay = surface.aimingView;
            if (overlay.drawn) {
                AngularUnit reticleUnit = overlay.getReticleData().units;
                // Offsets point opposite to the correction, converted into the reticle's unit
                double yOffset = yAngle < 0.0 ? Math.abs(yAngle) : -yAngle;
                double xOffset = xAngle < 0.0 ? Math.abs(xAngle) : -xAngle;
                // Both ternary branches above negate, so a yAngle of 2 gives -2 and -1.5 gives
                // 1.5; conversion goes from the caller's projectile standard to the default one.
                ProjectileStandard standard = ProjectileStandard.Default;
                surface.offsetY = ballistics.Angles.convert(yUnit, reticleUnit, yOffset, yPS, standard);
                surface.offsetX = ballistics.Angles.convert(xUnit, reticleUnit, xOffset, xPS, standard);
                surface.updateReticleOffset();
            }
        }
    }

    public final void loadReticle(SettingsRecord record, double minMagnification, double maxMagnification, double baseMagnification, boolean fixedAimpoint, boolean magnify) {
        ReticleData data = ReticleData.parse(record.configuration);
        // With profile "A" and record "B" the title reads "A - B"; the title changes even when the
        // parsed data is invalid.
        if (profileName != null)
            titleLabel.setText(profileName + " - " + record.name);
        else
            titleLabel.setText(record.name);

        ReticleViewingSurface surface = viewingSurface;
        // Invalid reticle data leaves the current reticle in place
        if (!data.invalid) {
            // Clearing the aiming overlay's data makes updateReticleOffsets skip until the overlay
            // gets reticle data again.
            surface.aimingView.setReticleData(null);
            surface.reticle.setReticleData(data);
            // postInvalidate schedules a redraw of each layer rather than drawing at once.
            surface.reticle.postInvalidate();
            surface.aimingView.postInvalidate();
            surface.minMagnification = minMagnification;
            surface.maxMagnification = maxMagnification;
            surface.zoomRatio = baseMagnification;
            surface.fixedScale = fixedAimpoint;
            surface.magnificationEnabled = magnify;
        }
    }

    public void setAimPoint(SettingsRecord record) {
        // The parsed data goes to the surface whether or not it is marked invalid.
        ReticleData data = ReticleData.parse(record.configuration);
        viewingSurface.setAimingPointer(data);
    }

    public void setClickListener(ReticleClickListener clickListener) {
        this.clickListener = clickListener;
    }

    public void setDrawingListener(ReticleDrawListener drawingListener) {
        viewingSurface.setReticleViewDrawingListener(drawingListener);
    }

    public void setMagnification(double magnification) {
        // The value is read back from the selector after it is set, so any adjustment the selector
        // makes is what reaches the surface and the label.
        magnificationSelector.setValueQuietly(magnification);
        setMagnificationOnReticleAndLabel(magnificationSelector.getValue());
    }

    public void setProfileName(String profileName) {
        this.profileName = profileName;
    }
}
