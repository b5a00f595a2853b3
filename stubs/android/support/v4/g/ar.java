// Stand-in for the support library's ViewPager (support-v4): pages side by side, scrolled by the Scroller m.
package android.support.v4.g;

import android.content.Context;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Scroller;

public class ar extends ViewGroup {

    public interface PageTransformer {
        // position: 0 shown, -1 one page left, 1 one page right
        void transformPage(View page, float position);
    }

    private aa adapter;
    private int current;
    private int limit = 1;
    private PageTransformer transformer;
    // replaced by reflection (ParticleTextActivity), so only read at use
    private Scroller m;
    // position -> object from the adapter's instantiate
    private final SparseArray<Object> items = new SparseArray<>();

    // one scroll step on the main looper, re-posted until the scroller settles
    private final Runnable step = new Runnable() {
        @Override
        public void run() {
            if (m.computeScrollOffset()) {
                scrollTo(m.getCurrX(), 0);
                transform();
                postDelayed(this, 16);
            } else {
                scrollTo(current * getWidth(), 0);
                populate();
                transform();
            }
        }
    };

    public ar(Context context) {
        this(context, null);
    }

    public ar(Context context, AttributeSet attrs) {
        super(context, attrs);
        m = new Scroller(context);
    }

    public void setAdapter(aa adapter) {
        this.adapter = adapter;
        populate();
    }

    public void setOffscreenPageLimit(int limit) {
        this.limit = limit;
        populate();
    }

    public void setCurrentItem(int item) {
        a(item, false);
    }

    public void a(int item, boolean smooth) {
        current = item;
        removeCallbacks(step);
        int w = getWidth();
        if (smooth && w > 0 && adapter != null) {
            int x = getScrollX();
            m.startScroll(x, 0, item * w - x, 0);
            postDelayed(step, 16);
        } else {
            m.abortAnimation();
            scrollTo(item * w, 0);
            populate();
            transform();
        }
    }

    public void a(boolean reverseDrawingOrder, PageTransformer transformer) {
        this.transformer = transformer;
        setChildrenDrawingOrderEnabled(reverseDrawingOrder);
    }

    /** Keeps the pages within limit of the current item, drops the others. */
    private void populate() {
        if (adapter == null) {
            return;
        }
        for (int i = items.size() - 1; i >= 0; i--) {
            int p = items.keyAt(i);
            if (Math.abs(p - current) > limit) {
                adapter.a(this, p, items.valueAt(i));
                items.removeAt(i);
            }
        }
        int end = Math.min(adapter.a() - 1, current + limit);
        for (int p = Math.max(0, current - limit); p <= end; p++) {
            if (items.indexOfKey(p) < 0) {
                items.put(p, adapter.a(this, p));
            }
        }
        requestLayout();
    }

    private void transform() {
        int w = getWidth();
        for (int i = 0; transformer != null && w > 0 && i < getChildCount(); i++) {
            View child = getChildAt(i);
            transformer.transformPage(child, (float) (child.getLeft() - getScrollX()) / w);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int w = getDefaultSize(0, widthMeasureSpec);
        int h = getDefaultSize(0, heightMeasureSpec);
        setMeasuredDimension(w, h);
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).measure(MeasureSpec.makeMeasureSpec(w, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(h, MeasureSpec.EXACTLY));
        }
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int w = r - l;
        for (int i = 0; i < items.size(); i++) {
            for (int k = 0; k < getChildCount(); k++) {
                View child = getChildAt(k);
                if (adapter.a(child, items.valueAt(i))) {
                    child.layout(items.keyAt(i) * w, 0, items.keyAt(i) * w + w, b - t);
                }
            }
        }
        if (m.isFinished()) {
            scrollTo(current * w, 0);
        }
        transform();
    }

    /** Reverse order: the page furthest right is drawn first. */
    @Override
    protected int getChildDrawingOrder(int count, int i) {
        for (int k = 0; k < count; k++) {
            int rank = 0, lk = getChildAt(k).getLeft();
            for (int j = 0; j < count; j++) {
                int lj = getChildAt(j).getLeft();
                rank += lj > lk || lj == lk && j > k ? 1 : 0;
            }
            if (rank == i) {
                return k;
            }
        }
        return i;
    }
}
