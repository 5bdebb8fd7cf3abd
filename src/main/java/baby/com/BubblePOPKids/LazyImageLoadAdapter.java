/*
 * Backs the list with one row per entry of the static Data arrays, showing the name at once and
 * filling the image from the network in the background. getView inflates or reuses a row, sets its
 * text and a click that passes the position to MainActivity.onItemClick, then puts the placeholder
 * in the image view and queues a download on the shared three-thread pool. The bitmap is posted
 * back to the UI thread and applied only if the view's tag still holds the same URL, so a reused
 * row never shows an image for the position it held before.
 */
package baby.com.BubblePOPKids;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * One row per Data entry: its name, and its image, fetched only when the row is shown.
 */
public class LazyImageLoadAdapter extends BaseAdapter {
    // Shared, as MainActivity builds a new adapter on every resume.
    private static final ExecutorService loader = Executors.newFixedThreadPool(3);

    private final Activity activity;
    private final String baseUrl;

    public LazyImageLoadAdapter(Activity activity) {
        this.activity = activity;
        baseUrl = activity.getString(R.string.image_base_url);
    }

    @Override
    public int getCount() {
        // Data.count must not exceed the lengths of youtubeName and youtubeImage, because getItem
        // and getView index both arrays by position.
        return Data.count;
    }

    @Override
    public Object getItem(int position) {
        return Data.youtubeName[position];
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        View row = convertView;
        if (row == null) {
            row = LayoutInflater.from(activity).inflate(R.layout.list_row, parent, false);
        }
        ((TextView) row.findViewById(R.id.name)).setText(Data.youtubeName[position]);
        // The listener is replaced on every call, so a reused row's click goes to its current
        // position, not to the one it was first built for.
        row.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((MainActivity) activity).onItemClick(position);
            }
        });

        // The names are already percent-encoded, so they are joined as they are.
        final String url = baseUrl + Data.youtubeImage[position];
        final ImageView image = row.findViewById(R.id.image);
        // Set before the download is queued, so a reused row does not keep the earlier position's
        // bitmap while the new one loads; a failed download leaves this placeholder in place.
        image.setImageResource(R.drawable.placeholder);
        // The tag says which image the view waits for now; a recycled row drops an earlier one.
        image.setTag(url);
        loader.execute(new Runnable() {
            @Override
            public void run() {
                final Bitmap bitmap = download(url);
                if (bitmap == null) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        // Example: a view tagged with URL A is reused and re-tagged with URL B;
                        // when A's bitmap arrives, A no longer equals the tag and the bitmap is
                        // dropped.
                        if (url.equals(image.getTag())) {
                            image.setImageBitmap(bitmap);
                        }
                    }
                });
            }
        });
        return row;
    }

    // Null when the host can't be reached, answers otherwise than 200, or sends no image.
    private static Bitmap download(String url) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(10000);
            if (connection.getResponseCode() != HttpURLConnection.HTTP_OK) {
                return null;
            }
            InputStream in = connection.getInputStream();
            try {
                // decodeStream gives null when the body is not a decodable image, which the caller
                // treats the same as a failed request.
                return BitmapFactory.decodeStream(in);
            } finally {
                in.close();
            }
        } catch (Exception e) {
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
