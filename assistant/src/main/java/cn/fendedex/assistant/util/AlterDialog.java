/*
 * Collects a title, a message, two button texts and two listeners. Then show() builds the dialog,
 * adds the buttons whose text is set, shows it, and after that hooks the listeners onto the button
 * views.
 */
package cn.fendedex.assistant.util;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.view.View;

/**
 * A question with up to two answers, built in steps; the listener of an answer gets the button.
 */
public class AlterDialog {

    public interface OptionClickListener {
        void onClick(View view);
    }

    private final AlertDialog.Builder builder;
    /**
     * These are string resource ids; 0, the default, leaves that button out.
     */
    private int negativeText;
    private int positiveText;
    /**
     * A listener set without its button text is kept but never runs, as no button view exists to
     * bind it to.
     */
    private OptionClickListener negativeListener;
    private OptionClickListener positiveListener;

    public AlterDialog(Context context) {
        builder = new AlertDialog.Builder(context);
    }

    public AlterDialog setTitle(int title) {
        builder.setTitle(title);
        return this;
    }

    public AlterDialog setMessage(int message) {
        builder.setMessage(message);
        return this;
    }

    public AlterDialog setNegativeButton(int text) {
        negativeText = text;
        return this;
    }

    public AlterDialog setPositiveButton(int text) {
        positiveText = text;
        return this;
    }

    public AlterDialog setNegativeListener(OptionClickListener listener) {
        negativeListener = listener;
        return this;
    }

    public AlterDialog setPositiveListener(OptionClickListener listener) {
        positiveListener = listener;
        return this;
    }

    public void show() {
        // Each call builds a fresh dialog from the same builder.
        final AlertDialog dialog = builder.create();
        if (negativeText != 0) {
            // The listener here is null; the click handling is put on the button view after show.
            dialog.setButton(DialogInterface.BUTTON_NEGATIVE, dialog.getContext().getString(negativeText),
                    (DialogInterface.OnClickListener) null);
        }
        if (positiveText != 0) {
            dialog.setButton(DialogInterface.BUTTON_POSITIVE, dialog.getContext().getString(positiveText),
                    (DialogInterface.OnClickListener) null);
        }
        dialog.show();
        // Done after show because getButton returns null before the dialog is shown, and bind then
        // skips that button.
        bind(dialog, DialogInterface.BUTTON_NEGATIVE, negativeListener);
        bind(dialog, DialogInterface.BUTTON_POSITIVE, positiveListener);
    }

    /** the answer closes the question, then its listener runs */
    private static void bind(final AlertDialog dialog, int which, final OptionClickListener listener) {
        View button = dialog.getButton(which);
        if (button == null) {
            return;
        }
        // Setting the view's own click listener replaces the dialog's handler, so this one must
        // dismiss the dialog itself before calling the listener.
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
                if (listener != null) {
                    listener.onClick(view);
                }
            }
        });
    }
}
