/*
 * Hears which button of a two-button dialog the user clicked, positive or negative.
 */
package teldevik.com.tap.commons;

public interface ConfirmAlertCallback {
    void onPositiveButtonClicked();

    void onNegativeButtonClicked();
}
