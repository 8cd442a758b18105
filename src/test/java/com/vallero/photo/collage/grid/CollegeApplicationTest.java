/*
 * Checks that the application built from the manifest is the instance
 * CollegeApplication.getInstance returns and that it has initialised the global ImageLoader. Also
 * checks that GridViewAdapter asks the loader for grid button images from assets at three sample
 * positions.
 */
package com.vallero.photo.collage.grid;

import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nostra13.universalimageloader.core.ImageLoader;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class CollegeApplicationTest {
    @Test
    public void applicationStartsFromTheManifestWithItsImageLoader() {
        assertSame(RuntimeEnvironment.getApplication(), CollegeApplication.getInstance());
        assertTrue(ImageLoader.getInstance().isInited());
    }

    @Test
    public void gridIconsComeFromTheMappedAssets() {
        GridViewAdapter adapter = new GridViewAdapter(CollegeApplication.getInstance());
        FrameLayout parent = new FrameLayout(CollegeApplication.getInstance());
        String[] expected = {"btnFrame31.jpeg", "btnFrame0.jpeg", "fancyBtnFrame0.jpeg"};
        // Positions pair by index with expected: 8 gives btnFrame31, 1 gives btnFrame0 and 63
        // gives fancyBtnFrame0, so the mapping is not position equals file number.
        int[] positions = {8, 1, 63};
        for (int i = 0; i < positions.length; i++) {
            ImageView icon = (ImageView) adapter.getView(positions[i], null, parent);
            String uri = "assets://images/grid_buttons/" + expected[i];
            // The loader keys a request by its Uri and the 100 by 100 target size.
            assertEquals(uri + "_100x100", ImageLoader.getInstance().getLoadingUriForView(icon));
            // Loading the same Uri synchronously proves the asset exists and decodes, beyond the
            // view merely requesting it.
            Bitmap bitmap = ImageLoader.getInstance().loadImageSync(uri);
            assertNotNull(expected[i], bitmap);
        }
    }
}
