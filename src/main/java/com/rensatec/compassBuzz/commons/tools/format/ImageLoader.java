package com.rensatec.compassBuzz.commons.tools.format;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;
import com.squareup.picasso.UrlConnectionDownloader;

import java.io.IOException;
import java.net.HttpURLConnection;
import java.util.HashMap;
import java.util.Map;

/** Loads remote images into image views; an empty URL leaves the view's current image **/
public class ImageLoader {

    public static void loadImage(Context context, String url, ImageView imageView) {
        // Picasso rejects an empty path string, so empty text becomes null and no download starts.
        Picasso.with(context).load(TextUtils.isEmpty(url) ? null : url).into(imageView);
    }

    /** As loadImage, with the given headers sent on the image request **/
    public static void loadImageWithHeaders(Context context, final HashMap<String, String> headers, String url,
                                            ImageView imageView) {
        // A separate Picasso instance per call keeps these headers off the shared instance used by
        // loadImage. Headers must not be null.
        Picasso picasso = new Picasso.Builder(context).downloader(new UrlConnectionDownloader(context) {
            @Override
            protected HttpURLConnection openConnection(Uri uri) throws IOException {
                HttpURLConnection connection = super.openConnection(uri);
                // Every connection this instance opens carries all the given headers.
                for (Map.Entry<String, String> header : headers.entrySet()) {
                    connection.setRequestProperty(header.getKey(), header.getValue());
                }
                return connection;
            }
        }).build();
        picasso.load(TextUtils.isEmpty(url) ? null : url).into(imageView);
    }
}
