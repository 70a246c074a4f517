/*
 * Supplies map callout balloons for the use-place map. It reuses two views inflated once in the
 * constructor, one for the normal state and one for the pressed state. Each call rewrites the
 * title with the POI item's name and returns the same view instance, so the balloon shows the text
 * from the latest call.
 */
package com.priralio.usimsvcm.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.priralio.usimsvcm.R;

import net.daum.mf.map.api.CalloutBalloonAdapter;
import net.daum.mf.map.api.MapPOIItem;

class UsePlaceCalloutAdapter implements CalloutBalloonAdapter
{
  @SuppressLint("InflateParams")
  public UsePlaceCalloutAdapter(UsePlaceActivity activity)
  {
    this.activity = activity;

    // The views are inflated with a null parent because they are handed to the map library rather
    // than attached to a layout here.
    balloonView = activity.getLayoutInflater().inflate(R.layout.common_map_infowindow_layout_internet, null);
    pressedBalloonView = activity.getLayoutInflater().inflate(R.layout.common_map_infowindow_layout_internet, null);
  }

  @Override
  public View getCalloutBalloon(MapPOIItem poiItem)
  {
    TextView tvShopTitle;

    poiItem.getTag();

    tvShopTitle = (TextView)balloonView.findViewById(R.id.tvCommonInfoWindowTitleInternet);
    tvShopTitle.setText(poiItem.getItemName());
    return balloonView;
  }

  @Override
  public View getPressedCalloutBalloon(MapPOIItem poiItem)
  {
    TextView tvShopTitle;

    poiItem.getTag();

    // The pressed view gets the "on" background on every call, while the normal view keeps its
    // layout default.
    pressedBalloonView.findViewById(R.id.layout_common_infoWindow_internet).setBackgroundResource(R.drawable.public_ic_map_window_bk_on);

    tvShopTitle = (TextView)pressedBalloonView.findViewById(R.id.tvCommonInfoWindowTitleInternet);
    tvShopTitle.setText(poiItem.getItemName());

    return pressedBalloonView;
  }
  
  final UsePlaceActivity activity;
  private final View balloonView;
  private final View pressedBalloonView;
}
