/*
 * The caller sets the fields before the fragment is shown, and onCreateDialog reads them once to
 * build an AlertDialog. The OK button passes this same fragment back, so the listener can read
 * resultCode and inputField.
 */
package dialogs;

import android.app.AlertDialog;
import android.app.Dialog;
import android.os.Bundle;
import android.widget.EditText;

import androidx.fragment.app.DialogFragment;

/**
 * The app's message dialog, made by BaseBallisticsActivity.createDialogConfig: a title, a message
 * and, when showPositiveButton is set, a text field prefilled with positiveButtonLabel. OK hands the
 * dialog, with its resultCode, to the activity's onDialogResult; a cancelable dialog also has Cancel,
 * which only closes it.
 */
public class ActivityResult extends DialogFragment {
    public boolean cancelable;
    public String message;
    public String title;
    public int resultCode;
    public boolean showPositiveButton;
    public String positiveButtonLabel;
    public EditText inputField;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        // This one flag controls both dismissal by back or an outside touch and whether a Cancel
        // button exists.
        setCancelable(cancelable);
        AlertDialog.Builder builder = new AlertDialog.Builder(requireActivity())
                .setTitle(title)
                .setMessage(message)
                .setPositiveButton(android.R.string.ok, (dialog, which) -> {
                    // If the host activity is not a DialogResultListener, or is already gone, OK
                    // just closes the dialog.
                    if (getActivity() instanceof DialogResultListener) {
                        ((DialogResultListener) getActivity()).onDialogResult(this);
                    }
                });
        if (cancelable) {
            builder.setNegativeButton(android.R.string.cancel, null);
        }
        if (showPositiveButton) {
            // Without showPositiveButton no field is created and inputField stays null, which
            // onDialogResult handlers must allow for. OK appears in both cases.
            inputField = new EditText(requireActivity());
            inputField.setSingleLine(true);
            inputField.setText(positiveButtonLabel);
            builder.setView(inputField);
        }
        return builder.create();
    }
}
