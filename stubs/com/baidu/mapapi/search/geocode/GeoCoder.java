// Stand-in for the Baidu map SDK's geocoder, in place of Baidu's geocoding server, which can't be reached here:
// a reverse lookup answers with the coordinates themselves ("latitude,longitude") as the address, or
// RESULT_NOT_FOUND when no location was given.
package com.baidu.mapapi.search.geocode;

import com.baidu.mapapi.search.core.SearchResult;

public class GeoCoder {
    private OnGetGeoCoderResultListener listener;

    public static GeoCoder newInstance() {
        return new GeoCoder();
    }

    public void setOnGetGeoCodeResultListener(OnGetGeoCoderResultListener listener) {
        this.listener = listener;
    }

    public boolean reverseGeoCode(ReverseGeoCodeOption option) {
        ReverseGeoCodeResult result = new ReverseGeoCodeResult();
        if (option.location == null) {
            result.error = SearchResult.ERRORNO.RESULT_NOT_FOUND;
        } else {
            result.error = SearchResult.ERRORNO.NO_ERROR;
            result.address = option.location.latitude + "," + option.location.longitude;
        }
        // Unlike Baidu's geocoder, this stub calls the listener before reverseGeoCode returns.
        if (listener != null) {
            listener.onGetReverseGeoCodeResult(result);
        }
        return true;
    }

    public void destroy() {
        listener = null;
    }
}
