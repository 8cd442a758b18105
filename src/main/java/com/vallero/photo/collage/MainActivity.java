/*
 * Home screen that starts photo picking for a chosen grid layout and hands the picked paths on to
 * the collage editor.
 */
package com.vallero.photo.collage;

import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.vallero.photo.collage.mirrorphoto.corephoto.HomeBaseActivity;
import com.vallero.photo.collage.mirrorphoto.photolib.PhotoCollageBaseActivity;

public class MainActivity extends HomeBaseActivity {
    public int previousSelectedGridNumber;
    public TextView tvCustomTitle;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        tvCustomTitle = findViewById(R.id.tvCustomTitle);
    }

    /**
     * Sets the inherited curEditorType before goPickPhoto runs, so the grid choice is already in
     * place when the pick result comes back.
     */
    public void onButtonGridItem(int grid) {
        curEditorType = grid;
        goPickPhoto();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 103 with result data opens the editor; any other result goes no
        // further than super.
        if (requestCode == 103 && data != null) {
            goCollageEditor(data.getStringArrayExtra("INTENT_PATHS"), PhotoCollageBaseActivity.class);
        }
    }
}
