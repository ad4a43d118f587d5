/*
 * Shows the app's images as swipeable full-size pages and saves the current one to shared storage,
 * either to download it or to share it. ImagePagerAdapter sizes the pager from app.imageIndexes
 * and asks app.getImageUrl for each page's URL by position. Share and Download each start a worker
 * thread that calls save. save fetches the bitmap synchronously through Picasso, writes a JPEG and
 * records imagePath. Each task then posts its outcome back to the main thread.
 */
package com.fenneza.abstractwallpaper;

import android.app.Activity;
import android.content.Context;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Environment;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.Toast;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.io.FileOutputStream;

/**
 * Full-size wallpapers in the grid's order, opened at the clicked cell, with Share and Download.
 */
public class PagerActivity extends Activity implements View.OnClickListener {

    /**
     * Intent extra key for the page to open; onCreate falls back to page 0 when the extra is
     * missing.
     */
    static final String EXTRA_POSITION = "position";

    WallpaperApp app = WallpaperApp.getInstance();

    ViewPager pager;

    View shareButton, downloadButton;

    /**
     * The file that the last save wrote, for ShareRunnable.
     */
    String imagePath;

    /**
     * Downloads and shares are saved here, and DownloadGrid lists it.
     */
    static File downloadFolder(Context context) {
        // Built fresh on each call from the external storage root and the app_name string; save
        // creates it with mkdirs on the first write.
        return new File(Environment.getExternalStorageDirectory(), context.getString(R.string.app_name));
    }

    class ImagePagerAdapter extends PagerAdapter {

        @Override
        public int getCount() {
            return app.imageIndexes.size();
        }

        @Override
        public boolean isViewFromObject(View view, Object object) {
            // Each page's key object is its own ImageView, so an identity check is enough.
            return view == object;
        }

        @Override
        public Object instantiateItem(ViewGroup container, int position) {
            // A new ImageView for each page; Picasso fills it asynchronously and shows loading2
            // until the image arrives.
            ImageView imageView = new ImageView(PagerActivity.this);
            Picasso.with(PagerActivity.this).load(app.getImageUrl(PagerActivity.this, position)).placeholder(R.drawable.loading2).into(imageView, new PagerImageCallback(this));
            container.addView(imageView);
            return imageView;
        }

        @Override
        public void destroyItem(ViewGroup container, int position, Object object) {
            // Removes the ImageView that instantiateItem returned as the page's key.
            container.removeView((View) object);
        }
    }

    /**
     * Saves the shown image off the main thread, then hands itself to ShareRunnable on it.
     */
    class ShareTask extends Thread {
        final PagerActivity pagerActivity = PagerActivity.this;
        /**
         * Read when the task is built in onClick on the main thread, so a swipe after the click
         * does not change which image is saved.
         */
        final int position = pager.getCurrentItem();
        /**
         * Written on the worker thread before runOnUiThread posts ShareRunnable, which reads it on
         * the main thread.
         */
        boolean saved;

        @Override
        public void run() {
            saved = save(position);
            // ShareRunnable receives the task itself, so it can read saved and reach the activity.
            runOnUiThread(new ShareRunnable(this));
        }
    }

    /**
     * Saves the shown image off the main thread, then toasts the outcome on it.
     */
    class DownloadTask extends Thread {
        /**
         * Taken at click time on the main thread, as in ShareTask.
         */
        final int position = pager.getCurrentItem();

        @Override
        public void run() {
            // The toast's name and the saved file's name both come from
            // getImageFileName(position), so they match.
            String message = save(position) ? "Wallpaper saved as " + app.getImageFileName(position)
                    : "There is some problem to Download this Image";
            // Toasts are shown from the main thread, hence the post.
            runOnUiThread(() -> Toast.makeText(PagerActivity.this, message, Toast.LENGTH_SHORT).show());
        }
    }

    /**
     * Writes the image at position as a JPEG to the download folder. Blocks: not for the main
     * thread.
     */
    boolean save(int position) {
        try {
            // get() downloads and decodes on the calling thread and throws on failure, which the
            // catch turns into false.
            Bitmap bitmap = Picasso.with(this).load(app.getImageUrl(this, position)).get();
            File file = new File(downloadFolder(this), app.getImageFileName(position));
            // Creates the app folder on the first save; its result is ignored, and a folder that
            // still does not exist makes FileOutputStream throw.
            file.getParentFile().mkdirs();
            try (FileOutputStream out = new FileOutputStream(file)) {
                // Quality 100 keeps the most detail; an earlier file of the same name is
                // overwritten.
                bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
            }
            // Set only after a successful write; a failed save leaves the previous path in place.
            imagePath = file.getPath();
            return true;
        } catch (Exception ex) {
            ex.printStackTrace();
            return false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_pager);
        pager = (ViewPager) findViewById(R.id.pager);
        shareButton = findViewById(R.id.share_button);
        downloadButton = findViewById(R.id.download_button);
        shareButton.setOnClickListener(this);
        downloadButton.setOnClickListener(this);
        pager.setAdapter(new ImagePagerAdapter());
        // Set after the adapter, since the pager has no pages before it; a missing extra opens
        // page 0.
        pager.setCurrentItem(getIntent().getIntExtra(EXTRA_POSITION, 0));
    }

    @Override
    public void onClick(View v) {
        // Both saves run off the main thread because save blocks on the network and the disk.
        if (v == shareButton) {
            new ShareTask().start();
        } else if (v == downloadButton) {
            new DownloadTask().start();
        }
    }
}
