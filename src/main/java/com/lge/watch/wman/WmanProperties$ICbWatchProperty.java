package com.lge.watch.wman;

public abstract interface WmanProperties$ICbWatchProperty
{
  public abstract void onPropertyChange(boolean isLocal, String key);
}
