/*
 * Checks what the submit button of FeaturesRatingDialogActivity starts for a given star count: 4
 * stars open the store page, 3 stars open a chooser around a feedback mail, and 0 stars start
 * nothing and show a toast.
 */
package com.vallero.photo.collage;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.RatingBar;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.*;

@RunWith(RobolectricTestRunner.class)
public class FeaturesRatingDialogActivityTest {
    /**
     * JUnit makes a new test instance for every test, so each test gets its own freshly set-up
     * activity.
     */
    private final FeaturesRatingDialogActivity mActivity = Robolectric.setupActivity(FeaturesRatingDialogActivity.class);

    private Intent submit(int stars) {
        ((RatingBar) mActivity.findViewById(R.id.ratingBar)).setRating(stars);
        mActivity.findViewById(R.id.btnSubmit).performClick();
        // Returns null when the click started nothing, which the zero-star test checks.
        return shadowOf(mActivity).getNextStartedActivity();
    }

    @Test
    public void fourStarsOpenTheStorePage() {
        assertEquals("market://details?id=com.vallero.photo.collage", submit(4).getDataString());
    }

    @Test
    public void fewerStarsOpenAFeedbackMail() {
        Intent mail = submit(3).getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("mailto:feedback@exampleapps.example", mail.getDataString());
    }

    @Test
    public void noStarsAskForARating() {
        assertNull(submit(0));
        assertEquals("Please select a rating", ShadowToast.getTextOfLatestToast());
    }
}
