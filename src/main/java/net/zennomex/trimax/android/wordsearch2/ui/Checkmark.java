/*
 * Draws a ring and a check mark whose visible length follows progress, which startAnimation moves
 * from 0 to 1 over 800 ms. Until then progress stays 0, so only the ring shows.
 */
package net.zennomex.trimax.android.wordsearch2.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PathMeasure;
import android.util.AttributeSet;
import android.view.View;

/**
 * A green circle with a check mark that startAnimation draws stroke by stroke.
 */
public class Checkmark extends View {

    private float progress;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Checkmark(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(0xFF2E9E4F);
    }

    public void startAnimation() {
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(800);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                progress = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Sizes come from the smaller side. The ring's radius, s/2 - s/12, with an s/12 stroke
        // puts the stroke's outer edge at s/2 - s/24, inside the view.
        float s = Math.min(getWidth(), getHeight());
        paint.setStrokeWidth(s / 12);
        canvas.drawCircle(getWidth() / 2f, getHeight() / 2f, s / 2 - s / 12, paint);
        Path check = new Path();
        check.moveTo(s * 0.28f, s * 0.52f);
        check.lineTo(s * 0.44f, s * 0.68f);
        check.lineTo(s * 0.74f, s * 0.36f);
        PathMeasure measure = new PathMeasure(check, false);
        Path part = new Path();
        // getSegment copies the first length * progress of the two-stroke path. At progress 0.5,
        // about 0.33s of the 0.67s total shows: the whole short stroke (about 0.23s) and part of
        // the long one.
        measure.getSegment(0, measure.getLength() * progress, part, true);
        canvas.drawPath(part, paint);
    }
}
