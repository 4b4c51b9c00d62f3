/*
 * Receives the dialog itself, so resultCode and any entered text can be read.
 */
package dialogs;

/**
 * An activity that shows ActivityResult dialogs: told which dialog was confirmed.
 */
public interface DialogResultListener {
    void onDialogResult(ActivityResult result);
}
