// Stand-in for the image loader facade the app calls (Glide's entry point); hands on to Glide 3.7.0.
package com.a.a;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.widget.ImageView;

import com.a.a.d.b.b_2;
import com.a.a.h.b.g;
import com.bumptech.glide.DrawableTypeRequest;
import com.bumptech.glide.GenericRequestBuilder;
import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;

public class g_2 {
    private final Context context;

    private g_2(Context context) {
        this.context = context;
    }

    public static Manager a(Activity activity) {
        return new Manager(Glide.with(activity));
    }

    public static g_2 a(Context context) {
        return new g_2(context);
    }

    /** Clears the memory cache (main thread). */
    public void h() {
        Glide.get(context).clearMemory();
    }

    public static class Manager {
        private final RequestManager manager;

        Manager(RequestManager manager) {
            this.manager = manager;
        }

        public Request<GlideDrawable> a(Integer resourceId) {
            return new Request<>(manager.load(resourceId));
        }

        public Request<GlideDrawable> a(String path) {
            return new Request<>(manager.load(path));
        }

        public Request<GlideDrawable> a(Uri uri) {
            return new Request<>(manager.load(uri));
        }
    }

    /** A load request; R is what it delivers (a drawable, or a Bitmap after h()). */
    public static class Request<R> {
        private final GenericRequestBuilder<?, ?, ?, R> request;

        Request(GenericRequestBuilder<?, ?, ?, R> request) {
            this.request = request;
        }

        /** As bitmap; called right after the model. */
        public Request<Bitmap> h() {
            return new Request<>(((DrawableTypeRequest<?>) request).asBitmap());
        }

        public Request<R> a(boolean skipMemoryCache) {
            request.skipMemoryCache(skipMemoryCache);
            return this;
        }

        public Request<R> a(int width, int height) {
            request.override(width, height);
            return this;
        }

        public Request<R> b(int placeholderId) {
            request.placeholder(placeholderId);
            return this;
        }

        public Request<R> a(int errorId) {
            request.error(errorId);
            return this;
        }

        public Request<R> a(b_2 strategy) {
            request.diskCacheStrategy(strategy.strategy);
            return this;
        }

        public void a(ImageView view) {
            request.into(view);
        }

        public void a(g<R> target) {
            request.into(target);
        }
    }
}
