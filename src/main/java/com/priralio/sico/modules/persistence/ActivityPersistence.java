/*
 * Contract for reading the latest activity, the recent history as a count-limited or time-limited
 * list or parcel-built set, and for recording an activity.
 */
package com.priralio.sico.modules.persistence;

import com.priralio.sico.model.SicoActivities;
import com.priralio.sico.model.SicoActivity;

import java.util.List;

@SuppressWarnings("rawtypes")
public interface ActivityPersistence
{
    public SicoActivity getActivity();

    public SicoActivities getActivities(int periode);

    public List getRecentActivities(Long threshold);

    public void insertActivityHist(SicoActivity activity);

    public SicoActivities getRecentSicoActivities(long threshold);

}
