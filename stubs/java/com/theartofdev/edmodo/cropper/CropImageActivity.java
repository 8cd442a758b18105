// Replacement for the image cropping library's screen (not served): shows the image and a Crop
// button; the crop window is the whole image unless changed. Crop writes the cropped image to a
// new file and returns its Uri; an unreadable image returns the error code and the error.
package com.theartofdev.edmodo.cropper;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;

public class CropImageActivity extends Activity {
    /**
     * Unlike the library's screen, where the user drags the crop window, here it can only be set
     * from code through this public field; crop passes it to createBitmap unchecked, which throws
     * if it reaches outside the image.
     */
    public Rect mCropWindow;
    private Bitmap mBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Uri source = getIntent().getParcelableExtra(CropImage.EXTRA_SOURCE);
        try {
            InputStream in = getContentResolver().openInputStream(source);
            mBitmap = BitmapFactory.decodeStream(in);
            in.close();
            if (mBitmap == null) {
                throw new FileNotFoundException("not an image: " + source);
            }
        } catch (IOException e) {
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, new Intent().putExtra(CropImage.EXTRA_ERROR, e));
            finish();
            return;
        }
        mCropWindow = new Rect(0, 0, mBitmap.getWidth(), mBitmap.getHeight());
        LinearLayout layout = new LinearLayout(this);
        layout.setOrientation(LinearLayout.VERTICAL);
        ImageView image = new ImageView(this);
        image.setImageBitmap(mBitmap);
        layout.addView(image, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 0, 1f));
        Button crop = new Button(this);
        crop.setText("Crop");
        crop.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                crop();
            }
        });
        layout.addView(crop);
        setContentView(layout);
    }

    private void crop() {
        Bitmap cropped = Bitmap.createBitmap(mBitmap, mCropWindow.left, mCropWindow.top, mCropWindow.width(), mCropWindow.height());
        File out = new File(getCacheDir(), "cropped_" + System.currentTimeMillis() + ".jpg");
        try {
            FileOutputStream os = new FileOutputStream(out);
            cropped.compress(Bitmap.CompressFormat.JPEG, 95, os);
            os.close();
            setResult(RESULT_OK, new Intent().putExtra(CropImage.EXTRA_RESULT_URI, Uri.fromFile(out)));
        } catch (IOException e) {
            setResult(CropImage.CROP_IMAGE_ACTIVITY_RESULT_ERROR_CODE, new Intent().putExtra(CropImage.EXTRA_ERROR, e));
        }
        finish();
    }
}
