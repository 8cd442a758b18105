/*
 * Downloads a JSON array of text messages, lists them, and shares a tapped message as plain text
 * through a chooser.
 */
package com.vallero.photo.collage.quotes;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.android.volley.Response;
import com.vallero.photo.collage.R;
import com.vallero.photo.collage.effect.utils.Utils;

import org.json.JSONArray;

import java.util.ArrayList;

public class MessagesActivity extends AppCompatActivity {
    /**
     * Backs the adapter directly, so a row position indexes the message that row shows.
     */
    private final ArrayList<String> mMessages = new ArrayList<>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        final ListView listView = findViewById(R.id.listView);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Utils.trackEvent("MessagesActivity", "SHARE");
                Intent share = new Intent(Intent.ACTION_SEND);
                share.setType("text/plain");
                // ACTION_SEND with text/plain and EXTRA_TEXT lets any app that accepts shared text
                // receive the message.
                share.putExtra(Intent.EXTRA_TEXT, mMessages.get(position));
                startActivity(Intent.createChooser(share, "Share message"));
            }
        });
        Utils.loadJsonArray(this, getString(R.string.messages_url), new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                for (int i = 0; i < response.length(); i++) {
                    // Each item is read with optString, which turns non-string values into their
                    // text form.
                    mMessages.add(response.optString(i));
                }
                // The adapter is set only after the response arrives, so until then the list is
                // empty and no tap can reach an index.
                listView.setAdapter(new ArrayAdapter<>(MessagesActivity.this, android.R.layout.simple_list_item_1, mMessages));
            }
        });
    }
}
