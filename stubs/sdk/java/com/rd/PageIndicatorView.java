package com.rd;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

/**
 * Replacement for the PageIndicatorView library, which no registry here serves: a row of dots,
 * one per page of the nearest ViewPager around it, the selected one dark. The callers only call
 * setSelection.
 */
public class PageIndicatorView extends View {

    private static final int SELECTED = 0xFF424242, UNSELECTED = 0xFFBDBDBD;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float radius;
    private int selection;
    private ViewPager pager;

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Ignores the layout's attributes for the library's radius, colours, count and animation;
        // the radius is a fixed 4 dp.
        radius = 4 * getResources().getDisplayMetrics().density;
    }

    public void setSelection(int selection) {
        this.selection = selection;
        invalidate();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        for (ViewParent parent = getParent(); pager == null && parent instanceof ViewGroup; parent = parent.getParent()) {
            pager = findPager((ViewGroup) parent);
        }
    }

    private static ViewPager findPager(ViewGroup group) {
        for (int i = 0; i < group.getChildCount(); i++) {
            View child = group.getChildAt(i);
            ViewPager found = child instanceof ViewPager ? (ViewPager) child
                    : child instanceof ViewGroup ? findPager((ViewGroup) child) : null;
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize((int) (4 * radius), heightMeasureSpec));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // With no pager or adapter, it draws selection + 1 dots (for example, three for selection
        // 2), whereas the library uses its set count.
        int count = pager != null && pager.getAdapter() != null ? pager.getAdapter().getCount() : selection + 1;
        float step = 3 * radius;
        float x = (getWidth() - (count - 1) * step) / 2;
        for (int i = 0; i < count; i++, x += step) {
            paint.setColor(i == selection ? SELECTED : UNSELECTED);
            canvas.drawCircle(x, getHeight() / 2f, radius, paint);
        }
    }
}
