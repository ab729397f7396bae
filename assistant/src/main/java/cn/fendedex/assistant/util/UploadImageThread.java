package cn.fendedex.assistant.util;

import android.util.Base64;

import com.google.gson.JsonObject;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

import cn.fendedex.assistant.entity.image.ImageUploadEntity;
import cn.fendedex.assistant.http.ApiRequest;
import cn.fendedex.assistant.http.base.callback.ResponseCallback;
import cn.fendedex.base.http.base.BaseParam;

/**
 * Uploads the pictures of goods being published, one request each (the compressed copy when the
 * picker made one): the reply is the picture's address, kept as the entity's upload path, and the
 * progress goes to 100. A failed upload stays below 100, so the form won't go on with it.
 */
public class UploadImageThread {

    /** the picture sent: its file name and its bytes in Base64 */
    static class UploadImageParam extends BaseParam {
        String file_name;
        String content;
    }

    public static void upload(final ImageUploadEntity entity) {
        entity.setProgress(0);
        String cached = SelectionHolder.selectedImageCache.get(entity.getSourcePath());
        File file = new File(cached != null ? cached : entity.getSourcePath());
        UploadImageParam param = new UploadImageParam();
        param.file_name = file.getName();
        try {
            param.content = Base64.encodeToString(read(file), Base64.NO_WRAP);
        } catch (IOException e) {
            entity.setUploading(false);
            return;
        }
        new ApiRequest(new ResponseCallback() {
            @Override
            public void onSuccess(int requestCode, Object model, Object... params) {
                entity.setUploadPath(((JsonObject) model).get("url").getAsString());
                entity.setProgress(100);
            }

            @Override
            public void onError(int requestCode, Exception e, Object... params) {
                entity.setUploading(false);
            }

            @Override
            public void onFinish(int requestCode, Object... params) {
                entity.setUploading(false);
            }
        }).request("app.upload_image", param, JsonObject.class);
    }

    private static byte[] read(File file) throws IOException {
        InputStream in = new FileInputStream(file);
        try {
            byte[] bytes = new byte[(int) file.length()];
            int off = 0;
            for (int n; off < bytes.length && (n = in.read(bytes, off, bytes.length - off)) != -1; ) {
                off += n;
            }
            return bytes;
        } finally {
            in.close();
        }
    }
}
