/*
 * Decodes a bitmap for a url and path off the caller's thread, puts a usable result into the
 * manager's bitmapCache keyed by BitmapManager.getCacheKey(url, path), and then notifies the reply
 * handler with one message.
 */
package com.calmetix.sfc.uti;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

/**
 * Image loading task that sends the decoded {@code Bitmap} object to the
 * specified {@code Handler}
 */
final class BitmapLoadTask implements Runnable {
  private final String url;
  private final String path;
  private final Handler replyHandler;

  final BitmapManager manager;

  BitmapLoadTask(BitmapManager manager,
                 String url,
                 String path,
                 Handler replyHandler) {
    this.manager = manager;
    this.url = url;
    this.path = path;
    this.replyHandler = replyHandler;
  }

  @Override public final void run() {
    Bitmap bitmap = BitmapManager.decodeBitmap(url, path);
    Message msg = Message.obtain();
    // Only a live bitmap is cached and attached. A failed or recycled decode leaves msg.obj null
    // for the receiver.
    if(bitmap != null && !bitmap.isRecycled()) {
      msg.obj = bitmap;
      // Update cache.
      manager.bitmapCache.put(BitmapManager.getCacheKey(url, path), bitmap);
    }
    // This is sent on both success and failure, so the receiver can fall back to a placeholder.
    replyHandler.sendMessage(msg);
  }
}
