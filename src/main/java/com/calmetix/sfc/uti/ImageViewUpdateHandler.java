/*
 * Receives a decoded bitmap for a single ImageView and sets it, but only while the manager's
 * viewUrls entry for that view still equals the cache key built from this url and path. A null or
 * recycled bitmap falls back to the placeholder resource when one is set.
 */
package com.calmetix.sfc.uti;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

/**
 * {@code Handler} that receives {@code Bitmap}s and assigns them to the target
 * ImageView
 */
final class ImageViewUpdateHandler extends Handler {
  private final ImageView imageView;
  private final String url;
  private final String path;
  private final int placeholderResId;

  final BitmapManager manager;

  ImageViewUpdateHandler(BitmapManager manager,
                         ImageView imageView,
                         String url,
                         String path,
                         int placeholderResId) {
    this.manager = manager;
    this.imageView = imageView;
    this.url = url;
    this.path = path;
    this.placeholderResId = placeholderResId;
  }

  @Override public final void handleMessage(Message msg) {
    // Only update ImageViews that still reference the target url.
    String currentUrl = manager.viewUrls.get(imageView);
    // viewUrls holds the latest request per view. For example, if the view was rebound from image
    // A to image B, A's late reply fails this check and is ignored, and a missing entry also skips
    // the update.
    if (currentUrl != null && currentUrl.equals(BitmapManager.getCacheKey(url, path))) {

      // The object is null when the task's decode failed or gave a recycled bitmap, as the check
      // below expects.
      Bitmap bitmap = (Bitmap) msg.obj;

      if (bitmap != null && !bitmap.isRecycled()) {
        imageView.setImageBitmap(bitmap);
        // Make it visible.
        imageView.setVisibility(View.VISIBLE);
      } else {
        // Zero disables the placeholder, leaving the view's current image and visibility as they
        // were.
        if (placeholderResId != 0) {
          imageView.setImageResource(placeholderResId);
          // Make it visible.
          imageView.setVisibility(View.VISIBLE);
        }
      }
    }
  }
}
