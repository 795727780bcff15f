package com.studio.adscanhcanh;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import com.google.gson.Gson;

import org.json.JSONException;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.URL;

/**
 * The game's banner: asks the ad server (the string resource ads_server_url) for an AdsBanner,
 * shows its image in the banner view and opens the ad's url when the banner is tapped. When the
 * server can't be reached the banner stays as it is.
 */
public class AdsTyCanh {

    public static void ads(final ImageView banner, final Activity activity) throws JSONException {
        final String server = activity.getString(R.string.ads_server_url);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    InputStream in = new URL(server).openStream();
                    final AdsBanner answer = new Gson().fromJson(new InputStreamReader(in, "UTF-8"), AdsBanner.class);
                    in.close();
                    final AdsBanner.AdsBannerAds ad = answer.getData().getAds();
                    URL imageUrl = new URL(new URL(new URL(server), answer.getData().getUrl()), ad.getImage());
                    InputStream image = imageUrl.openStream();
                    final Bitmap bitmap = BitmapFactory.decodeStream(image);
                    image.close();
                    activity.runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            banner.setImageBitmap(bitmap);
                            banner.setOnClickListener(new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(ad.getUrl())));
                                }
                            });
                        }
                    });
                } catch (Exception e) {
                    Log.e("AdsTyCanh", "no banner: " + e);
                }
            }
        }).start();
    }
}
