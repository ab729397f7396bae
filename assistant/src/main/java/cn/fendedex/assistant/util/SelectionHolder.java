package cn.fendedex.assistant.util;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import cn.fendedex.assistant.entity.image.ImageItem;

/**
 * The pictures picked for the goods being published: the items picked in the picker, the paths
 * the publish screen uploads and the compressed copy of each path.
 */
public class SelectionHolder {

    public static final List<ImageItem> selectedItems = new ArrayList<ImageItem>();

    public static final List<String> selectedImagePaths = new ArrayList<String>();

    /** path picked -> path of its compressed copy */
    public static final Map<String, String> selectedImageCache = new HashMap<String, String>();
}
