package com.priralio.usimsvcm.cache.manager.thumnailmanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.content.res.Resources;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.widget.ListView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.AppHost;
import com.priralio.usimsvcm.ui.MainActivity;
import com.priralio.usimsvcm.ui.custom.cache.RecyclingImageView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.util.List;

/**
 * The wallet page's card row shows its thumbnail through ImageDownloader: fetched from the
 * replacement server, kept on disk and in memory, and shown again from memory.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageDownloaderTest {

    private static final long WAIT = 40000;

    private AppHost host;

    @After
    public void tearDown() {
        host.stop();
    }

    @Test
    public void walletThumbnailIsFetchedCachedAndShownAgainFromMemory() throws Exception {
        host = new AppHost(true);
        host.launch();
        MainActivity main = host.waitForTop(MainActivity.class, WAIT);
        ListView list = (ListView) main.findViewById(R.id.main_my_wallet_listview);
        int row = list.getHeaderViewsCount();
        host.waitFor(() -> list.getChildCount() > row - list.getFirstVisiblePosition(), WAIT);
        RecyclingImageView thumb = (RecyclingImageView) list.getChildAt(row - list.getFirstVisiblePosition())
                .findViewById(R.id.my_wallet_membership_item_item_thumb);

        // The wallet's card (M002) and the size and rounding the row asks for.
        Uri uri = Uri.parse("http://127.0.0.1:" + host.server.getPort() + "/img/m002.png");
        Resources res = main.getResources();
        ImageResizer resizer = new ImageResizer(res.getDimensionPixelSize(R.dimen.thumbnail_width),
                res.getDimensionPixelSize(R.dimen.thumbnail_height));
        PreprocessImageOption option = new PreprocessImageOption();
        option.setEnableRounding(true, res.getDimensionPixelSize(R.dimen.common_items_corner_radius), -1, -1);
        ImageDownloader downloader = ImageDownloader.getInstance(main);
        String key = downloader.buildCacheKey(uri, resizer, option);

        assertTrue(host.waitFor(() -> downloader.getImageCache().getBitmapFromMemCache(key) != null, WAIT));
        BitmapDrawable cached = downloader.getImageCache().getBitmapFromMemCache(key);
        assertTrue(host.waitFor(() -> thumb.getDrawable() == cached, WAIT));
        assertNotNull(cached.getBitmap());
        assertTrue(host.server.imagesServed().contains(uri.getPath()));
        String onDisk = downloader.getCachedFilePath(uri, resizer, option);
        assertTrue(new File(onDisk).length() > 0);

        // Shown again (the row bound anew): from memory, at once, with no new request.
        host.waitFor(() -> false, 1000);
        List<String> served = host.server.imagesServed();
        RecyclingImageView again = (RecyclingImageView) list.getAdapter().getView(row, null, list)
                .findViewById(R.id.my_wallet_membership_item_item_thumb);
        assertSame(cached, again.getDrawable());
        host.waitFor(() -> false, 1000);
        assertEquals(served, host.server.imagesServed());
    }
}
