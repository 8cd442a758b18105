/*
 * Fetches a JSON array of GIF entries and shows them as a list of preview images with names;
 * tapping one replaces the list with that entry's images, and tapping an image there shares its
 * cached file. mSelectedGif decides which of the two modes a tap is in. mGifs keeps the entries in
 * the same order as the first list, so a position maps straight to its entry.
 */
package com.vallero.photo.collage.gif;

import android.net.Uri;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;

import com.android.volley.Response;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.vallero.photo.collage.R;
import com.vallero.photo.collage.effect.utils.Utils;
import com.vallero.photo.collage.gif.model.Gifs;

import org.json.JSONArray;
import org.json.JSONObject;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;

public class GifActivity extends AppCompatActivity {
    private ListView mListView;
    private final ArrayList<Gifs> mGifs = new ArrayList<>();
    private Gifs mSelectedGif;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_list);
        mListView = findViewById(R.id.listView);
        mListView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Null means the first list is showing, so position indexes mGifs; once set,
                // position indexes the selected entry's images.
                if (mSelectedGif == null) {
                    mSelectedGif = mGifs.get(position);
                    String[] labels = new String[mSelectedGif.getImageArray().length];
                    // Every image row in the second list is labelled with the entry's name.
                    Arrays.fill(labels, mSelectedGif.getName());
                    showGifs(mSelectedGif.getImageArray(), labels);
                } else {
                    // the image shown is in the loader's disk cache
                    Utils.trackEvent("GifActivity", "SHARE");
                    // The file is looked up by the same URL that showGifs passed to the loader for
                    // this row.
                    File gif = ImageLoader.getInstance().getDiskCache().get(mSelectedGif.getImageArray()[position]);
                    Utils.shareImage(GifActivity.this, Uri.fromFile(gif));
                }
            }
        });
        Utils.loadJsonArray(this, getString(R.string.gif_url), new Response.Listener<JSONArray>() {
            @Override
            public void onResponse(JSONArray response) {
                String[] previews = new String[response.length()];
                String[] names = new String[response.length()];
                for (int i = 0; i < response.length(); i++) {
                    // Each entry is read for an images array, a defaultUrl preview and a name;
                    // optString gives an empty string for a missing field.
                    JSONObject gif = response.optJSONObject(i);
                    JSONArray images = gif.optJSONArray("images");
                    String[] imageArray = new String[images.length()];
                    for (int j = 0; j < images.length(); j++) {
                        imageArray[j] = images.optString(j);
                    }
                    previews[i] = gif.optString("defaultUrl");
                    names[i] = gif.optString("name");
                    mGifs.add(new Gifs(previews[i], names[i], imageArray));
                }
                showGifs(previews, names);
            }
        });
    }

    private void showGifs(final String[] urls, String[] labels) {
        mListView.setAdapter(new ArrayAdapter<String>(this, R.layout.gif_item, R.id.tvName, labels) {
            @Override
            public View getView(int position, View convertView, ViewGroup parent) {
                // The parent adapter fills tvName from labels. The image is loaded on every bind,
                // so a recycled row gets the image for its new position. Labels set the row count,
                // so urls must be at least as long.
                View view = super.getView(position, convertView, parent);
                ImageLoader.getInstance().displayImage(urls[position], (ImageView) view.findViewById(R.id.ivGif));
                return view;
            }
        });
    }
}
