/*
 * Lists the download folder's files into the app's shared imageNames list and shows each one as a
 * grid cell loaded by Picasso. onCreate refills that list before the adapter is built, and
 * ArrayAdapter works on the very list it is given, so the cells match the folder as it was on
 * entry. Each cell rebuilds its file path from the folder and the bare name.
 */
package com.fenneza.abstractwallpaper;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.GridView;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;
import java.util.Collections;

/**
 * Grid of the wallpapers saved in PagerActivity's download folder.
 */
public class DownloadGrid extends Activity {

    WallpaperApp app = WallpaperApp.getInstance();

    class DownloadAdapter extends ArrayAdapter<String> {

        DownloadAdapter() {
            super(DownloadGrid.this, R.layout.main_list_item, app.imageNames);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            View view = convertView;
            if (view == null) {
                // Passing parent with false only sizes the new view from its layout params; the
                // grid itself adds it.
                view = getLayoutInflater().inflate(R.layout.main_list_item, parent, false);
            }
            // getItem gives a bare name, as list() returns, so the path is joined to the folder
            // again here.
            File file = new File(PagerActivity.downloadFolder(DownloadGrid.this), getItem(position));
            Picasso.with(DownloadGrid.this).load(file).into((ImageView) view.findViewById(R.id.image));
            return view;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_download_grid);
        // The folder does not exist before the first download, and list() then gives null.
        app.imageNames.clear();
        String[] names = PagerActivity.downloadFolder(this).list();
        if (names != null) {
            Collections.addAll(app.imageNames, names);
        }
        ((GridView) findViewById(R.id.gridView)).setAdapter(new DownloadAdapter());
    }
}
