/*
 * Writes two small PNG files to the cache directory and hands them to the image grid with an
 * upload limit of one. It then checks the limit and the result of the done button. A pick past the
 * limit raises a toast and leaves the counter at one. Done fills the static SelectionHolder
 * collections with the picked path and the path of a compressed copy, and the test clears them at
 * the end because they persist across tests.
 */
package cn.fendedex.assistant.activity.product.account;

import android.content.Intent;
import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;

import cn.fendedex.assistant.R;
import cn.fendedex.assistant.StandIn;
import cn.fendedex.assistant.entity.image.ImageItem;
import cn.fendedex.assistant.util.SelectionHolder;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Picking pictures of a folder: up to the limit (past it a note), then done compresses each one for
 * the publish screen and closes the picker.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageGridActivityTest {

    @Test
    public void picksUpToTheLimitAndCompressesThem() throws Exception {
        ArrayList<ImageItem> images = new ArrayList<>();
        for (int i = 0; i < 2; i++) {
            File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "pic" + i + ".png");
            try (FileOutputStream out = new FileOutputStream(file)) {
                // A real 20 by 20 bitmap is written so that each file holds image data the picker
                // can decode and compress.
                android.graphics.Bitmap.createBitmap(20, 20, android.graphics.Bitmap.Config.ARGB_8888)
                        .compress(android.graphics.Bitmap.CompressFormat.PNG, 100, out);
            }
            ImageItem item = new ImageItem();
            item.setImagePath(file.getAbsolutePath());
            item.setThumbnailPath(file.getAbsolutePath());
            images.add(item);
        }
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImageGridActivity.class)
                .putExtra(ImageGridActivity.IMAGE_LIST_KEY, images).putExtra("maxEnableUpload", 1);
        ImageGridActivity activity = Robolectric.buildActivity(ImageGridActivity.class, intent).setup().get();
        GridView grid = (GridView) activity.findViewById(R.id.gridview);
        grid.performItemClick(null, 0, 0);
        // The second pick goes past the limit of 1 and must be refused with a toast.
        grid.performItemClick(null, 1, 1);
        StandIn.waitFor(() -> ShadowToast.getLatestToast() != null);
        assertEquals("最多选择1张图片", ShadowToast.getTextOfLatestToast());
        // The counter stays at 1 after the refused pick.
        assertEquals("1", activity.countView.getText().toString());

        activity.findViewById(R.id.btn_complete).performClick();
        StandIn.waitFor(activity::isFinishing);
        assertEquals(images.get(0).getImagePath(), SelectionHolder.selectedImagePaths.get(0));
        // selectedImageCache maps the original path to the compressed file; a length above zero
        // shows that the compressed copy holds data.
        assertTrue(new File(SelectionHolder.selectedImageCache.get(images.get(0).getImagePath())).length() > 0);
        // the holder outlives the test: the publish screens of later tests find it empty
        SelectionHolder.selectedImagePaths.clear();
        SelectionHolder.selectedImageCache.clear();
    }
}
