/*
 * Drives a three-page pager of mileage and point lists. Data arrives through setDataSet and page
 * views through instantiateItem, in either order, and both paths end in updatePage. updatePage
 * fills a page only once its views exist, which pageLoaded records. Pages 0 and 1 read the same
 * familyData list of SgwVMQ25Entry items, and page 2 reads SgwVMQ08Entry items from pointData.
 */
package com.priralio.usimsvcm.ui.adapter;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.priralio.usimsvcm.R;
import com.priralio.usimsvcm.model.entry.SgwVMQ08Entry;
import com.priralio.usimsvcm.model.entry.SgwVMQ25Entry;
import com.priralio.usimsvcm.ui.MembershipDetailActivity;
import com.priralio.usimsvcm.ui.custom.CustomScrollListView;

import java.util.ArrayList;

public class AsianaViewPagerAdapter extends PagerAdapter
{

    /**
     * Holds one flag per page, set when instantiateItem builds that page's views. updatePage does
     * nothing while a page's flag is false, so data set early is only stored until the page
     * appears.
     */
    private boolean pageLoaded[];
    private MembershipDetailActivity activity;
    private AsianaMileageSearchAdapter searchAdapter;
    private CustomScrollListView searchList;
    private LinearLayout searchEmptyView;
    private AsianaMileageFamilyAdapter familyAdapter;
    private CustomScrollListView familyList;
    private LinearLayout familyEmptyView;
    private TextView familyTotalView;
    private MembershipDetailPointListAdapter pointAdapter;
    private CustomScrollListView pointList;
    private LinearLayout pointEmptyView;
    private LayoutInflater inflater;
    private ArrayList familyData;
    private ArrayList pointData;

    public AsianaViewPagerAdapter(MembershipDetailActivity activity)
    {
        pageLoaded = new boolean[3];
        this.activity = activity;
        inflater = LayoutInflater.from(this.activity);
    }

    // Page 0: mileage search, page 1: family mileage, page 2: points
    private void updatePage(int position)
    {
        if(pageLoaded[position])
        {
            if(position == 2)
            {
                // The point page shows its list only when data is set and the first entry's Count
                // parses above 0; a Count of "0", or no data at all, shows the empty layout.
                if(pointData != null && Integer.parseInt(((SgwVMQ08Entry)pointData.get(0)).getValue("Count")) > 0)
                {
                    pointList.setVisibility(View.VISIBLE);
                    pointEmptyView.setVisibility(View.GONE);
                    pointAdapter.setDataSet(pointData);
                    pointList.setAdapter(pointAdapter);
                } else
                {
                    pointList.setVisibility(View.GONE);
                    pointEmptyView.setVisibility(View.VISIBLE);
                }
            } else
            if(position == 1)
            {
                if(familyData != null)
                {
                    familyList.setVisibility(View.VISIBLE);
                    familyEmptyView.setVisibility(View.GONE);
                    // The visibility set just above is then overridden: a Count below 1 switches
                    // to the empty layout, and otherwise the footer shows the first entry's
                    // FamilyTotal. The adapter is bound in both cases.
                    if(Integer.parseInt(((SgwVMQ25Entry)familyData.get(0)).getValue("Count")) < 1)
                    {
                        familyList.setVisibility(View.GONE);
                        familyEmptyView.setVisibility(View.VISIBLE);
                    } else
                    {
                        familyList.setVisibility(View.VISIBLE);
                        familyEmptyView.setVisibility(View.GONE);
                        familyTotalView.setText(((SgwVMQ25Entry)familyData.get(0)).getValue("FamilyTotal"));
                    }
                    familyAdapter.setDataSet(familyData);
                    familyList.setAdapter(familyAdapter);
                    familyAdapter.notifyDataSetChanged();
                } else
                {
                    familyList.setVisibility(View.GONE);
                    familyEmptyView.setVisibility(View.VISIBLE);
                }
            } else
            if(familyData != null)
            {
                // Page 0 reuses familyData and shows its list whenever any data is set, without
                // checking Count.
                searchList.setVisibility(View.VISIBLE);
                searchEmptyView.setVisibility(View.GONE);
                searchAdapter.setDataSet(familyData);
                searchList.setAdapter(searchAdapter);
                searchAdapter.notifyDataSetChanged();
            } else
            {
                searchList.setVisibility(View.GONE);
                searchEmptyView.setVisibility(View.VISIBLE);
            }
        }
    }

    public void destroyItem(View view, int position, Object object)
    {
        ((ViewPager)view).removeView((View)object);
    }

    public int getCount()
    {
        return 3;
    }

    public Object instantiateItem(View view, int position)
    {
        View page;
        // Each branch creates the page's adapter and looks up its list and empty views, replacing
        // any created earlier; any position other than 0 or 1 builds the point page.
        if(position == 0)
        {
            page = inflater.inflate(R.layout.mileage_container, null);
            searchAdapter = new AsianaMileageSearchAdapter(activity);
            searchList = (CustomScrollListView)page.findViewById(R.id.mileage_search_list);
            searchEmptyView = (LinearLayout)page.findViewById(R.id.mileage_search_empty_list_layout);
        } else
        if(position == 1)
        {
            page = inflater.inflate(R.layout.family_mileage_list, null);
            familyAdapter = new AsianaMileageFamilyAdapter(activity);
            familyList = (CustomScrollListView)page.findViewById(R.id.family_mileage_list);
            familyEmptyView = (LinearLayout)page.findViewById(R.id.family_mileage_empty_list_layout);
            // The total row is added as a footer of the family list, and familyTotalView keeps a
            // handle to its total text.
            View header = inflater.inflate(R.layout.mileage_family_footer, null, false);
            familyTotalView = (TextView)header.findViewById(R.id.total_mileage);
            familyList.addFooterView(header);
        } else
        {
            page = inflater.inflate(R.layout.point_list_container, null);
            pointAdapter = new MembershipDetailPointListAdapter(activity);
            pointList = (CustomScrollListView)page.findViewById(R.id.point_list);
            pointEmptyView = (LinearLayout)page.findViewById(R.id.point_list_empty_layout);
        }
        ((ViewPager)view).addView(page, 0);
        // The flag is set before updatePage so that data stored earlier by setDataSet is applied
        // at once.
        pageLoaded[position] = true;
        updatePage(position);
        return page;
    }

    public boolean isViewFromObject(View view, Object object)
    {
        // Each page is identified by its own view, since instantiateItem returns the page view
        // itself.
        return view == object;
    }

    public void setDataSet(int position, Object data)
    {
        // Position 2 stores point data, and any other position replaces the shared familyData, but
        // only the given page is refreshed. For example, setDataSet(1, list) updates page 1, while
        // page 0 keeps its previously bound list until it is updated.
        if(position == 2)
            pointData = (ArrayList)data;
        else
            familyData = (ArrayList)data;
        updatePage(position);
    }
}
