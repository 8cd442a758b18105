package com.vallero.photo.collage.effect.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.AnimationUtils;
import android.widget.ViewAnimator;

/**
 * Shows one child at a time; next() reveals the next one with a fade.
 */
public class RevealLayout extends ViewAnimator {
    public RevealLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setInAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_in));
        setOutAnimation(AnimationUtils.loadAnimation(context, android.R.anim.fade_out));
    }

    public void next() {
        showNext();
    }
}
