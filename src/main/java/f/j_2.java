package f;

import android.content.Context;
import androidx.appcompat.app.AlertDialog;

/** AlertDialog.Builder with its parameters open as a (title d, message f, cancelable k). */
public class j_2 extends AlertDialog.Builder {
    public final Params a;

    public j_2(Context context) {
        super(context);
        a = new Params(context);
    }

    @Override
    public AlertDialog create() {
        if (a.d != null) setTitle(a.d);
        if (a.f != null) setMessage(a.f);
        setCancelable(a.k);
        return super.create();
    }

    public static final class Params {
        public final Context a;
        public CharSequence d, f;
        public boolean k = true;

        Params(Context context) {
            a = context;
        }
    }
}
