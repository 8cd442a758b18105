// Replacement for the view animation library (not served): the view puffs in, from enlarged and
// transparent to its own size, opaque.
package com.easyandroidanimations.library;

import android.view.View;

public class PuffInAnimation {
    private static final long DURATION = 500;
    private final View mView;

    public PuffInAnimation(View view) {
        mView = view;
    }

    public void animate() {
        mView.setScaleX(2f);
        mView.setScaleY(2f);
        mView.setAlpha(0f);
        mView.animate().scaleX(1f).scaleY(1f).alpha(1f).setDuration(DURATION).start();
    }
}
