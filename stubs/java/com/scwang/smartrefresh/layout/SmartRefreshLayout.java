/*
 * Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout), written for this project:
 * only the members its code calls. A ViewGroup hosting one content child and an optional refresh
 * header (a child implementing RefreshHeader). Pulling the content
 * down past the header's height refreshes; pulling it up at the end, or scrolling
 * a list inside it to its end, loads more. The listeners are called when either starts, and
 * finishRefresh / finishLoadMore bring the layout back to rest. The header follows the pull through
 * onMoving and the state changes through onStateChanged.
 */
package com.scwang.smartrefresh.layout;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ScrollView;

import androidx.core.view.ScrollingView;
import androidx.recyclerview.widget.RecyclerView;

import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshKernel;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

/**
 * Nested scrolling is not handled in this stub, so a pull only starts from touch events this
 * layout intercepts itself. SmartRefreshLayout also acts as a NestedScrollingParent and reacts to
 * its content's nested scrolls.
 */
public class SmartRefreshLayout extends ViewGroup implements RefreshLayout {
    private static final float DRAG_RATE = 0.5f;
    private static final float MAX_DRAG_RATE = 2.5f;
    /**
     * In this stub every spring-back animation lasts 250 ms. SmartRefreshLayout's default rebound
     * duration is 300 ms.
     */
    private static final int ANIMATION_MILLIS = 250;

    private final int touchSlop;
    private final int loadMoreTriggerPx;
    /**
     * The kernel handed to the header has no methods here. In SmartRefreshLayout the kernel lets a
     * header move the spinner, change the state and ask for redraws.
     */
    private final RefreshKernel kernel = new RefreshKernel() {
    };
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    private RefreshHeader refreshHeader;
    private View content;
    private RecyclerView hookedList;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private boolean noMoreData;
    private RefreshState state = RefreshState.None;

    private int headerHeight;
    private boolean headerInitialized;
    private int spinner;
    private ValueAnimator spinnerAnimator;
    private boolean dragging;
    private float downY;
    private float dragStartY;

