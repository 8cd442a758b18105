/*
 * Either forwards to another screen or displays a web page, chosen by the intent extras.
 */
package com.vallero.photo.collage.notification;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.vallero.photo.collage.ChooserActivity;
import com.vallero.photo.collage.R;

/** Shows the "url" extra; an "activity" extra goes on to ChooserActivity, which opens that screen. */
public class ShowInformationActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String activity = getIntent().getStringExtra("activity");
        // The activity extra takes priority over url; finishing and returning before
        // setContentView means this screen never shows.
        if (activity != null) {
            startActivity(new Intent(this, ChooserActivity.class).putExtra("activity", activity));
            finish();
            return;
        }
        setContentView(R.layout.activity_show_information);
        WebView webView = findViewById(R.id.webView);
        // Setting a WebViewClient keeps link navigation inside this WebView instead of handing it
        // to a browser.
        webView.setWebViewClient(new WebViewClient());
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
