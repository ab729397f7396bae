/*
 * Serves the picture picker from one shared instance, which must be given a Context through init
 * before either method runs. getImageBuckets queries the media store for the external images,
 * newest first, and groups them by folder name. compress shrinks a picture by power-of-two
 * sampling until its longest side fits MAX_SIDE and writes it as a JPEG into the cache directory
 * for upload.
 */
package cn.fendedex.assistant.util;

import android.content.Context;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import cn.fendedex.assistant.entity.image.ImageBucket;
import cn.fendedex.assistant.entity.image.ImageItem;

/**
 * The device's pictures for the picker: grouped into their folders, and compressed for upload.
 */
public class ImageHelper {

    /** the longest side of a compressed picture, in pixels */
    static final int MAX_SIDE = 1280;

    private static final ImageHelper instance = new ImageHelper();
    private Context context;

    public static ImageHelper getInstance() {
        return instance;
    }

    public void init(Context context) {
        this.context = context;
    }

    /** the folders that hold pictures, each with its pictures, newest first (run off the UI thread) */
    public List<ImageBucket> getImageBuckets() {
        // A LinkedHashMap keeps folders in the order first met; as rows come newest first, the
        // folder holding the newest picture comes first.
        Map<String, ImageBucket> buckets = new LinkedHashMap<String, ImageBucket>();
        Cursor cursor = context.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media._ID, MediaStore.Images.Media.DATA,
                        MediaStore.Images.Media.BUCKET_DISPLAY_NAME},
                null, null, MediaStore.Images.Media.DATE_ADDED + " DESC");
        if (cursor != null) {
            while (cursor.moveToNext()) {
                // Column 2 is BUCKET_DISPLAY_NAME by the order of the projection; column 0 is the
                // id and 1 the file path.
                String name = cursor.getString(2);
                ImageBucket bucket = buckets.get(name);
                if (bucket == null) {
                    bucket = new ImageBucket();
                    bucket.setBucketName(name);
                    bucket.setImageList(new ArrayList<ImageItem>());
                    buckets.put(name, bucket);
                }
                ImageItem item = new ImageItem();
                item.setImageId(cursor.getString(0));
                item.setImagePath(cursor.getString(1));
                // The full file path doubles as the thumbnail; no separate thumbnail is looked up.
                item.setThumbnailPath(cursor.getString(1));
                bucket.getImageList().add(item);
                bucket.setCount(bucket.getImageList().size());
            }
            cursor.close();
        }
        return new ArrayList<ImageBucket>(buckets.values());
    }

    /** a JPEG copy of the picture, at most MAX_SIDE on its longest side, in the cache: its path */
    public String compress(String path) throws IOException {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass only reads the size into outWidth and outHeight, decoding no pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        options.inSampleSize = 1;
        // Doubles the sample size until the sampled longest side fits: for 4000x3000 it goes 1, 2,
        // 4, and 4000/4 = 1000 <= 1280, so it decodes at 1000x750.
        while (Math.max(options.outWidth, options.outHeight) / options.inSampleSize > MAX_SIDE) {
            options.inSampleSize *= 2;
        }
        options.inJustDecodeBounds = false;
        Bitmap bitmap = BitmapFactory.decodeFile(path, options);
        if (bitmap == null) {
            throw new IOException("图片无法读取：" + path);
        }
        // The copy is named from the source name without its last extension: a.png becomes
        // upload_a.jpg in the cache directory.
        File file = new File(context.getCacheDir(), "upload_" + new File(path).getName().replaceAll("\\.\\w+$", "") + ".jpg");
        OutputStream out = new FileOutputStream(file);
        try {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } finally {
            // Closing and recycling in finally frees the stream and the bitmap's memory even when
            // compression throws.
            out.close();
            bitmap.recycle();
        }
        return file.getAbsolutePath();
    }
}
