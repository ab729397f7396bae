/*
 * Removes one uploaded screenshot from the list, the grid and the shared selection, and shows the
 * "+" button again when the list was full.
 */
package cn.fendedex.assistant.activity.publish.account;

import android.view.View;

import cn.fendedex.assistant.entity.image.ImageUploadEntity;
import cn.fendedex.assistant.util.SelectionHolder;

/**
 * Removes a screenshot from the listing; with room again, the "+" comes back.
 */
class RemoveImageClickListener implements View.OnClickListener {

    private final AccountPublishActivity activity;
    private final ImageUploadEntity entity;
    private final View imageView;

    RemoveImageClickListener(AccountPublishActivity activity, ImageUploadEntity entity, View imageView) {
        this.activity = activity;
        this.entity = entity;
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        // Read before the removal: the button comes back only when the count goes from 20 to 19.
        // With 5 images it is still shown, so it is not added a second time.
        boolean full = activity.imageEntities.size() >= 20;
        activity.imageEntities.remove(entity);
        activity.imageGridLayout.removeView(imageView);
        // Also taken out of the shared selected paths, so the image picker no longer counts it as
        // chosen.
        SelectionHolder.selectedImagePaths.remove(entity.getSourcePath());
        if (full) {
            activity.addAddImageButton();
        }
    }
}
