package com.teltario.ballistics.android.activity;

import com.teltario.ballistics.android.R;

import ballistics.ProjectileType;
import ballistics.TrajectoryModel;

import app.ballistics.ui.BallisticActivity;
import app.ballistics.ui.CalculationMethodListener;

import android.content.Context;
import android.graphics.Typeface;
import android.os.Bundle;
import android.widget.RadioButton;

import java.security.InvalidParameterException;

import androidx.core.content.ContextCompat;

/*
 * Calculation method screen.
 */
public class CalculationMethodActivity extends BallisticActivity {

	public static final int DEFAULT_METHOD = 0; 
	
	// Screen widgets   
	public RadioButton pointMassRadio;
	public RadioButton pejsaRadio;
	public RadioButton siacciRadio;
	
	// Pejsa curve options
	public RadioButton defaultCurveRadio;
	public RadioButton m2CurveRadio;
	public RadioButton airgunCurveRadio;

	@Override
	public final String getScreenTitle() {
	    return "BallisticsMethod";
	}
	
	@Override
	public final String getScreenSubtitle() {
	    return getString(R.string.ballistics_method_screen_subtitle);
	}
	
    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // Base initialisation
        super.onCreate(savedInstanceState);

		// Add custom layout to the screen frame
        setContentView(R.layout.activity_calculation_method);
        
		// Title bar caption
		setTitleText(R.string.ballistics_method_screen_subtitle);

		// Action bar image icon
		setIcon(R.drawable.ic_earth);

		// Fetch calculation method radio buttons
		pointMassRadio = (RadioButton) findViewById(R.id.point_mass_method_radioButton);
		siacciRadio = (RadioButton) findViewById(R.id.siacci_radioButton);
		pejsaRadio = (RadioButton) findViewById(R.id.pejsa_radioButton);
		
		// Fetch Pejsa curve options buttons
		defaultCurveRadio = (RadioButton) findViewById(R.id.default_method_radioButton);
		m2CurveRadio = (RadioButton) findViewById(R.id.m2_method_radioButton);
		airgunCurveRadio = (RadioButton) findViewById(R.id.airgun_method_radioButton);
		
		// Initialise widget statues based on stored values
		resetCurveOptions();

		// An unrecognised method code falls to default and leaves no method radio checked.
		switch (TrajectoryModel.fromCode(state.calculationMethodId)) {
			case PointMass: setRadioChecked(pointMassRadio, true);
				break;
				
			case Siacci: setRadioChecked(siacciRadio, true);
				break;
			
			case Pejsa: 
				setRadioChecked(pejsaRadio, true);
				// Default pejsa profile based on user preference
			    enableCurveOptions();
				break;

			default:
				break;
		}
		
