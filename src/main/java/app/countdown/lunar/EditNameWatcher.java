/*
 * Copies the field's whole text into the add-event activity's public title field after every edit,
 * so title tracks the field and becomes an empty string when the field is cleared.
 */
package app.countdown.lunar;

import android.text.Editable;

import com.raldator.countdown.ui.AddCountdownEventActivity;

import common.app.base.text.SimpleTextWatcher;

/**
 * Keeps the add screen's title equal to the typed name.
 */
public class EditNameWatcher extends SimpleTextWatcher {
    private final AddCountdownEventActivity activity;

    public EditNameWatcher(AddCountdownEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.title = s.toString();
    }
}
