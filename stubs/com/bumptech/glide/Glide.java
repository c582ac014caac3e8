// Stand-in for Glide: with(...) gives a RequestManager that decodes a file, content Uri, http URL or resource into an ImageView.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;
import android.view.View;

public final class Glide {
    private Glide() {}

    /** Glide.get(context). */
    public static Glide c(Context context) {
        return new Glide();
    }

    /** The request manager of an activity. */
    public RequestManager c(Activity activity) {
        return new RequestManager(activity);
    }

    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }

    public static RequestManager with(Activity activity) {
        return new RequestManager(activity);
    }

    public static RequestManager with(View view) {
        return new RequestManager(view.getContext());
    }
}
