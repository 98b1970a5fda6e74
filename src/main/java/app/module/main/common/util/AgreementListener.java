/*
 * Callback pair the agreement dialog calls, one method per button.
 */
package app.module.main.common.util;

/**
 * The user's answer to the agreement dialog.
 */
public interface AgreementListener {
    void onAgree();

    void onDisagree();
}
