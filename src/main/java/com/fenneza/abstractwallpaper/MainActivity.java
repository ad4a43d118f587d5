/*
 * Shows a scrollable grid of wallpaper thumbnails with a top bar and ad slots, sized from the base
 * dimensions held by WallpaperApp. onCreate sizes the bars and icons, starts the banner ads, warns
 * when offline, then fills and shuffles the shared imageIndexes list before attaching the adapter.
 * The adapter's getView reads that list through getImageUrl, so each grid position shows the image
 * number stored at that slot. The menu icon and the back key close the screen and ask for a forced
 * interstitial, while the download icon opens DownloadGrid.
 */
package com.fenneza.abstractwallpaper;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.squareup.picasso.Picasso;

import java.util.Collections;

public class MainActivity extends Activity implements View.OnClickListener{

    WallpaperApp app = WallpaperApp.getInstance();

    WallpaperAdapter adapter;

    ImageView menuIcon, downloadIcon;

    FrameLayout adBar;

    GridView gridView;

    LinearLayout topBar;

    TextView topText;

    Handler handler;

    public MainActivity() {
        new MainActivityHelper();
    }

    /**
     * Supplies one cell per image, counted by getTotalCount, which is the same count used to fill
     * imageIndexes, so every position is a valid index into that list.
     */
    class WallpaperAdapter extends BaseAdapter{

        @Override
        public int getCount() {
            return app.getTotalCount();
        }

        @Override
        public Object getItem(int position) {
            // The item is just its position; getView maps it to an image through imageIndexes.
            return position;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        class ViewHolder {
            FrameLayout frameLayout;
            ImageView imageView;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder;
            View view = convertView;
            if (view == null) {
                view = getLayoutInflater().inflate(R.layout.main_list_item, parent, false);
                holder = new ViewHolder();
                holder.frameLayout = (FrameLayout) view.findViewById(R.id.main_frame);
                holder.imageView = (ImageView) view.findViewById(R.id.image);
                // The cell is a 16:9 portrait box about a third of baseHeight wide: with
                // baseHeight 720, width is 720 / 3.03 = 237 after truncation and height is 237 *
                // 1280 / 720 = 421.
                int width = (int) (app.baseHeight / 3.03);
                int height = width * 1280 / 720;
                FrameLayout.LayoutParams placeParams = new FrameLayout.LayoutParams(width, height, Gravity.CENTER);
                holder.frameLayout.setLayoutParams(placeParams);
                FrameLayout.LayoutParams imageParams = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT, Gravity.CENTER);
                // With baseWidth 1280 each margin is 4 px, leaving a thin black border from the
                // frame's background colour around the image.
                imageParams.topMargin = 4*app.baseWidth / 1280;
                imageParams.bottomMargin = 4*app.baseWidth / 1280;
                imageParams.leftMargin = 4*app.baseWidth / 1280;
                imageParams.rightMargin = 4*app.baseWidth / 1280;
                holder.imageView.setLayoutParams(imageParams);
                holder.imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                holder.frameLayout.setBackgroundColor(getResources().getColor(R.color.black));
                view.setTag(holder);
            } else {
                holder = (ViewHolder) view.getTag();
            }

            // Picasso is asked again on every bind because a recycled view may now show a
            // different position; the placeholder covers the cell until the load finishes.
            Picasso.with(getApplicationContext()).load(app.getImageUrl(getApplicationContext(), position))
                    .placeholder(R.drawable.loading2)
                    .into(holder.imageView, new GridImageCallback(this));

            // The listener is replaced on every bind so that a recycled view reports its current
            // position, not the one it was first built for.
            view.setOnClickListener(new GridItemClickListener(this, position));
            return view;
        }
    }

