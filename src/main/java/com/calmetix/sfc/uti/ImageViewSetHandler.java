/*
 * Applies a decode result to one ImageView on the handler's thread. It first checks that the
 * manager's viewUrls still maps that view to this request's cache key, then shows a usable bitmap,
 * or the placeholder resource if the load failed and one was given.
 */
package com.calmetix.sfc.uti;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;
import android.view.View;
import android.widget.ImageView;

/**
 * {@code Handler} that receives bitmaps and assign them to the target ImageView
 */
final class ImageViewSetHandler extends Handler {
  private final ImageView imageView;
  private final String url;
  private final String path;
  private final int placeholderResId;

  final BitmapManager manager;

  ImageViewSetHandler(BitmapManager manager,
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
    // Verify that the ImageView needs to be updated
    String currentUrl = manager.viewUrls.get(imageView);
    // The view may have been pointed at another image after this request started. Comparing
    // against getCacheKey(url, path) drops the stale reply so it cannot overwrite the newer one,
    // and a view with no entry is left untouched.
    if (currentUrl != null && currentUrl.equals(BitmapManager.getCacheKey(url, path))) {

      Bitmap bitmap = (Bitmap) msg.obj;

      if (bitmap != null && !bitmap.isRecycled()) {
        imageView.setImageBitmap(bitmap);
        // Make it visible
        imageView.setVisibility(View.VISIBLE);
      } else {
        // A value of 0 means no placeholder, so on failure the view keeps its current image and
        // visibility.
        if (placeholderResId != 0) {
          imageView.setImageResource(placeholderResId);
          // Make it visible
          imageView.setVisibility(View.VISIBLE);
        }
      }
    }
  }
}