    private final RecyclerView.OnScrollListener autoLoadMore = new RecyclerView.OnScrollListener() {
        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            if (dy > 0 && !recyclerView.canScrollVertically(1) && canLoadMore()) {
                startLoadMore();
            }
        }
    };

    /**
     * This stub has only this constructor and reads no XML attributes. SmartRefreshLayout also has
     * a one-argument constructor and reads its srl attributes, such as srlEnableLoadMore, from the
     * layout.
     */
    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
        loadMoreTriggerPx = Math.round(60 * context.getResources().getDisplayMetrics().density);
    }

    // ---- children ----

    @Override
    public void onViewAdded(View child) {
        super.onViewAdded(child);
        if (refreshHeader != null && child == refreshHeader.getView()) {
            return;
        }
        // With no RefreshHeader child, this stub shows no header while pulling. SmartRefreshLayout
        // creates a default header (and footer) when none is given.
        if (child instanceof RefreshHeader && refreshHeader == null) {
            refreshHeader = (RefreshHeader) child;
        } else if (content == null) {
            content = child;
        }
    }

    @Override
    public void onViewRemoved(View child) {
        super.onViewRemoved(child);
        if (child == content) {
            content = null;
        }
    }

    private View headerView() {
        return refreshHeader == null ? null : refreshHeader.getView();
    }

    private View scrollTarget() {
        View found = findScrollable(content);
        return found != null ? found : content;
    }

    private static View findScrollable(View view) {
        if (view == null) {
            return null;
        }
        if (view instanceof ScrollingView || view instanceof AbsListView || view instanceof ScrollView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                View found = findScrollable(group.getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    private void hookList() {
        View target = findScrollable(content);
        RecyclerView list = target instanceof RecyclerView ? (RecyclerView) target : null;
        if (list != hookedList) {
            if (hookedList != null) {
                hookedList.removeOnScrollListener(autoLoadMore);
            }
            hookedList = list;
            if (list != null) {
                list.addOnScrollListener(autoLoadMore);
            }
        }
    }

    // ---- measure and layout ----

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = 0;
        int height = 0;
        View header = headerView();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == header) {
                int heightSpec = child.getLayoutParams().height >= 0
                        ? MeasureSpec.makeMeasureSpec(child.getLayoutParams().height, MeasureSpec.EXACTLY)
                        : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
                child.measure(getChildMeasureSpec(widthMeasureSpec,
                        getPaddingLeft() + getPaddingRight(), child.getLayoutParams().width), heightSpec);
            } else {
                measureChild(child, widthMeasureSpec, heightMeasureSpec);
                width = Math.max(width, child.getMeasuredWidth());
                height = Math.max(height, child.getMeasuredHeight());
            }
        }
        setMeasuredDimension(
                resolveSize(width + getPaddingLeft() + getPaddingRight(), widthMeasureSpec),
                resolveSize(height + getPaddingTop() + getPaddingBottom(), heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int left = getPaddingLeft();
        int top = getPaddingTop();
        View header = headerView();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (child == header) {
                child.layout(left, top - child.getMeasuredHeight(), left + child.getMeasuredWidth(), top);
            } else {
                child.layout(left, top, left + child.getMeasuredWidth(), top + child.getMeasuredHeight());
            }
        }
        if (header != null) {
            headerHeight = header.getMeasuredHeight();
            if (!headerInitialized && headerHeight > 0) {
                headerInitialized = true;
                refreshHeader.onInitialized(kernel, headerHeight, maxDragHeight());
            }
        }
        hookList();
        applySpinner();
    }

    private int maxDragHeight() {
        int base = headerHeight > 0 ? headerHeight : loadMoreTriggerPx;
        return (int) (base * MAX_DRAG_RATE);
    }

    // ---- spinner ----

    private void moveSpinner(int value, boolean isDragging) {
        spinner = value;
        applySpinner();
        if (refreshHeader != null && value >= 0 && headerHeight > 0) {
            refreshHeader.onMoving(isDragging, value / (float) headerHeight, value, headerHeight, maxDragHeight());
        }
    }

    private void applySpinner() {
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setTranslationY(spinner);
        }
    }

    private void animateSpinner(int to) {
        if (spinnerAnimator != null) {
            spinnerAnimator.cancel();
            spinnerAnimator = null;
        }
        if (spinner == to) {
            return;
        }
        ValueAnimator animator = ValueAnimator.ofInt(spinner, to);
        animator.setDuration(ANIMATION_MILLIS);
        animator.addUpdateListener(a -> moveSpinner((Integer) a.getAnimatedValue(), false));
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                if (spinnerAnimator == animation) {
                    spinnerAnimator = null;
                }
            }
        });
        spinnerAnimator = animator;
        animator.start();
    }

    private void setState(RefreshState newState) {
        RefreshState old = state;
        if (old == newState) {
            return;
        }
        state = newState;
        if (refreshHeader != null) {
            refreshHeader.onStateChanged(this, old, newState);
        }
    }

    // ---- refresh and load more ----

    private boolean canLoadMore() {
        return state == RefreshState.None && enableLoadMore && !noMoreData && onLoadMoreListener != null;
    }

    private void startRefresh() {
        setState(RefreshState.RefreshReleased);
        if (refreshHeader != null) {
            refreshHeader.onReleased(this, headerHeight, maxDragHeight());
        }
        animateSpinner(headerHeight);
        setState(RefreshState.Refreshing);
        if (refreshHeader != null) {
            refreshHeader.onStartAnimator(this, headerHeight, maxDragHeight());
        }
        if (onRefreshListener != null) {
            onRefreshListener.onRefresh(this);
        }
    }

    private void startLoadMore() {
        setState(RefreshState.Loading);
        // When loading starts, the content springs back to rest and no footer is shown.
        // SmartRefreshLayout keeps its footer in view until finishLoadMore.
        animateSpinner(0);
        if (onLoadMoreListener != null) {
            onLoadMoreListener.onLoadMore(this);
        }
    }

    private void release() {
        if (state == RefreshState.ReleaseToRefresh) {
            startRefresh();
        } else if (state == RefreshState.ReleaseToLoad) {
            startLoadMore();
        } else {
            animateSpinner(0);
            setState(RefreshState.None);
        }
    }

    public RefreshLayout setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
        return this;
    }

    public RefreshLayout setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
        return this;
    }

    public RefreshLayout setNoMoreData(boolean noMoreData) {
        this.noMoreData = noMoreData;
        return this;
    }

    public RefreshLayout finishRefresh() {
        return finishRefresh(true);
    }

    public RefreshLayout finishRefresh(boolean success) {
        if (state != RefreshState.Refreshing) {
            return this;
        }
        setState(RefreshState.RefreshFinish);
        int delay = refreshHeader != null ? refreshHeader.onFinish(this, success) : 0;
        Runnable back = () -> {
            if (state == RefreshState.RefreshFinish) {
                animateSpinner(0);
                setState(RefreshState.None);
            }
        };
        if (delay > 0) {
            mainHandler.postDelayed(back, delay);
        } else {
            back.run();
        }
        return this;
    }

    public RefreshLayout finishLoadMore() {
        return finishLoadMore(true);
    }

    /**
     * success is ignored in this stub. SmartRefreshLayout passes it to the footer's onFinish,
     * which decides what the footer shows on finishing.
     */
    public RefreshLayout finishLoadMore(boolean success) {
        if (state != RefreshState.Loading) {
            return this;
        }
        setState(RefreshState.LoadFinish);
        animateSpinner(0);
        setState(RefreshState.None);
        return this;
    }

    // ---- touch ----

    private boolean tryStartDrag(float y) {
        float dy = y - downY;
        if (state != RefreshState.None || Math.abs(dy) <= touchSlop || content == null) {
            return false;
        }
        View target = scrollTarget();
        if (dy > 0 && enableRefresh && !target.canScrollVertically(-1)) {
            setState(RefreshState.PullDownToRefresh);
        } else if (dy < 0 && enableLoadMore && !noMoreData && onLoadMoreListener != null
                && !target.canScrollVertically(1)) {
            setState(RefreshState.PullUpToLoad);
        } else {
            return false;
        }
        if (spinnerAnimator != null) {
            spinnerAnimator.cancel();
            spinnerAnimator = null;
        }
        dragging = true;
        dragStartY = y - spinner / DRAG_RATE;
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(true);
        }
        return true;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                dragging = false;
                return false;
            case MotionEvent.ACTION_MOVE:
                return dragging || tryStartDrag(ev.getY());
            default:
                return dragging;
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        switch (ev.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downY = ev.getY();
                return true;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && !tryStartDrag(ev.getY())) {
                    return true;
                }
                drag(ev.getY());
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (dragging) {
                    dragging = false;
                    release();
                }
                return true;
            default:
                return true;
        }
    }

    private void drag(float y) {
        // The pull follows the finger at a fixed half rate and stops hard at the maximum drag
        // height. SmartRefreshLayout instead eases the pull along a curve that nears the maximum
        // without a hard stop.
        int offset = (int) ((y - dragStartY) * DRAG_RATE);
        int max = maxDragHeight();
        if (state == RefreshState.PullDownToRefresh || state == RefreshState.ReleaseToRefresh) {
            offset = Math.max(0, Math.min(offset, max));
            moveSpinner(offset, true);
            setState(offset >= (headerHeight > 0 ? headerHeight : loadMoreTriggerPx)
                    ? RefreshState.ReleaseToRefresh : RefreshState.PullDownToRefresh);
        } else if (state == RefreshState.PullUpToLoad || state == RefreshState.ReleaseToLoad) {
            offset = Math.min(0, Math.max(offset, -max));
            moveSpinner(offset, true);
            setState(-offset >= loadMoreTriggerPx ? RefreshState.ReleaseToLoad : RefreshState.PullUpToLoad);
        }
    }
}
