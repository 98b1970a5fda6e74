package app.countdown.lunar;

import android.text.Editable;
import android.text.TextWatcher;

import com.raldator.countdown.ui.AddCountdownEventActivity;

/**
 * Keeps the add screen's title equal to the typed name.
 */
public class EditNameWatcher implements TextWatcher {
    private final AddCountdownEventActivity activity;

    public EditNameWatcher(AddCountdownEventActivity activity) {
        this.activity = activity;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
    }

    @Override
    public void afterTextChanged(Editable s) {
        activity.title = s.toString();
    }
}
