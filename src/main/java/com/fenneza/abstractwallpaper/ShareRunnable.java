/*
 * Runs the share step for a PagerActivity.ShareTask. When the task reports the image as saved, it
 * sends an ACTION_SEND chooser carrying the app's store page link as text and the saved file as a
 * file URI stream; otherwise it shows a short failure toast. All work uses the task's activity as
 * context.
 */
package com.fenneza.abstractwallpaper;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

class ShareRunnable implements Runnable {
    final PagerActivity.ShareTask item;

    ShareRunnable(PagerActivity.ShareTask task) {
        this.item=task;
    }

    @Override
    public void run() {
        // saved is read once when run executes, so the task must have set it before this runnable
        // is started.
        if (item.saved){
            Intent i = new Intent();
            i.setAction(Intent.ACTION_SEND);
            i.setType("image/text");
            i.putExtra(
                    Intent.EXTRA_TEXT,
                    "http://play.google.com/store/apps/details?id="
                            + item.pagerActivity.getPackageName());

            // The stream is a file URI built from imagePath on the task's activity, so it points
            // at the saved copy on disk.
            i.putExtra(Intent.EXTRA_STREAM,
                    Uri.parse("file:///" + item.pagerActivity.imagePath));
            item.pagerActivity.startActivity(Intent.createChooser(i, "Share Image by..."));

        }
        else{
            Toast.makeText(item.pagerActivity,
                    "There is some problem to Share this Image",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
