/*
 * Builds alert dialogs whose message sits in an inflated app layout and renders HTML, and which
 * can be kept from closing on an outside tap. setDefaultViewMessage inflates that message view on
 * first use, so it works without an earlier setDefaultView call. show creates the dialog, applies
 * the outside-touch choice to it, and then shows it.
 */
package teldevik.com.tap.commons.Views;

import android.content.Context;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import javax.inject.Inject;

import teldevik.com.tap.R;

/**
 * An alert builder with the app's message view, whose message may hold HTML.
 */
public class CustomAlertDialogBuilder extends AlertDialog.Builder {

    /**
     * Null until setDefaultView inflates alert_message; setCustomView replaces the dialog's view
     * without clearing it.
     */
    private TextView message;
    private boolean canceledOnTouchOutside = true;

    @Inject
    public CustomAlertDialogBuilder(Context context) {
        super(context);
    }

    public CustomAlertDialogBuilder setDefaultView() {
        message = (TextView) View.inflate(getContext(), R.layout.alert_message, null);
        setView(message);
        return this;
    }

    public CustomAlertDialogBuilder setDefaultViewMessage(String html) {
        if (message == null) {
            setDefaultView();
        }
        message.setText(Html.fromHtml(html));
        return this;
    }

    public CustomAlertDialogBuilder setCustomView(View view) {
        setView(view);
        return this;
    }

    public CustomAlertDialogBuilder setCanceledOnTouchOutside(boolean cancel) {
        canceledOnTouchOutside = cancel;
        return this;
    }

    @Override
    public AlertDialog show() {
        AlertDialog dialog = create();
        // create alone does not carry this choice, so it is set on the built dialog before it
        // shows; it stays true unless changed.
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);
        dialog.show();
        return dialog;
    }
}
