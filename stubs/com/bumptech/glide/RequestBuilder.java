// Stand-in for Glide's RequestBuilder: decodes its model into the target ImageView (http off the main thread).
package com.bumptech.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;

import java.io.File;
import java.io.InputStream;
import java.net.URL;

public class RequestBuilder {
    private final Context context;
    private final Object model;

    RequestBuilder(Context context, Object model) {
        this.context = context;
        this.model = model;
    }

    public RequestBuilder(Glide glide, RequestManager requestManager, Class<?> resourceClass, Context context) {
        this(context, null);
    }

    public RequestBuilder apply(Object options) {
        return this;
    }

    public RequestBuilder load(Object model) {
        return new RequestBuilder(context, model);
    }

    /** into(target): decodes the model (a file path) and hands the Bitmap to the target. */
    public a6.a_2 v(a6.a_2 target, RequestBuilder request) {
        Bitmap bitmap = BitmapFactory.decodeFile(String.valueOf(model));
        if (bitmap != null) target.a(bitmap);
        return target;
    }

    /**
     * This option and the options that follow are ignored, so no cache, crop or placeholder is
     * applied, unlike Glide.
     */
    public RequestBuilder skipMemoryCache(boolean skip) {
        return this;
    }

    public RequestBuilder diskCacheStrategy(com.bumptech.glide.load.engine.DiskCacheStrategy strategy) {
        return this;
    }

    public RequestBuilder centerCrop() {
        return this;
    }

    public RequestBuilder placeholder(int resId) {
        return this;
    }

    public ImageView into(ImageView view) {
        if (model instanceof Integer) {
            view.setImageResource((Integer) model);
            return view;
        }
        String s = model instanceof File ? Uri.fromFile((File) model).toString() : String.valueOf(model);
        // Each http load starts its own thread and nothing cancels it, so a reused view can
        // receive an older image, whereas Glide clears the view's previous request.
        if (s.startsWith("http://") || s.startsWith("https://")) {
            Handler main = new Handler(Looper.getMainLooper());
            new Thread(() -> {
                Bitmap b = null;
                try (InputStream in = new URL(s).openStream()) {
                    b = BitmapFactory.decodeStream(in);
                } catch (Exception ignored) {
                }
                final Bitmap bitmap = b;
                if (bitmap != null) main.post(() -> view.setImageBitmap(bitmap));
            }).start();
            return view;
        }
        Bitmap bitmap = null;
        try {
            if (s.startsWith("content:") || s.startsWith("android.resource:") || s.startsWith("file:")) {
                try (InputStream in = context.getContentResolver().openInputStream(Uri.parse(s))) {
                    bitmap = BitmapFactory.decodeStream(in);
                }
            } else {
                bitmap = BitmapFactory.decodeFile(s);
            }
        } catch (Exception ignored) {
        }
        if (bitmap != null) view.setImageBitmap(bitmap);
        return view;
    }
}
