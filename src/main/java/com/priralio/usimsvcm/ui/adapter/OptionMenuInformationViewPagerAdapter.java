/*
 * Supplies guide-image pages to a ViewPager, one page per entry in the list given to setDataSet.
 * Each page is inflated, loaded with its entry's guide image scaled to the given width and the
 * view-pager height, tagged with its position and added to the container. The page view itself is
 * the key returned to the pager.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.net.Uri;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageDownloader;
import com.priralio.usimsvcm.cache.manager.thumnailmanager.ImageResizer;
import com.priralio.usimsvcm.model.entry.SgwVGQ26Entry;
import com.priralio.usimsvcm.ui.adapter.holder.ViewHolder;
import com.priralio.usimsvcm.ui.custom.cache.RecyclingImageView;

import java.util.ArrayList;

public class OptionMenuInformationViewPagerAdapter extends PagerAdapter {
    private LayoutInflater inflater;
    private Context context;
    private ArrayList dataSet = null;
    private int imageWidth;

    public OptionMenuInformationViewPagerAdapter(Context context, int imageWidth) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        this.imageWidth = imageWidth;
    }

    @Override
    public void destroyItem(View container, int position, Object object) {
        ((ViewPager) container).removeView((View) object);
    }

    @Override
    public int getCount() {
        return dataSet != null ? dataSet.size() : 0;
    }

    @Override
    public Object instantiateItem(View container, int position) {
        View view = inflater.inflate(R.layout.optionmenu_information_viewpager_item, null);

        RecyclingImageView itemImageView = (RecyclingImageView)view.findViewById(R.id.img_view);

        // A new resizer is built for each page, sized to the constructor's width and the
        // view-pager height dimension.
        ImageResizer imageResizer = new ImageResizer(imageWidth, context.getResources().getDimensionPixelSize(R.dimen.viewpager_height));

        RecyclingImageView imgView = (RecyclingImageView) ViewHolder.get(view, R.id.img_view);

        String url = ((SgwVGQ26Entry) dataSet.get(position)).getValue("GuideImgUrl");
        // An empty or missing URL skips loading and leaves the image view as it was inflated.
        if (!TextUtils.isEmpty(url)) {
            ImageDownloader.getInstance(context).loadImage(Uri.parse(url), imgView, imageResizer, R.drawable.image_menu_use_guide);
        }

        view.setTag(position);
        ((ViewPager) container).addView(view, 0);

        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // An identity comparison works because instantiateItem returns the inflated view as the
        // page object.
        return view == object;
    }


    public void setDataSet(ArrayList dataSet) {
        this.dataSet = dataSet;
    }
}
