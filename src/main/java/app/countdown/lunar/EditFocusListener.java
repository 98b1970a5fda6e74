/*
 * Connects a field's focus changes to the add-event activity, calling its hideKeyboard only when
 * focus is lost and doing nothing when focus is gained.
 */
package app.countdown.lunar;

import android.view.View;

import com.raldator.countdown.ui.AddCountdownEventActivity;

/**
 * Hides the keyboard when the name field loses focus.
 */
public class EditFocusListener implements View.OnFocusChangeListener {
    private final AddCountdownEventActivity activity;

    public EditFocusListener(AddCountdownEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFocusChange(View v, boolean hasFocus) {
        if (!hasFocus) {
            activity.hideKeyboard();
        }
    }
}
