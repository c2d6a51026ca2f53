/*
 * Wraps the system clipboard: setCopy writes a plain-text clip at once, while getCopy reads the
 * first clip item later on the UI thread and hands its text to a Callback. A missing clip or a
 * non-text item becomes an empty string.
 */
package com.welbedex.shell.utils;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

public class CXClipboardUtil {
    //设置值
    public static void setCopy(Context context, String data) {
        ClipboardManager cipboardManager = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // The clip label is null; only the text is read back by getCopy.
        ClipData clipData = ClipData.newPlainText(null, data);
        cipboardManager.setPrimaryClip(clipData);
    }

    public static void getCopy(final Activity activity, final Callback callback) {
        View decorView = activity.getWindow().getDecorView();
        // Posting to the decor view runs the read on the UI thread after work already queued
        // there, so the callback fires apart from getCopy's own call.
        decorView.post(new Runnable() {
            @Override
            public void run() {
                ClipboardManager cipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = cipboard.getPrimaryClip();
                if (callback != null) {
                    if (clipData != null && clipData.getItemCount() > 0) {
                        // 非文本内容(如 URI、Intent)时 getText() 为 null
                        CharSequence text = clipData.getItemAt(0).getText();
                        callback.onCopyGet(text != null ? text.toString() : "");
                    } else {
                        callback.onCopyGet("");
                    }
                }
            }
        });
    }

    public interface Callback{
        /**
         * 获取到剪切板内容
         * @param text
         */
        void onCopyGet(String text);
    }
}
