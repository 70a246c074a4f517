package com.priralio.usimsvcm.ui;

import android.annotation.SuppressLint;
import android.view.View;
import android.widget.TextView;

import com.priralio.usimsvcm.R;

import net.daum.mf.map.api.CalloutBalloonAdapter;
import net.daum.mf.map.api.MapPOIItem;

/**
 * Marker balloons of the map detail screen: the place name, on the pressed background when pressed.
 */
class CalloutBalloonAdapter2 implements CalloutBalloonAdapter
{
  @SuppressLint("InflateParams")
  CalloutBalloonAdapter2(MapDetailActivity activity)
  {
    balloonView = activity.getLayoutInflater().inflate(R.layout.common_map_infowindow_layout_internet, null);
    pressedBalloonView = activity.getLayoutInflater().inflate(R.layout.common_map_infowindow_layout_internet, null);
  }

  @Override
  public View getCalloutBalloon(MapPOIItem poiItem)
  {
    ((TextView)balloonView.findViewById(R.id.tvCommonInfoWindowTitleInternet)).setText(poiItem.getItemName());
    return balloonView;
  }

  @Override
  public View getPressedCalloutBalloon(MapPOIItem poiItem)
  {
    pressedBalloonView.findViewById(R.id.layout_common_infoWindow_internet).setBackgroundResource(R.drawable.public_ic_map_window_bk_on);
    ((TextView)pressedBalloonView.findViewById(R.id.tvCommonInfoWindowTitleInternet)).setText(poiItem.getItemName());
    return pressedBalloonView;
  }

  private final View balloonView;
  private final View pressedBalloonView;
}
