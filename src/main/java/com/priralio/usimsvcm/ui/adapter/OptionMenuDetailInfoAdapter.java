/*
 * Builds the settings detail-info menu from a string array resource, one row per string. The
 * second row is shown in bold. The first row carries an update mark whose visibility depends on
 * the value given to setNewUpdate.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.StyleSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.ui.adapter.holder.ViewHolder;

public class OptionMenuDetailInfoAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private String[] items = null;

    /**
     * Starts empty, so the update mark stays hidden until setNewUpdate supplies "N".
     */
    private String newUpdate = "";

    public OptionMenuDetailInfoAdapter(Context context) {
        // The labels are read once at construction, and getCount follows the length of this array.
        items = context.getResources().getStringArray(R.array.settingMenuDetailInfo);
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return items != null ? items.length : 0;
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

        // 1. 생성된 View 가 없으면 새로 생성
        if(convertView == null){
            convertView = inflater.inflate(R.layout.optionmenu_detailinfo_item, null);
        }

        // 2. View 에 정보 설정
        TextView label = (TextView)ViewHolder.get(convertView, R.id.lable);
        ImageView imageView = (ImageView)ViewHolder.get(convertView, R.id.ic_update);

        // 두 번째 라벨만 bold 처리한다.
        if( position == 1){
            SpannableString spanString = new SpannableString(items[position]);
            // The bold span covers the whole label, from index 0 to its length.
            spanString.setSpan(new StyleSpan(Typeface.BOLD), 0, items[position].length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            label.setText(spanString);
        }else{
            // Setting plain text here also drops a bold span left over when row 1's view is
            // recycled for another row.
            label.setText(items[position]);
        }

        // 첫 번째 라인에만 mark image를 보여준다.
        if( position == 0){
            // The mark is visible only when newUpdate equals "N"; null or any other value hides
            // it. Every other row hides the mark.
            if( newUpdate != null && newUpdate.equals("N")) {
                imageView.setVisibility(View.VISIBLE);
            } else {
                imageView.setVisibility(View.GONE);
            }
        } else {
            imageView.setVisibility(View.GONE);
        }

        // 3. 설정이 끝난 View 리턴
        return convertView;
    }

    /**
     * The value is stored as given and is read the next time row 0 is bound.
     */
    public void setNewUpdate(String newUpdate) {
        this.newUpdate = newUpdate;
    }
}
