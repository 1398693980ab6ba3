package uk.co.lanlano.task.ui.skipvalidation;

/**
 * Answers of the skip dialogs: onSkip when the user skips validation (or overrides the lock),
 * onCall with the configured contact number when the user chooses to call.
 */
public interface SkipValidationCallback {

    void onSkip();

    void onCall(String number);
}
