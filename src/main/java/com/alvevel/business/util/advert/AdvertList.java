/*
 * Queries the advert list endpoint for one placement. The location given at construction is added
 * to the request body, and each returned JSON object becomes an ImageAdvert.
 */
package com.alvevel.business.util.advert;

import com.alvevel.business.server.QueryList;

import org.json.JSONException;
import org.json.JSONObject;

public class AdvertList extends QueryList<ImageAdvert> {
    public final static int Location_Class = 1;
    public final static int Location_VIPBook_Class = 2;//课本->课程
    public final static int Location_VIPBook_Vip = 3;//课本->vip
    public final static int LOCATION_GROWUP = 8;
    private int mLocation;

    public AdvertList(int location) {
        mLocation = location;
    }

    @Override
    protected void fillQueryBody(JSONObject body) throws JSONException {
        super.fillQueryBody(body);
        // Put after the superclass fills the body, so it replaces any "location" value set there.
        body.put("location", mLocation);
    }

    @Override
    protected ImageAdvert parseItem(JSONObject object) {
        ImageAdvert advert = new ImageAdvert();
        advert.parse(object);
        return advert;
    }

    @Override
    protected String getQueryUrlSuffix() {
        return "/base/configuration/location/advert/list";
    }
}
