package cn.fendedex.assistant.entity.image;

import cn.fendedex.assistant.widget.RoundProgressBar;

/**
 * A picture of the goods being published: the file picked, where it was uploaded to, and how far
 * the upload is (100: done), shown on its progress ring.
 */
public class ImageUploadEntity {

    private String sourcePath;
    private String uploadPath;
    private int progress;
    private boolean uploading;
    private RoundProgressBar roundProgressBar;

    public String getSourcePath() {
        return sourcePath;
    }

    public void setSourcePath(String sourcePath) {
        this.sourcePath = sourcePath;
    }

    public String getUploadPath() {
        return uploadPath;
    }

    public void setUploadPath(String uploadPath) {
        this.uploadPath = uploadPath;
    }

    public int getProgress() {
        return progress;
    }

    /** also shown on the progress ring, which hides when the upload is done */
    public void setProgress(int progress) {
        this.progress = progress;
        if (roundProgressBar != null) {
            roundProgressBar.setProgress(progress);
            roundProgressBar.setVisibility(progress >= 100 ? android.view.View.GONE : android.view.View.VISIBLE);
        }
    }

    public boolean isUploading() {
        return uploading;
    }

    public void setUploading(boolean uploading) {
        this.uploading = uploading;
    }

    public void setRoundProgressBar(RoundProgressBar roundProgressBar) {
        this.roundProgressBar = roundProgressBar;
    }
}
