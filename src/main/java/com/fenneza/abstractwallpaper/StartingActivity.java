/*
 * Builds the launch screen. Both images load through Picasso with their own callbacks, and the two
 * buttons share this activity as their listener, which onClick tells apart by identity. When
 * app.isNetworkConnected reports no connection, a cancelable warning appears, and its OK button
 * dismisses it.
 */
package com.fenneza.abstractwallpaper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

/**
 * The launcher: Start opens the wallpaper grid, Rate this app's store page.
 */
public class StartingActivity extends Activity implements View.OnClickListener {

    WallpaperApp app = WallpaperApp.getInstance();

    Button startButton, rateButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_starting);
        Picasso.with(this).load(R.drawable.start_background).into((ImageView) findViewById(R.id.background), new StartingImageCallback(this));
        Picasso.with(this).load(R.drawable.start_title).into((ImageView) findViewById(R.id.title), new StartingImageCallbackAlt(this));
        startButton = (Button) findViewById(R.id.start_button);
        rateButton = (Button) findViewById(R.id.rate_button);
        startButton.setOnClickListener(this);
        rateButton.setOnClickListener(this);
        // The dialog only warns: both images come from app resources, and the buttons work offline
        // too.
        if (!app.isNetworkConnected(this)) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(this);
            alertDialogBuilder.setTitle("Attention");
            alertDialogBuilder.setMessage("You are not connected with Internet, Please check your Internet.");
            // The back key also closes the warning.
            alertDialogBuilder.setCancelable(true);
            alertDialogBuilder.setPositiveButton("OK", new DismissDialogListener(this));
            alertDialogBuilder.show();
        }
    }

    @Override
    public void onClick(View v) {
        if (v == startButton) {
            startActivity(new Intent(this, MainActivity.class));
        } else if (v == rateButton) {
            // The store app's page first; the web page where no store app is installed.
            try {
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getStoreScheme() + getPackageName())));
            } catch (ActivityNotFoundException ex) {
                // startActivity throws ActivityNotFoundException when nothing resolves the first
                // URI; the same package name then goes after getStoreBaseUrl instead.
                startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(app.getStoreBaseUrl() + getPackageName())));
            }
        }
    }
}
