// Stand-in for the support library's PagerAdapter (support-v4), as the pager ar uses it.
package android.support.v4.g;

import android.view.View;
import android.view.ViewGroup;

public abstract class aa {

    /** Page count. */
    public abstract int a();

    /** Whether the view is the page of the object returned by instantiate. */
    public abstract boolean a(View view, Object object);

    /** Instantiates the page at position; adds its view to the container. */
    public abstract Object a(ViewGroup container, int position);

    /** Destroys the page at position; removes its view from the container. */
    public abstract void a(ViewGroup container, int position, Object object);
}
