/*
 * Draws a close mark as two diagonal lines that cross the view's padded area, using a stroke width
 * and color from the stroke and button_color attributes. Every constructor passes a TypedArray to
 * initAttributes, which reads the values, builds the single Paint reused by onDraw and recycles
 * the array. onSizeChanged records the size that onDraw uses, so the lines follow layout changes.
 */
package com.fennenex.cifraclubpatrocine.CustomViews;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;

import com.fennenex.metronomo.R;

public class CloseButtonX extends View {

    int viewWidth;
    int viewHeight;
    int strokeWidth;
    int buttonColor;
    Paint paint;

    public CloseButtonX(Context context) {
        super(context);
        // With no AttributeSet, the values come only from the theme, and the defaults in
        // initAttributes apply otherwise.
        initAttributes(context, context.obtainStyledAttributes(R.styleable.CloseButtonX));
    }

    public CloseButtonX(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CloseButtonX);
        initAttributes(context, ta);
    }

    public CloseButtonX(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.CloseButtonX);
        initAttributes(context, ta);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public CloseButtonX(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Resolves attributes from the AttributeSet and the theme only; the given defStyleAttr and
        // defStyleRes are not passed on here.
        TypedArray a = context.obtainStyledAttributes(attrs, R.styleable.CloseButtonX, 0, 0);
        initAttributes(context, a);
    }

    private void initAttributes(Context c, TypedArray ta) {
        // The stroke defaults to 1 pixel when the attribute is missing.
        strokeWidth = ta.getDimensionPixelSize(R.styleable.CloseButtonX_stroke, 1);
        // Initialize color opaque black by default
        buttonColor = ta.getColor(R.styleable.CloseButtonX_button_color, 0xFF000000);
        paint = new Paint();
        paint.setAntiAlias(true);
        // The array is recycled here, so no constructor may read it after calling initAttributes.
        ta.recycle();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        viewWidth = w;
        viewHeight = h;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int pTop = getPaddingTop();
        int pLeft = getPaddingLeft();
        int pRight = getPaddingRight();
        int pBottom = getPaddingBottom();

        paint.setDither(true);
        paint.setColor(buttonColor);
        paint.setStrokeWidth(strokeWidth);
        // Runs from the top-left to the bottom-right inner corner. For a 48x48 view with 8 px
        // padding this is (8,8) to (40,40), and the next line goes from (8,40) to (40,8).
        canvas.drawLine(pLeft, pTop, viewWidth - pRight, viewHeight - pBottom, paint);
        canvas.drawLine(pLeft, viewHeight - pBottom, viewWidth - pRight, pTop, paint);
    }
}
