/*
 * Extends TextView with a strike line that grows from the left padding toward the right padding as
 * strike goes from 0 to 1. strikeAnimate animates strike over 400 ms, strikeStill jumps straight
 * to 1, and reset cancels any running animation and sets strike back to 0.
 */
package net.zennomex.trimax.android.wordsearch2.ui;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.widget.TextView;

/**
 * A word of the word list, struck through once found: strikeAnimate draws the line across,
 * strikeStill draws it at once, reset takes it away.
 */
public class AnimatedTextView extends TextView {

    private float strike;
    private ValueAnimator animator;
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public AnimatedTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(0xFFC12144);
    }

    public void reset() {
        // Cancelling first stops a running strike animation from setting strike again after the
        // reset.
        if (animator != null)
            animator.cancel();
        strike = 0;
        invalidate();
    }

    public void strikeAnimate() {
        animator = ValueAnimator.ofFloat(0f, 1f).setDuration(400);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                strike = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    public void strikeStill() {
        strike = 1;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (strike > 0) {
            paint.setStrokeWidth(getTextSize() / 8);
            float y = getHeight() / 2f;
            float x = getPaddingLeft();
            // The line's length is the inner width times strike; for example, width 200, padding
            // 10 on each side and strike 0.5 give a line from x 10 to 100.
            canvas.drawLine(x, y, x + (getWidth() - x - getPaddingRight()) * strike, y, paint);
        }
    }
}
