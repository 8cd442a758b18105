/*
 * Centres a button's left icon and text as one block by drawing the normal start-aligned content
 * shifted right by half the unused width.
 */
package com.vallero.photo.collage.effect.views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.Button;

/**
 * A Button that draws its left compound drawable and its text centred together.
 */
public class CenterDrawableButton extends Button {
    public CenterDrawableButton(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Start gravity puts the content at the left padding, which the shift in onDraw measures
        // from.
        setGravity(Gravity.START | Gravity.CENTER_VERTICAL);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Drawable left = getCompoundDrawables()[0];
        float contentWidth = getPaint().measureText(getText().toString());
        if (left != null) {
            contentWidth += left.getIntrinsicWidth() + getCompoundDrawablePadding();
        }
        // Free width after padding, text and icon: width 300, padding 20 each side, text 100, icon
        // 24 with a gap of 8 leaves 128, so the content moves 64 right.
        float free = getWidth() - getPaddingLeft() - getPaddingRight() - contentWidth;
        canvas.save();
        // When the content is wider than the space, free is negative and no shift is applied.
        canvas.translate(Math.max(0, free / 2), 0);
        super.onDraw(canvas);
        canvas.restore();
    }
}
