// Stand-in for Vungle's image step (obfuscated e1_2): a shows the decoded bitmap in the view.
package com.vungle.ads;

import android.graphics.Bitmap;
import android.widget.ImageView;

public final class e1_2 {
    public static void a(ImageView view, Bitmap bitmap) {
        view.setImageBitmap(bitmap);
    }
}