		// Set up listeners for the radio buttons
		addMethodListener(pointMassRadio);
		addMethodListener(siacciRadio);
		addMethodListener(pejsaRadio);
    }
	
	/*
	 Add a change listener to a calculation method radio button
	 */
	public final void addMethodListener(RadioButton radioButton) {
		// Only the three method buttons are accepted; any other button throws
		// InvalidParameterException.
		if (!radioButton.equals(pointMassRadio) && !radioButton.equals(siacciRadio) && !radioButton.equals(pejsaRadio)) {
			throw new InvalidParameterException("Parameter [radioButton] is not a calculation method radio button!");
		}
		
		radioButton.setOnCheckedChangeListener(new CalculationMethodListener(this, 0));
	}
	
	/*
	 Sets up listeners for the Pejsa reference curve radio buttons
	 */
	public final void addCurveListener(RadioButton radioButton) {
		// The same rule holds for the three curve buttons.
		if (!radioButton.equals(defaultCurveRadio) && !radioButton.equals(m2CurveRadio) && !radioButton.equals(airgunCurveRadio)) {
			throw new InvalidParameterException("Parameter [radioButton] is not a Pejsa reference curve radio button!");
		}
		
		radioButton.setOnCheckedChangeListener(new CalculationMethodListener(this, 1));
	}
		
	/*
	 Set the text style of a radio button
	 */
	public static void updateRadioStyle(RadioButton radioButton, boolean isChecked) {
		final Context context = radioButton.getContext();

		// Component colours
		final int primaryColour = ContextCompat.getColor(context, R.color.theme_text_color);
		final int secondaryColour = ContextCompat.getColor(context, R.color.theme_text_grey_medium_profile);

		// Checked: bold in the theme text colour; unchecked: normal weight in medium grey.
		radioButton.setTypeface(null, isChecked ? Typeface.BOLD : Typeface.NORMAL);
		radioButton.setTextColor(isChecked ? primaryColour : secondaryColour);
	}
	
	
	/*
	 * Activate a radio button and set the UI style
	 */
	public static void setRadioChecked(RadioButton radioButton, boolean isChecked) {
		// setChecked fires any listener attached at this moment, so callers detach listeners first
		// when the change is not a user choice.
		radioButton.setChecked(isChecked);
		
		// Update the style as well
		updateRadioStyle(radioButton, isChecked);
	}
	

	/*
	 * Removes (true) or adds (false) listeners on the Pejsa reference curve options
	 */
	public final void setCurveListenersEnabled(boolean isEnabled) {
		// Called with true before curve buttons are set in code and with false afterwards, so
		// those changes never reach a listener.
		if (isEnabled) {
			defaultCurveRadio.setOnCheckedChangeListener(null);
			m2CurveRadio.setOnCheckedChangeListener(null);
			airgunCurveRadio.setOnCheckedChangeListener(null);
		} else {
			addCurveListener(defaultCurveRadio);
			addCurveListener(m2CurveRadio);
			addCurveListener(airgunCurveRadio);
		}
	}
	
	
	
	
	/*
	 Reset the Pejsa reference curve options
	 */
	public final void resetCurveOptions() {
		// Curve radio buttons
		setRadioChecked(defaultCurveRadio, false);
		setRadioChecked(m2CurveRadio, false);
		setRadioChecked(airgunCurveRadio, false);

		// Set to not clickable by default!
		defaultCurveRadio.setClickable(false);
		m2CurveRadio.setClickable(false);
		airgunCurveRadio.setClickable(false);

		// Disable radio button listeners
		setCurveListenersEnabled(true);
	}
	
	
	/*
	 	Sets up pejsa reference curve zone selection
	 */
	public final void enableCurveOptions() {
	      
		defaultCurveRadio.setClickable(true);
		m2CurveRadio.setClickable(true);
		airgunCurveRadio.setClickable(true);
		
		// Toggle each curve option
		defaultCurveRadio.toggle();
		m2CurveRadio.toggle();
		airgunCurveRadio.toggle();

		int zoneId = state.pejsaZonesTypeId;

		// Stored Pejsa profile
		ProjectileType profileType = (ProjectileType) ProjectileType.codeMap().get(zoneId);

		// Switch to airgun options if required
		if (state.airgunMode) {
			// Turn off centrefire options
			defaultCurveRadio.setClickable(false);
			m2CurveRadio.setClickable(false);

			// Airgun curve is the only option
			airgunCurveRadio.setClickable(true);

			// Switch to represent airgun method
			profileType = ProjectileType.Airgun;

		} else {
			airgunCurveRadio.setClickable(false);
		}

		// Select the curve of the profile
		switch (profileType) {
		case Default: setRadioChecked(defaultCurveRadio, true);
			break;

		case M2: setRadioChecked(m2CurveRadio, true);
			break;

		case Airgun: setRadioChecked(airgunCurveRadio, true);
			break;

		default:
			break;
		}

		// Listeners go on last, so the selection made above is not reported as a change.
		setCurveListenersEnabled(false);
	}
}
