/*
 * Robolectric tests that drive the app's screens end to end against the local ImageServer, which
 * starts once when the class loads. Helpers build MainActivity and open PagerActivity through a
 * grid click, using the intent that the click recorded. await polls for asynchronous work by
 * advancing the main looper while Picasso and the save threads run in the background. All tests
 * share the WallpaperApp singleton, so state such as imageIndexes and cachedJson carries across
 * tests, which is why any test that changes it restores it.
 */
package com.fenneza.abstractwallpaper;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;

import imageserver.ImageServer;

import java.io.File;
import java.time.Duration;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.stream.Collectors;
import java.util.stream.IntStream;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {
    static {
        // Static, so the server is up before any test; start() ignores a port that is already
        // bound, so loading the class again changes nothing.
        ImageServer.start();
    }

    WallpaperApp app = WallpaperApp.getInstance();

    static void await(BooleanSupplier done) throws InterruptedException {
        // At most 100 rounds, each advancing the main looper's clock by 100 ms and sleeping 20 ms
        // so background threads progress: 10 s of looper time in all.
        for (int i = 0; i < 100 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            Thread.sleep(20);
        }
        // Rechecked after the loop, so a condition that is never met fails here instead of passing
        // silently.
        assertTrue(done.getAsBoolean());
    }

    /** Waits until the view shows the served image, not the smaller placeholder. */
    static void awaitServedImage(View cell) throws InterruptedException {
        // Grid cells hold their ImageView under R.id.image, while pager pages are the ImageView
        // itself.
        ImageView image = cell.findViewById(R.id.image) != null ? cell.findViewById(R.id.image) : (ImageView) cell;
        await(() -> image.getDrawable() instanceof BitmapDrawable
                && ((BitmapDrawable) image.getDrawable()).getBitmap().getWidth() == ImageServer.WIDTH);
    }

    MainActivity grid() {
        // setup() runs create through resume, so the grid and its adapter exist on return.
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    PagerActivity pager(MainActivity grid, int position) {
        // The click goes through GridItemClickListener, which records the pager intent; that
        // intent, with its position extra, then builds the PagerActivity.
        grid.adapter.getView(position, null, grid.gridView).performClick();
        return Robolectric.buildActivity(PagerActivity.class, shadowOf(grid).getNextStartedActivity()).setup().get();
    }

    @Test
    public void startScreenOpensGridAndStorePage() {
        StartingActivity start = Robolectric.buildActivity(StartingActivity.class).setup().get();
        start.startButton.performClick();
        // Robolectric records started activities instead of launching them, and
        // getNextStartedActivity takes the next recorded one.
        assertEquals(MainActivity.class.getName(), shadowOf(start).getNextStartedActivity().getComponent().getClassName());
        start.rateButton.performClick();
        assertEquals("market://details?id=com.fenneza.abstractwallpaper", shadowOf(start).getNextStartedActivity().getDataString());
        // With no store app, only the web page resolves.
        Uri web = Uri.parse("http://play.google.com/store/apps/details?id=com.fenneza.abstractwallpaper");
        // With checkActivities(true), startActivity throws for intents that nothing resolves. Only
        // the web intent gets a ResolveInfo, so the market intent fails and the fallback runs.
        shadowOf(start.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, web), new ResolveInfo());
        shadowOf(start.getApplication()).checkActivities(true);
        start.rateButton.performClick();
        assertEquals(web, shadowOf(start).getNextStartedActivity().getData());
    }

    @Test
    public void offlineWarningsDismissOnOk() {
        ConnectivityManager cm = RuntimeEnvironment.getApplication().getSystemService(ConnectivityManager.class);
        // With both network types cleared, the app reports no connection, so both screens raise
        // their warning.
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_MOBILE, null);
        shadowOf(cm).setNetworkInfo(ConnectivityManager.TYPE_WIFI, null);
        Robolectric.buildActivity(StartingActivity.class).setup();
        AlertDialog startWarning = ShadowAlertDialog.getLatestAlertDialog();
        grid();
        AlertDialog gridWarning = ShadowAlertDialog.getLatestAlertDialog();
        // Two distinct dialogs show that the grid raised its own warning instead of the start
        // screen's being found again.
        assertNotSame(startWarning, gridWarning);
        for (AlertDialog warning : new AlertDialog[] {startWarning, gridWarning}) {
            assertEquals("Attention", shadowOf(warning).getTitle());
            warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
            // The dismissal is posted to the main looper, so the looper is drained before
            // isShowing is checked.
            shadowOf(Looper.getMainLooper()).idle();
            assertFalse(warning.isShowing());
        }
    }

    @Test
    public void gridHoldsEveryImageShuffled() {
        // Matches the getTotalCount of 290 that WallpaperAppTest checks: one cell for each image.
        assertEquals(290, grid().gridView.getAdapter().getCount());
        List<Integer> all = IntStream.rangeClosed(1, 290).boxed().collect(Collectors.toList());
        // A shuffle is a permutation of 1 to 290: out of order, yet sorting it gives the full
        // range with no gaps or duplicates.
        assertNotEquals(all, app.imageIndexes);
        assertEquals(all, app.imageIndexes.stream().sorted().collect(Collectors.toList()));
    }

    @Test
    public void cellShowsServedImage() throws Exception {
        MainActivity grid = grid();
        // Position 3 is looked up through imageIndexes, so the URL names the shuffled image
        // number, not 3.
        assertEquals("http://localhost:8765/" + app.imageIndexes.get(3) + ".jpg", app.getImageUrl(grid, 3));
        awaitServedImage(grid.adapter.getView(3, null, grid.gridView));
    }

    @Test
    public void bannersShowOnceLoaded() {
        MainActivity grid = grid();
        // Draining the looper delivers the message that BannerAdListener sent when the AdView
        // reported its load.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, grid.adBar.getVisibility());
        // The Appnext frame holds exactly one child, so that banner is added once.
        assertEquals(1, ((FrameLayout) grid.findViewById(R.id.ad_appnext)).getChildCount());
    }

    @Test
    public void topBarIconsOpenDownloadsAndLeave() {
        MainActivity grid = grid();
        grid.downloadIcon.performClick();
        assertEquals(DownloadGrid.class.getName(), shadowOf(grid).getNextStartedActivity().getComponent().getClassName());
        grid.menuIcon.performClick();
        // menuIcon finishes the grid rather than opening a menu.
        assertTrue(grid.isFinishing());
    }

    @Test
    public void gridClickOpensPagerThatSwipes() throws Exception {
        PagerActivity pager = pager(grid(), 7);
        assertEquals(7, pager.pager.getCurrentItem());
        // Any page the pager created will do, since each one loads its own served image.
        awaitServedImage(pager.pager.getChildAt(0));
        pager.pager.setCurrentItem(8);
        assertEquals(8, pager.pager.getCurrentItem());
    }

    @Test
    public void shareSendsSavedJpeg() throws Exception {
        PagerActivity pager = pager(grid(), 2);
        pager.shareButton.performClick();
        // ShareTask saves on its own thread and then posts ShareRunnable, so the test waits until
        // an activity start is recorded.
        await(() -> shadowOf(pager).peekNextStartedActivity() != null);
        // The recorded intent wraps the ACTION_SEND intent in EXTRA_INTENT, as a chooser does.
        Intent send = shadowOf(pager).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("id=com.fenneza.abstractwallpaper"));
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The stream URI must name the very file that save just wrote.
        assertEquals(new File(pager.imagePath), new File(stream.getPath()));
        // Decoding the saved JPEG at the server's width shows that the full image was saved, not
        // the placeholder.
        assertEquals(ImageServer.WIDTH, BitmapFactory.decodeFile(pager.imagePath).getWidth());
    }

    @Test
    public void shareToastsWhenSaveFails() throws Exception {
        PagerActivity pager = pager(grid(), 2);
        // Overriding cachedJson sends image URLs to port 1, where no server listens here, so save
        // fails.
        app.cachedJson = "http://localhost:1/JAINEX.jpg";
        try {
            pager.shareButton.performClick();
            await(() -> ShadowToast.getTextOfLatestToast() != null);
        } finally {
            // Reset in finally, so a failing wait cannot leave later tests fetching from that dead
            // port.
            app.cachedJson = "";
        }
        assertEquals("There is some problem to Share this Image", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void downloadsAreListed() throws Exception {
        MainActivity grid = grid();
        // DownloadGrid is built before any download, so it has no cells.
        GridView none = Robolectric.buildActivity(DownloadGrid.class).setup().get().findViewById(R.id.gridView);
        assertEquals(0, none.getAdapter().getCount());
        for (int position : new int[] {4, 5}) {
            pager(grid, position).downloadButton.performClick();
            // Positions 4 and 5 wait for toast counts 1 and 2, so each wait ends on that
            // download's own toast.
            await(() -> ShadowToast.shownToastCount() == position - 3);
            assertTrue(new File(PagerActivity.downloadFolder(grid), app.getImageFileName(position)).isFile());
        }
        GridView two = Robolectric.buildActivity(DownloadGrid.class).setup().get().findViewById(R.id.gridView);
        // Two downloads give two distinct file names, and so two cells.
        assertEquals(2, two.getAdapter().getCount());
        // Cell 0 loads from the saved file, not the server, yet still has the served width.
        awaitServedImage(two.getAdapter().getView(0, null, two));
    }
}
