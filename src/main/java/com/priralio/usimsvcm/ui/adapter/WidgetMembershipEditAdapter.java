/*
 * Drives an editable widget card list whose rows are HashMaps; adapterType 10 selects the ItemName
 * label and the card_store_first default image, and any other value selects UsePlaceName and
 * card_use_place_detail_first. getView reuses rows through a WidgetEditHolder kept in the view
 * tag, sets the name and passes the row's ThumbnailUrl to the four-argument setThumbnailChche.
 * That method shows the separate default image view when decoding fails. Thumbnails come from
 * paths resolved by ThumbnailPathCache, decoded by ImageUtil and scaled to the image view's layout
 * size.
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
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.custom.CustomDialog;
import com.priralio.usimsvcm.ui.custom.CustomImageView;
import com.priralio.usimsvcm.ui.database.ThumbnailPathCache;
import com.priralio.usimsvcm.ui.drag.DragSortListView;
import com.priralio.usimsvcm.ui.listener.ICustomDialogBtnListener;
import com.priralio.usimsvcm.ui.widgetprovider.WidgetEditHolder;
import com.priralio.usimsvcm.util.DebugMsg;
import com.priralio.usimsvcm.util.ImageUtil;

import java.util.ArrayList;
import java.util.HashMap;

public class WidgetMembershipEditAdapter extends BaseAdapter implements ICustomDialogBtnListener {
	
	/**
	 * Tag for the DebugMsg calls, taken from the class's simple name.
	 */
	private final String logTag = WidgetMembershipEditAdapter.class.getSimpleName();
	
	private LayoutInflater layoutInflater;
	private ArrayList data = null;
    private Context context;
    
    private boolean editEnabled = false;
    /**
     * Zero until setType is called, so the non-10 labels and images apply by default.
     */
    private int adapterType;
    
    public WidgetMembershipEditAdapter(Context context, DragSortListView dslvObj){
    	this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
    }
    
    /**
     * Logs the list, then keeps it by reference.
     */
    public void setData(ArrayList data){
    	DebugMsg.d(logTag,"setData(" + data +")");  	
    	this.data = data;
    }
    
    public int getCount(){
    	return data == null ? 0 : data.size();
    }
    
    public ArrayList getData(){
    	DebugMsg.d(logTag,"getData()");
    	return data;
    }
    
    public HashMap getItem(int position){
    	return (HashMap) data.get(position);
    }
    
    public long getItemId(int position){
    	return 0;
    }
    
    /**
     * Rows drawn before this call keep the label and image chosen under the previous type.
     */
    public void setType(int adapterType) {
		this.adapterType = adapterType;
	}
    
    public String getUrl(int position){
        return (String)this.getItem(position).get("ThumbnailUrl");
    }

    public String getMembershipID(int position){
        return (String)this.getItem(position).get("CardId");
    }

    public String getMyThumbnailPath(String url){
        return ThumbnailPathCache.ineffaceableImageGetPath(url, context);
    }
    
    /**
     * Both views must be non-null for anything to be drawn; otherwise bitmap stays null and image
     * is left untouched. When both are present, noImage is hidden before decoding and shown again,
     * with image cleared, if the decode then fails.
     */
    public void setThumbnailChche(View image, View noImage, String url, int position){

        String imagePath = "";
        if (url != null && ! url.isEmpty() ) {
            imagePath = getMyThumbnailPath(url);
        }

        Bitmap bitmap = null;
        if (image != null && noImage != null) {
        	noImage.setVisibility(View.GONE);
        	
        	// With no local path, the adapter type's default resource is drawn and noImage stays
        	// hidden.
        	if(!TextUtils.isEmpty(imagePath)) {
                bitmap = ImageUtil.decode(imagePath);
                if (bitmap == null) {
                    ((ImageView)image).setImageDrawable(null);
                    noImage.setVisibility(View.VISIBLE);
                }
            }else{
            	if(adapterType == 10){
            		bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.card_store_first);
            	}else{
            		bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.card_use_place_detail_first);
            	}	  
            }
        }
        if (bitmap != null){
            // Scaling uses the image view's layout width and height, which must be positive pixel
            // sizes.
            Bitmap resizebitmap = Bitmap.createScaledBitmap(bitmap, image.getLayoutParams().width, image.getLayoutParams().height, true);

            ((ImageView)image).setImageBitmap(resizebitmap);
        }
    }
    
    /**
     * Unlike the four-argument form, this one has no separate no-image view: a missing path draws
     * the type's default resource, while a path that fails to decode leaves the view as it was.
     * The view must be a CustomImageView.
     */
    public void setThumbnailChche(View image, String url){
        String imagePath = "";
        if (url != null && ! url.isEmpty() ) {
            imagePath = getMyThumbnailPath(url);
        }

        Bitmap bitmap = null;
        if(!TextUtils.isEmpty(imagePath)) {
            bitmap = ImageUtil.decode(imagePath);
        }else{
        	if(adapterType == 10){
        		bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.card_store_first);
        	}else{
        		bitmap = BitmapFactory.decodeResource(context.getResources(), R.drawable.card_use_place_detail_first);
        	}	  
        }
        if (bitmap != null){
            Bitmap resizebitmap = Bitmap.createScaledBitmap(bitmap, image.getLayoutParams().width, image.getLayoutParams().height, true);

            ((CustomImageView)image).setBitmap(resizebitmap);
        }
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        DebugMsg.d(logTag,"getView(" + position +")");
        WidgetEditHolder editHolder;
        // A new row inflates view_widget_edit_item and caches its four children in the holder tag;
        // a recycled row reads the holder back and has its remove button's pressed state cleared,
        // since the button may still show as pressed.
        if(convertView == null){
        	editHolder = new WidgetEditHolder();
            convertView = layoutInflater.inflate(R.layout.view_widget_edit_item, null);
            editHolder.editButton = (ImageView)convertView.findViewById(R.id.buttonRemove);
            editHolder.cardImage = (ImageView)convertView.findViewById(R.id.editListImage);
            editHolder.defaultImage = (ImageView)convertView.findViewById(R.id.defaultImage);
            editHolder.cardName = (TextView)convertView.findViewById(R.id.editListName);

            convertView.setTag(editHolder);
        }else {
            editHolder = (WidgetEditHolder)convertView.getTag();
        }

        //삭제버튼 클릭여부 초기화
        editHolder.editButton.setPressed(false);

        // The label key depends on adapterType: ItemName for 10, UsePlaceName otherwise.
        HashMap item = this.getItem(position);
        if(adapterType == 10){
        	editHolder.cardName.setText((CharSequence)item.get("ItemName"));
        }else{
        	editHolder.cardName.setText((CharSequence)item.get("UsePlaceName"));
        }

        //주어진 URL을 이용하여 이미지를 Default 이미지와 교체한다.
        setThumbnailChche(editHolder.cardImage,editHolder.defaultImage,(String)item.get("ThumbnailUrl"), position);

        return convertView;
    }

	@Override
	public void onDialogBtnClick(CustomDialog customDialog, int buttonType, boolean chkNotShow, int sysPopType, ArrayList optionArray) {
		// Every button only dismisses the dialog; the other arguments are ignored.
		customDialog.dismiss();
		
	}

}
