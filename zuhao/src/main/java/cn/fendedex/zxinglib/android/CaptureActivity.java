/*
 * Runs a scanner screen: the camera is opened in onResume and released in onPause, the surface
 * comes and goes through the SurfaceHolder callbacks, and preview starts only once both exist.
 * Each preview frame goes to onPreviewFrame, which tries a zxing decode of the whole frame and, on
 * success, returns the text as the result and finishes.
 */
package cn.fendedex.zxinglib.android;

import android.app.Activity;
import android.content.Intent;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.Toast;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.common.HybridBinarizer;

/**
 * 扫码页：打开相机预览，用 zxing 逐帧解码，识别成功后把内容放在 codedContent 里返回
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, Camera.PreviewCallback {

    /**
     * Open only between onResume and onPause, null otherwise.
     */
    Camera camera;
    /**
     * Set while the preview surface exists, null after it is destroyed.
     */
    private SurfaceHolder holder;
    /**
     * One reader is reused for every frame and reset after each attempt.
     */
    private final MultiFormatReader reader = new MultiFormatReader();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        SurfaceView surfaceView = new SurfaceView(this);
        setContentView(surfaceView);
        surfaceView.getHolder().addCallback(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Camera.open() takes the first back-facing camera; a failure to open throws a
            // RuntimeException, which closes the screen with a message.
            camera = Camera.open();
            camera.setPreviewCallback(this);
            // If the surface already exists the preview starts now; otherwise surfaceCreated
            // starts it when the surface arrives.
            if (holder != null) {
                startPreview();
            }
        } catch (RuntimeException e) {
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            // The callback is removed before stopping so no frame reaches onPreviewFrame after
            // release; nulling camera tells surfaceCreated not to start a preview.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    private void startPreview() {
        try {
            // Throws if the surface is unusable, which is treated like a camera that cannot open.
            camera.setPreviewDisplay(holder);
            camera.startPreview();
        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(this, "无法打开相机", Toast.LENGTH_SHORT).show();
            finish();
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        this.holder = holder;
        // Covers the order where onResume opened the camera before the surface was ready.
        if (camera != null) {
            startPreview();
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so the next onResume waits for surfaceCreated instead of using a surface that is
        // gone.
        this.holder = null;
    }

    /**
     * 预览帧为 NV21，前 width*height 字节即亮度
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        Camera.Size size = camera.getParameters().getPreviewSize();
        // The whole frame is used: left and top 0 with the full width and height, and false for no
        // horizontal flip.
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(data, size.width, size.height,
                0, 0, size.width, size.height, false);
        try {
            String text = reader.decode(new BinaryBitmap(new HybridBinarizer(source))).getText();
            // The scanned text goes back to the caller under the codedContent key.
            setResult(RESULT_OK, new Intent().putExtra("codedContent", text));
            finish();
        } catch (ReaderException e) {
            // 本帧没有可识别的码，等下一帧
        } finally {
            // Reset runs on success and failure alike, so state from one frame does not carry into
            // the next.
            reader.reset();
        }
    }
}
