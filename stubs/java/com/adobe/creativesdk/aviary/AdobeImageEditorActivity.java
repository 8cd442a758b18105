// Stand-in for the Adobe Creative SDK image editor screen (a host program, not served): it writes
// the source image to the output Uri unchanged and returns RESULT_OK with "extra-output-uri".
// The source may be a bare path (no scheme), a file:// or a content:// Uri.
package com.adobe.creativesdk.aviary;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

public class AdobeImageEditorActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getData();
        Uri output = getIntent().getParcelableExtra(AdobeImageIntent.EXTRA_OUTPUT_URI);
        try {
            InputStream in = source.getScheme() == null
                    ? new FileInputStream(source.getPath()) : getContentResolver().openInputStream(source);
            File out = new File(output.getPath());
            out.getParentFile().mkdirs();
            OutputStream os = new FileOutputStream(out);
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) != -1) {
                os.write(buffer, 0, read);
            }
            os.close();
            in.close();
            setResult(RESULT_OK, new Intent().putExtra(AdobeImageIntent.EXTRA_OUTPUT_URI, output));
        } catch (Exception e) {
            Log.e("AdobeImageEditor", "can't edit " + source, e);
            setResult(RESULT_CANCELED);
        }
        finish();
    }
}