    @Override
    public void onBackPressed() {
        // super finishes the activity first; the ad request follows with force set, which still
        // depends on the cooldown flag and a coin flip inside showInterstitial.
        super.onBackPressed();
        app.showAdIfDue(getApplicationContext(),true);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        LinearLayout contentFrame = (LinearLayout) findViewById(R.id.content_frame);
        topBar = (LinearLayout) findViewById(R.id.top_linear);
        menuIcon = (ImageView) findViewById(R.id.menu_icon);
        topText = (TextView) findViewById(R.id.top_text);
        downloadIcon = (ImageView)findViewById(R.id.download_list);
        adBar = (FrameLayout) findViewById(R.id.ad_bar);
        gridView = (GridView) findViewById(R.id.gridView);

        // Sizes scale linearly from a 1280 x 720 reference: with the default bases the bar is 80
        // px, icons are 60 px and the icon margin is 10 px.
        final int topBarHeight = 80 * app.baseWidth / 1280;
        LinearLayout.LayoutParams topLinearParams = new LinearLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, topBarHeight);
        topBar.setLayoutParams(topLinearParams);

        final int iconHeight = 60 * app.baseWidth / 1280;
        // Both icons share this one LayoutParams object, so any change to it affects both.
        LinearLayout.LayoutParams menuIconParams = new LinearLayout.LayoutParams(iconHeight,iconHeight);
        menuIconParams.rightMargin = 10*app.baseHeight/720;
        menuIcon.setLayoutParams(menuIconParams);
        downloadIcon.setLayoutParams(menuIconParams);


        gridView.setVerticalSpacing(4*app.baseWidth/1280);


        menuIcon.setOnClickListener(this);
        downloadIcon.setOnClickListener(this);

        // scaleToWidth(35) gives 35 px at baseHeight 720 and grows in proportion to baseHeight.
        topText.setTextSize(TypedValue.COMPLEX_UNIT_PX,app.scaleToWidth(35f));
        topText.setTypeface(app.typeface);

        // Any failure while adding the Appnext banner is ignored so the rest of the screen still
        // loads.
        try {
            FrameLayout appnextLayout=(FrameLayout) findViewById(R.id.ad_appnext);
            app.loadBannerAd(getApplicationContext(),appnextLayout,false);
        }catch (Exception ex){

        }
        app.showAdIfDue(getApplicationContext(),true);
        // The banner bar starts hidden; its listener gets the handler, whose callback is built
        // around this activity.
        adBar.setVisibility(View.GONE);
        handler = new Handler(new AdHandlerCallback(this));
        AdView adView = new AdView(this);
        adView.setAdUnitId(getResources().getString(R.string.banner_id));
        adView.setAdSize(AdSize.SMART_BANNER);
        adView.setAdListener(new BannerAdListener(this, handler));
        adBar.addView(adView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER_HORIZONTAL));
        adView.loadAd(new AdRequest.Builder().build());
        // The offline warning is shown without stopping setup, so the grid still loads and shows
        // placeholders for images that cannot be fetched.
        if (!app.isNetworkConnected(MainActivity.this)) {
            AlertDialog.Builder alertDialogBuilder = new AlertDialog.Builder(MainActivity.this);
            alertDialogBuilder.setTitle("Attention");
            alertDialogBuilder.setMessage("You are not connected with Internet, Please check your Internet.");
            alertDialogBuilder.setCancelable(true);
            alertDialogBuilder.setPositiveButton("OK", new ConnectionDialogListener(this));
            alertDialogBuilder.show();
        }
        // Rebuilds the image order on every onCreate: with a total of 290 the list holds 1 to 290
        // in random order. This must happen before the adapter is attached, since getView indexes
        // into this list.
        app.imageIndexes.clear();
        for (int i=0;i<app.getTotalCount();i++){
           app.imageIndexes.add(i+1);
        }
        Collections.shuffle(app.imageIndexes);
        // adapter is a fresh field on each new activity, so the first branch is the one taken
        // after a normal create.
        if (adapter == null){
            adapter = new WallpaperAdapter();
            gridView.setAdapter(adapter);
        }else{
            adapter.notifyDataSetChanged();
        }

    }

    @Override
    public void onClick(View v) {
        if (v == menuIcon) {
           // The screen is closed before the forced ad request is made through the application
           // context.
           finish();
            app.showAdIfDue(getApplicationContext(),true);
        }else if (v==downloadIcon){
            startActivity(new Intent(getApplicationContext(),DownloadGrid.class));
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
