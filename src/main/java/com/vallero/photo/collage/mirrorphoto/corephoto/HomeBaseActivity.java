/*
 * Base for home screens: starts the editors and the multi-photo picker, and turns a picker result
 * into copied file paths. Subclasses set curEditorType before picking. onActivityResult here adds
 * "INTENT_PATHS" to the result intent so a subclass override can read it after calling super, and
 * goCollageEditor then passes the paths and editor type on.
 */
package com.vallero.photo.collage.mirrorphoto.corephoto;

import android.content.ClipData;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.app.AppCompatActivity;

import com.vallero.photo.collage.effect.utils.Utils;
import com.vallero.photo.collage.mirrorphoto.mirrorphoto.MirrorEditorActivity;
import com.vallero.photo.collage.mirrorphoto.photolib.Photo2ContainerActivity;
import com.vallero.photo.collage.pl.aprilapps.easyphotopicker.EasyImage;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class HomeBaseActivity extends AppCompatActivity {
    // 102: the shape collage, else a grid number.
    public int curEditorType;

    public void goEditorActivity(File file) {
        goEditorActivity(file, MirrorEditorActivity.class);
    }

    public void goEditorActivity(File file, Class<?> editor) {
        startActivity(new Intent(this, editor).putExtra("INTENT_FILE", file));
    }

    public void goPickPhoto() {
        // Request code 103 marks this pick; onActivityResult only handles that code.
        startActivityForResult(new Intent(Intent.ACTION_GET_CONTENT).setType("image/*").putExtra(Intent.EXTRA_ALLOW_MULTIPLE, true), 103);
    }

    public void goBlenderEditor() {
        startActivity(new Intent(this, Photo2ContainerActivity.class));
    }

    public void goCollageEditor(String[] paths, Class<?> editor) {
        // A null or empty path array starts nothing, so a pick where every photo failed to copy is
        // ignored.
        if (paths != null && paths.length > 0) {
            startActivity(new Intent(this, editor).putExtra("INTENT_PATHS", paths).putExtra("INTENT_EDITOR_TYPE", curEditorType));
        }
    }

    // Photos picked for 103 are copied to files whose paths go into "INTENT_PATHS".
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 103 && resultCode == RESULT_OK) {
            ClipData clip = data.getClipData();
            List<String> paths = new ArrayList<>();
            // A single pick may come back with no ClipData and its Uri in getData, so the loop
            // runs once for it; a multi-pick runs once per item.
            for (int i = 0; i < (clip == null ? 1 : clip.getItemCount()); i++) {
                Uri uri = clip == null ? data.getData() : clip.getItemAt(i).getUri();
                try {
                    // Copying gives the editors a local file path; a photo that can't be copied is
                    // reported and left out, so the array may be shorter than the pick.
                    paths.add(EasyImage.copyToFile(this, uri).getAbsolutePath());
                } catch (IOException e) {
                    Utils.sayUnreadable(this, uri);
                }
            }
            // Written into the incoming intent so the subclass's onActivityResult reads it after
            // super returns.
            data.putExtra("INTENT_PATHS", paths.toArray(new String[0]));
        }
    }
}
