// Replacement for the badge drawable library (not served): a solid rounded badge with its text.
package cn.nekocode.badge;

import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;

/**
 * Draws a pill badge: a rounded rectangle with corner radius half its height, red for builder type
 * 2 and blue otherwise, with white text centred in it; intrinsic size is text width plus 24 by 38
 * pixels.
 */
public class BadgeDrawable extends Drawable {
    private static final float TEXT_SIZE = 24f;
    private final String mText;
    private final Paint mBadgePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    private BadgeDrawable(int type, String text) {
        mText = text;
        mBadgePaint.setColor(type == 2 ? 0xFFD32F2F : 0xFF1976D2);
        mTextPaint.setColor(0xFFFFFFFF);
        mTextPaint.setTextSize(TEXT_SIZE);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    @Override
    public void draw(Canvas canvas) {
        RectF r = new RectF(getBounds());
        canvas.drawRoundRect(r, r.height() / 2, r.height() / 2, mBadgePaint);
        float baseline = r.centerY() - (mTextPaint.descent() + mTextPaint.ascent()) / 2;
        canvas.drawText(mText, r.centerX(), baseline, mTextPaint);
    }

    @Override
    public int getIntrinsicWidth() {
        return (int) (mTextPaint.measureText(mText) + TEXT_SIZE);
    }

    @Override
    public int getIntrinsicHeight() {
        return (int) (TEXT_SIZE * 1.6f);
    }

    @Override
    public void setAlpha(int alpha) {
        mBadgePaint.setAlpha(alpha);
        mTextPaint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter colorFilter) {
        mBadgePaint.setColorFilter(colorFilter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }

    public static class Builder {
        private int mType;
        private String mText = "";

        public Builder type(int type) {
            mType = type;
            return this;
        }

        public Builder text1(String text) {
            mText = text;
            return this;
        }

        public BadgeDrawable build() {
            return new BadgeDrawable(mType, mText);
        }
    }
}
