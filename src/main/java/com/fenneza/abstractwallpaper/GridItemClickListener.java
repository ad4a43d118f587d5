/*
 * Handles a click on a grid cell: starts PagerActivity with the cell's position in the
 * EXTRA_POSITION extra, which the pager reads to open at that page. It then asks the app whether
 * an ad is due.
 */
package com.fenneza.abstractwallpaper;

import android.content.Context;
import android.content.Intent;
import android.view.View;

class GridItemClickListener implements View.OnClickListener {
    final int position;

    /**
     * The adapter argument is not kept.
     */
    GridItemClickListener(MainActivity.WallpaperAdapter adapter, int position) {
        this.position = position;
    }

    /**
     * Opens the pager at the clicked cell, then runs the unforced ad check.
     */
    @Override
    public void onClick(View v) {
        Context context = v.getContext();
        context.startActivity(new Intent(context, PagerActivity.class).putExtra(PagerActivity.EXTRA_POSITION, position));
        WallpaperApp.getInstance().showAdIfDue(context, false);
    }
}
