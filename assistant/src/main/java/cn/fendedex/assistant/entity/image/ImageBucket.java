/*
 * Holds a folder's name, a count and its list of ImageItem, each with a getter and setter and no
 * logic.
 */
package cn.fendedex.assistant.entity.image;

import java.io.Serializable;
import java.util.List;

/**
 * A folder of pictures on the device.
 */
public class ImageBucket implements Serializable {

    private String bucketName;
    /**
     * Set on its own, apart from imageList, and nothing here keeps it equal to the list's size.
     */
    private int count;
    private List<ImageItem> imageList;

    public String getBucketName() {
        return bucketName;
    }

    public void setBucketName(String bucketName) {
        this.bucketName = bucketName;
    }

    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public List<ImageItem> getImageList() {
        return imageList;
    }

    public void setImageList(List<ImageItem> imageList) {
        this.imageList = imageList;
    }
}
