package dialogs;

import android.app.Dialog;
import android.content.Context;

/** A plain dialog: the cast queue, or the loading dialog shown while an ad loads. */
public class AdsDialog extends Dialog {
    public AdsDialog(Context context) {
        super(context);
    }
}
