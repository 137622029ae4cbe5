// Stand-in for the support library's pull-to-refresh container: a pull down on content at its top calls onRefresh().
package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SwipeRefreshLayout extends FrameLayout {
    public interface OnRefreshListener {
        void onRefresh();
    }

    private OnRefreshListener listener;
    private boolean refreshing;
    private float downY = -1;
    /**
     * A fixed 8 dp here, where the library takes its touch slop from ViewConfiguration.
     */
    private final float slop = 8 * getResources().getDisplayMetrics().density;
    private final float trigger = 64 * getResources().getDisplayMetrics().density;

    public SwipeRefreshLayout(Context context) { super(context); }

    public SwipeRefreshLayout(Context context, AttributeSet attrs) { super(context, attrs); }

    public void setOnRefreshListener(OnRefreshListener listener) { this.listener = listener; }

    public void setRefreshing(boolean refreshing) { this.refreshing = refreshing; }

    public boolean isRefreshing() { return refreshing; }

    /** Colours of the progress spinner; this stand-in draws no spinner. */
    public void setColorSchemeResources(int... colorResIds) { }

    private boolean atTop() {
        View child = getChildCount() > 0 ? getChildAt(0) : null;
        return child == null || !child.canScrollVertically(-1);
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        return track(ev) || super.onInterceptTouchEvent(ev);
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        track(ev);
        return true;
    }

    /** Follows one gesture; true while it is a pull down from the top. On release far enough, refreshes. */
    private boolean track(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = atTop() ? ev.getY() : -1;
                return false;
            case MotionEvent.ACTION_MOVE:
                return downY >= 0 && ev.getY() - downY > slop && atTop();
            case MotionEvent.ACTION_UP:
                boolean pulled = downY >= 0 && ev.getY() - downY > trigger && atTop();
                downY = -1;
                if (pulled && !refreshing) {
                    refreshing = true;
                    if (listener != null) listener.onRefresh();
                }
                return pulled;
            default:
                downY = -1;
                return false;
        }
    }
}
