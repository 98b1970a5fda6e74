/*
 * Collects int extras in a Bundle through chained put calls, where a repeated key overwrites the
 * earlier value. startActivity then copies them into an explicit Intent for the given class and
 * starts it from context.
 */
package common.app.base.util;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

/**
 * Collects extras, then starts an activity with them.
 */
public class IntentBuilder {
    private final Bundle extras = new Bundle();

    public static IntentBuilder create() {
        return new IntentBuilder();
    }

    public IntentBuilder put(String key, int value) {
        extras.putInt(key, value);
        return this;
    }

    public void startActivity(Context context, Class<?> activityClass) {
        Intent intent = new Intent(context, activityClass);
        intent.putExtras(extras);
        context.startActivity(intent);
    }
}
