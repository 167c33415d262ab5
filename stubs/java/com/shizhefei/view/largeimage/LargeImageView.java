/*
 * Stand-in for LargeImageView (com.shizhefei.view.largeimage), written for this project: only the
 * members its code calls. Shows the image it is given scaled to the view's width; an image taller
 * than the view scrolls vertically by dragging.
 */
package com.shizhefei.view.largeimage;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.core.content.ContextCompat;

/**
 * Loads the whole drawable at once through ContextCompat and draws it scaled to the view's width,
 * with no pinch or double-tap zoom and no tiled region decoding like the library's view has; the
 * measured height, scroll range, scroll clamping and drag scrolling all come from contentHeight.
 */
public class LargeImageView extends View {
    private Drawable drawable;
    private float lastY;

    public LargeImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setImage(int drawableResId) {
        drawable = ContextCompat.getDrawable(getContext(), drawableResId);
        scrollTo(0, 0);
        requestLayout();
        invalidate();
    }

    private int contentHeight(int width) {
        if (drawable == null || drawable.getIntrinsicWidth() <= 0 || drawable.getIntrinsicHeight() <= 0) {
            return 0;
        }
        return (int) ((long) drawable.getIntrinsicHeight() * width / drawable.getIntrinsicWidth());
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec);
        int height = resolveSize(contentHeight(width), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        scrollTo(0, clamp(getScrollY()));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (drawable == null) {
            return;
        }
        drawable.setBounds(0, 0, getWidth(), contentHeight(getWidth()));
        drawable.draw(canvas);
    }

    @Override
    protected int computeVerticalScrollRange() {
        return Math.max(contentHeight(getWidth()), getHeight());
    }

    @Override
    protected int computeVerticalScrollExtent() {
        return getHeight();
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return getScrollY();
    }

    private int clamp(int scrollY) {
        int max = Math.max(0, contentHeight(getWidth()) - getHeight());
        return Math.max(0, Math.min(scrollY, max));
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastY = event.getY();
                if (contentHeight(getWidth()) > getHeight() && getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                return true;
            case MotionEvent.ACTION_MOVE:
                int dy = (int) (lastY - event.getY());
                lastY = event.getY();
                scrollTo(0, clamp(getScrollY() + dy));
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
