/*
 * Asks for a star rating and sends the user on according to it: ratings of four or more open this
 * app's store page, lower ones open an email chooser, and the screen then closes. Until a nonzero
 * rating is chosen, submitting only shows a toast.
 */
package com.vallero.photo.collage;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.RatingBar;
import android.widget.Toast;

import com.vallero.photo.collage.effect.utils.Utils;

public class FeaturesRatingDialogActivity extends AppCompatActivity {
    private RatingBar mRatingBar;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_features_rating);
        mRatingBar = findViewById(R.id.ratingBar);
        findViewById(R.id.btnSubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                float rating = mRatingBar.getRating();
                // A RatingBar reports 0 when no star is set, so submitting without choosing keeps
                // the user on this screen.
                if (rating == 0) {
                    Toast.makeText(FeaturesRatingDialogActivity.this, "Please select a rating", Toast.LENGTH_SHORT).show();
                    return;
                }
                Utils.trackEvent("FeaturesRating", String.valueOf(rating));
                // Example: 3.5 goes to email, 4.0 goes to the store.
                if (rating >= 4) {
                    String appName = getPackageName();
                    try {
                        // The market scheme needs a store app to handle it; without one
                        // startActivity throws ActivityNotFoundException and the catch opens the
                        // same package id as a web URL.
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + appName)));
                    } catch (ActivityNotFoundException anfe) {
                        startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + appName)));
                    }
                } else {
                    Intent emailIntent = new Intent(Intent.ACTION_SENDTO, Uri.parse("mailto:feedback@exampleapps.example"));
                    startActivity(Intent.createChooser(emailIntent, "Send feedback"));
                }
                finish();
            }
        });
    }
}
