/*
 * Once startAnim is called, draws a 270° arc whose start angle makes a full turn every second,
 * without end. The arc sits on a square inset from the top-left corner by its stroke width, s/10.
 */
package net.zennomex.trimax.android.wordsearch2.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.LinearInterpolator;

/**
 * A spinning arc shown while a game starts.
 */
public class LoadingCircle extends View {

    private float angle;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public LoadingCircle(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(0xFFFFFFFF);
    }

    public void startAnim() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 360f).setDuration(1000);
        // INFINITE repeats with a linear interpolator give an even, endless rotation; the animator
        // is held only in this local variable.
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                angle = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float s = Math.min(getWidth(), getHeight());
        paint.setStrokeWidth(s / 10);
        RectF oval = new RectF(s / 10, s / 10, s - s / 10, s - s / 10);
        // Angles are in degrees, clockwise from the 3 o'clock position. Angle 90 therefore starts
        // the arc at the bottom, and the 270° sweep leaves a 90° gap.
        canvas.drawArc(oval, angle, 270, false, paint);
    }
}
