/*
 * Fills a list of service logo rows from Message260Entry records, one image per row. getView
 * inflates or reuses a row, builds a holder for it, and passes the row's "service_logo_image"
 * value to setThumbnailChche. That method looks up a local file path through ThumbnailPathCache
 * and decodes it, or falls back to a bundled drawable. getUrl, getThumbnailPath and
 * setThumbnailPath let callers read a position's logo value and read or record its path in that
 * shared cache.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.UsimsvcmApplication;
import com.priralio.usimsvcm.model.entry.Message260Entry;
import com.priralio.usimsvcm.ui.adapter.holder.CreditcardMainAdapterHolder;
import com.priralio.usimsvcm.ui.custom.CustomImageView;
import com.priralio.usimsvcm.ui.database.ThumbnailPathCache;
import com.priralio.usimsvcm.util.ImageUtil;

import java.util.ArrayList;

public class HipassMainAdapter extends BaseAdapter{

	private ArrayList<Message260Entry> mEntryArray;
	private Context mContext;
	private LayoutInflater mInflater;

	public HipassMainAdapter(Context context, LayoutInflater inflater) {
		mContext = context;
		mInflater = inflater;
	}
	
	public void setDataSet(ArrayList<Message260Entry> bodyInfo) {
		mEntryArray = bodyInfo;
	}
	
	@Override
	public int getCount() {
		return (mEntryArray != null) ? mEntryArray.size() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		boolean isFirstLoad = true;
		CreditcardMainAdapterHolder mainAdapterHolder = null;

		if (convertView == null) {
			convertView = mInflater.inflate(R.layout.creditcard_main_list_item, null);
		}

		// The holder is rebuilt for every row, recycled views included
		if (isFirstLoad) {
			mainAdapterHolder = new CreditcardMainAdapterHolder();
			mainAdapterHolder.cardNameImageView = (ImageView) convertView.findViewById(R.id.creditcard_main_layout_name_imageview);

			convertView.setTag(mainAdapterHolder);
		}
		
		// mEntryArray is dereferenced here without a null check; getCount returns 0 for a null
		// list, so rows are only requested after setDataSet.
		setThumbnailChche(mainAdapterHolder.cardNameImageView, mEntryArray.get(position).getValue("service_logo_image"), position);
		
		return convertView;
	}
	
	public void setThumbnailChche(View v, final String filename, int position) {
		Bitmap bitmap = null;
		
		
		String filepath = "";

		// A null or empty filename skips the cache lookup and leaves filepath empty, so the
		// bundled fallback drawable is decoded instead.
		if(filename != null && !filename.isEmpty()) filepath = getThumbnailPath(filename);
		
		if (!TextUtils.isEmpty(filepath)) {
			// ImageUtil.decode may return null, in which case the scaling step below is skipped
			// and the view keeps whatever bitmap it had.
			bitmap = ImageUtil.decode(filepath);
		} else {
			bitmap = BitmapFactory.decodeResource(UsimsvcmApplication.getContext().getResources(), R.drawable.img_bank_shinhan);
		}

		
		if (bitmap != null) {
			// The target view's layout params must give positive pixel sizes, because
			// createScaledBitmap rejects zero or negative values such as MATCH_PARENT; the view
			// must also be a CustomImageView for the cast below.
			bitmap = Bitmap.createScaledBitmap(bitmap, v.getLayoutParams().width, v.getLayoutParams().height, true);
			((CustomImageView)v).setBitmap(bitmap);
		}
	}
	
	public String getUrl(int position) {
		String url = "";
		// A position at or past the end of the list returns the empty string instead of throwing;
		// a negative position is not checked.
		if (position < mEntryArray.size() )
			url = mEntryArray.get(position).getValue("service_logo_image");
		return url;
	}
	
	public String getThumbnailPath(String url) {
		return ThumbnailPathCache.getPath(url);		
	}
	
	public void setThumbnailPath(String url, String path) {
		ThumbnailPathCache.putPath(url, path);
	}
}
