/*
 * Stand-in for com.appyvet.rangebar.RangeBar (the "material-range-bar" widget), which the registry
 * does not serve. Written from this app's calls only (ui/vehiclechecks): a plain single-pin seek bar
 * over the pin indexes 0..max. The highest index comes from the layout's android:max attribute
 * (default 4); the pin moves by touch or setSeekPinByIndex and each move is reported to the listener.
 */
package com.appyvet.rangebar;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class RangeBar extends View {

    public interface OnRangeBarChangeListener {
        void onRangeChangeListener(RangeBar rangeBar, int leftPinIndex, int rightPinIndex,
                                   String leftPinValue, String rightPinValue);
    }

    private static final int DEFAULT_MAX_INDEX = 4;
    private static final int BAR_COLOR = 0xFFBDBDBD;
    private static final int DEFAULT_LINE_COLOR = 0xFF607D8B;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final float density;
    private int maxIndex = DEFAULT_MAX_INDEX;
    private int pinIndex;
    private int connectingLineColor = DEFAULT_LINE_COLOR;
    private OnRangeBarChangeListener listener;

    public RangeBar(Context context) {
        this(context, null);
    }

    public RangeBar(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RangeBar(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        density = context.getResources().getDisplayMetrics().density;
        if (attrs != null) {
            // This stub takes the highest pin index from android:max. The library takes its tick
            // range from its own tickStart, tickEnd and tickInterval attributes instead.
            TypedArray a = context.obtainStyledAttributes(attrs, new int[] {android.R.attr.max});
            maxIndex = Math.max(1, a.getInt(0, DEFAULT_MAX_INDEX));
            a.recycle();
        }
    }

    public void setOnRangeBarChangeListener(OnRangeBarChangeListener listener) {
        this.listener = listener;
    }

    public void setSeekPinByIndex(int index) {
        if (index < 0 || index > maxIndex) {
            throw new IllegalArgumentException("Pin index " + index + " is outside 0.." + maxIndex);
        }
        movePin(index);
    }

    public void setConnectingLineColor(int color) {
        connectingLineColor = color;
        invalidate();
    }

    private void movePin(int index) {
        pinIndex = index;
        invalidate();
        if (listener != null) {
            // The stub has only one pin, so the left index is always reported as 0 and the pin
            // values are just the index digits. The library's range mode moves two pins.
            listener.onRangeChangeListener(this, 0, index, "0", String.valueOf(index));
        }
    }

    private float startX() {
        return getPaddingLeft() + 12 * density;
    }

    private float endX() {
        return getWidth() - getPaddingRight() - 12 * density;
    }

    private float xOf(int index) {
        return startX() + (endX() - startX()) * index / maxIndex;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = resolveSize((int) (200 * density) + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize((int) (48 * density) + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float y = getPaddingTop() + (getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;

        paint.setStrokeWidth(2 * density);
        paint.setColor(BAR_COLOR);
        canvas.drawLine(startX(), y, endX(), y, paint);
        for (int i = 0; i <= maxIndex; i++) {
            canvas.drawCircle(xOf(i), y, 3 * density, paint);
        }

        paint.setStrokeWidth(4 * density);
        paint.setColor(connectingLineColor);
        canvas.drawLine(startX(), y, xOf(pinIndex), y, paint);
        canvas.drawCircle(xOf(pinIndex), y, 10 * density, paint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled()) {
            return false;
        }
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // fall through
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                float width = endX() - startX();
                int index = width <= 0 ? 0 : Math.round((event.getX() - startX()) / width * maxIndex);
                index = Math.max(0, Math.min(maxIndex, index));
                if (index != pinIndex) {
                    movePin(index);
                }
                if (event.getActionMasked() == MotionEvent.ACTION_UP) {
                    performClick();
                }
                return true;
            case MotionEvent.ACTION_CANCEL:
                return true;
            default:
                return super.onTouchEvent(event);
        }
    }
}
