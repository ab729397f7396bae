/*
 * Holds a picture's id, thumbnail path, full path and a selected flag, each with a getter and
 * setter and no logic; being Serializable, picked items can be passed whole.
 */
package cn.fendedex.assistant.entity.image;

import java.io.Serializable;

/**
 * A picture on the device that can be picked for upload.
 */
public class ImageItem implements Serializable {

    private String imageId;
    /**
     * Both paths are plain strings, and nothing here checks that the files exist.
     */
    private String thumbnailPath;
    private String imagePath;
    /**
     * False by default, so a freshly built item starts unpicked.
     */
    private boolean selected;

    public String getImageId() {
        return imageId;
    }

    public void setImageId(String imageId) {
        this.imageId = imageId;
    }

    public String getThumbnailPath() {
        return thumbnailPath;
    }

    public void setThumbnailPath(String thumbnailPath) {
        this.thumbnailPath = thumbnailPath;
    }

    public String getImagePath() {
        return imagePath;
    }

    public void setImagePath(String imagePath) {
        this.imagePath = imagePath;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
