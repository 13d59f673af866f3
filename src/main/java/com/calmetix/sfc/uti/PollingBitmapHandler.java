/*
 * Reacts only to messages whose what is 3 by unpacking a polling response, a bitmap and a Context
 * from msg.obj and passing them to Nu.showResult; any other code is ignored.
 */
package com.calmetix.sfc.uti;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.calmetix.sfc.mod.PollingResp;

/**
 * {@code Handler} that passes a polling response and its decoded bitmap on
 * for display.
 */
final class PollingBitmapHandler extends Handler {

    @Override
    public final void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
            case 3:
                // msg.obj must be an Object[] holding at least three elements in this order, or
                // the casts and indexing throw.
                Object[] objs = (Object[]) msg.obj;
                PollingResp resp = (PollingResp) objs[0];
                Bitmap bitmap = (Bitmap) objs[1];
                Context context = (Context) objs[2];
                Nu.showResult(context, resp, bitmap);
                break;
        }
    }
}
