// Stand-in for the image loader's simple target; extends Glide 3.7.0's SimpleTarget.
package com.a.a.h.b;

import com.a.a.h.a.c;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

public abstract class g<R> extends SimpleTarget<R> {

    /** Receives the loaded resource; no transition is passed. */
    public abstract void a(R resource, c<? super R> transition);

    @Override
    public void onResourceReady(R resource, GlideAnimation<? super R> animation) {
        a(resource, null);
    }
}
