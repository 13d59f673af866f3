/*
 * Decodes a bitmap for a url and path on whichever thread runs this task, stores a usable result
 * in the manager's fetchedCache under the key from BitmapManager.getCacheKey, and then sends one
 * message to the reply handler.
 */
package com.calmetix.sfc.uti;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

/**
 * Image loading task that sends the decoded {@code Bitmap} object to the
 * specified {@code Handler}
 */
final class BitmapFetchTask implements Runnable {
  private final String url;
  private final String path;
  private final Handler replyHandler;

  final BitmapManager manager;

  BitmapFetchTask(BitmapManager manager,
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
    // A null or recycled bitmap is neither cached nor attached, so on failure the receiver gets a
    // message whose obj is null.
    if(bitmap != null && !bitmap.isRecycled()) {
      msg.obj = bitmap;
      // Update cache.
      manager.fetchedCache.put(BitmapManager.getCacheKey(url, path), bitmap);
    }
    // This is sent whether or not decoding succeeded, so the handler hears back once per run.
    replyHandler.sendMessage(msg);
  }
}
