/*
 * Builds a dialog from the comp_dialog layout, wires two text views as the buttons, and exposes
 * setters for the title, message and button texts.
 */
package garvidor.companyapp.training.Component;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import garvidor.companyapp.training.R;

/**
 * Two-button dialog with a title and a plain message. A null cancel listener dismisses it.
 */
public class Dialog_Custom extends Dialog {

    public TextView okButton;
    public TextView cancelButton;
    public TextView messageView;
    public TextView titleView;

    public Dialog_Custom(Context context, final View.OnClickListener okOnclickListener, final View.OnClickListener cancelOnclickListener) {
        super(context);
        // Must come before setContentView, since Android rejects window features requested after
        // content is set.
        this.requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.comp_dialog);

        okButton = findViewById(R.id.btn_dialog_ok);
        cancelButton = findViewById(R.id.btn_dialog_cancel);
        messageView = findViewById(R.id.tvDialogc_desc);
        titleView = findViewById(R.id.tvDialogc_title);

        // Clears the window's default background so only the layout's own shape shows.
        this.getWindow().setBackgroundDrawableResource(R.color.transparent);
        okButton.setOnClickListener(okOnclickListener);
        cancelButton.setOnClickListener(cancelOnclickListener == null ? view -> dismiss() : cancelOnclickListener);
    }

    /**
     * Overloads Dialog.setTitle(CharSequence) but writes to the layout's title view; the window
     * title is hidden by FEATURE_NO_TITLE.
     */
    public void setTitle(String title) {
        titleView.setText(title);
    }

    public void setMessag(String message) {
        messageView.setText(message);
    }

    public void setOkText(String text) {
        okButton.setText(text);
    }

    public void setCancelText(String text) {
        cancelButton.setText(text);
    }
}
