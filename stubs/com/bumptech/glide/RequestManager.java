// Stand-in for Glide's RequestManager: starts a RequestBuilder for a model.
package com.bumptech.glide;

import android.graphics.Bitmap;
import android.content.Context;

public class RequestManager {
    /** The options that decode as a Bitmap. */
    public static final Object m = Bitmap.class;
    public final Context context;
    public final Glide glide = null;

    RequestManager(Context context) {
        this.context = context;
    }

    /** An animated request; this stand-in shows the first frame. */
    public RequestBuilder asGif() {
        return new RequestBuilder(context, null);
    }

    public RequestBuilder load(Object model) {
        return new RequestBuilder(context, model);
    }
}
