package dialogs;

import android.content.Context;

import androidx.appcompat.app.AlertDialog;

/**
 * An AlertDialog builder whose params.cancelable says whether the dialog it creates can be
 * cancelled by back or an outside tap.
 */
public class AdDialog extends AlertDialog.Builder {
    public final Params params = new Params();

    public AdDialog(Context context) {
        super(context);
    }

    @Override
    public AdDialog setCancelable(boolean cancelable) {
        params.cancelable = cancelable;
        return this;
    }

    @Override
    public AlertDialog create() {
        AlertDialog dialog = super.create();
        dialog.setCancelable(params.cancelable);
        return dialog;
    }

    public static final class Params {
        public boolean cancelable = true;
    }
}
