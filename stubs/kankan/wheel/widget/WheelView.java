// Stand-in for the kankan wheel widget library (not served by any registry here): called members only.
package kankan.wheel.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.animation.Interpolator;
import android.widget.LinearLayout;
import android.widget.Scroller;
import kankan.wheel.widget.adapters.NumericWheelAdapter;

/** Vertical list of the items around the current one (current-2..current+2), current one highlighted. */
public class WheelView extends LinearLayout {
    /**
     * Fixed at two items each side, five rows in all, whereas the library's wheel lets
     * setVisibleItems change this count.
     */
    private static final int AROUND = 2;
    private NumericWheelAdapter adapter;
    private int current;
    private Scroller scroller;
    private VelocityTracker tracker;
    private float lastY;
    private int flingY;
    private final Runnable flinger = new Runnable() {
        @Override
        public void run() {
            if (!scroller.computeScrollOffset()) {
                return;
            }
            int h = itemHeight();
            int steps = (scroller.getCurrY() - flingY) / h;
            flingY += steps * h;
            if (steps != 0 && !move(steps)) {
                scroller.forceFinished(true);
            }
            if (!scroller.isFinished()) {
                postDelayed(this, 16);
            }
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        scroller = new Scroller(context);
    }

    public void setInterpolator(Interpolator interpolator) {
        scroller.forceFinished(true);
        scroller = new Scroller(getContext(), interpolator);
    }

    /**
     * Takes NumericWheelAdapter directly, whereas the library's wheel accepts any
     * WheelViewAdapter.
     */
    public void setViewAdapter(NumericWheelAdapter adapter) {
        this.adapter = adapter;
        current = Math.max(0, Math.min(current, count() - 1));
        rebuild();
    }

    public int getCurrentItem() {
        return current;
    }

    public void setCurrentItem(int index) {
        if (index >= 0 && index < count()) {
            current = index;
            rebuild();
        }
    }

    private int count() {
        return adapter == null ? 0 : adapter.getItemsCount();
    }

    /**
     * Jumps by whole items and rebuilds the children, so the wheel snaps instead of scrolling by
     * pixels as the library's wheel does, and it stops at both ends where the library's wheel can
     * be made cyclic.
     */
    private boolean move(int steps) {
        int target = Math.max(0, Math.min(count() - 1, current + steps));
        if (target == current) {
            return false;
        }
        setCurrentItem(target);
        return true;
    }

    private void rebuild() {
        removeAllViews();
        int last = Math.min(count() - 1, current + AROUND);
        for (int i = Math.max(0, current - AROUND); i <= last; i++) {
            View v = adapter.getItem(i, this);
            if (i == current) {
                v.setBackgroundColor(0xFFDDEEFF);
            } else {
                v.setAlpha(0.4f);
            }
            addView(v);
        }
    }

    private int itemHeight() {
        View v = getChildAt(current - Math.max(0, current - AROUND));
        int h = v == null ? 0 : v.getHeight();
        return h > 0 ? h : Math.max(1, (int) (40 * getResources().getDisplayMetrics().density));
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return isEnabled();
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        if (!isEnabled() || adapter == null) {
            return false;
        }
        if (tracker == null) {
            tracker = VelocityTracker.obtain();
        }
        tracker.addMovement(e);
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                removeCallbacks(flinger);
                lastY = e.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                int h = itemHeight();
                int steps = (int) ((lastY - e.getY()) / h);
                lastY -= steps * h;
                move(steps);
                break;
            case MotionEvent.ACTION_UP:
                tracker.computeCurrentVelocity(1000);
                int vy = (int) -tracker.getYVelocity();
                if (Math.abs(vy) >= ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity()) {
                    flingY = 0;
                    scroller.fling(0, 0, 0, vy, 0, 0, -1000000, 1000000);
                    post(flinger);
                }
                // fall through
            case MotionEvent.ACTION_CANCEL:
                tracker.recycle();
                tracker = null;
                break;
            default:
                break;
        }
        return true;
    }
}
