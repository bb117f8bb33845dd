/*
 * Supplies Taiwan place coordinates in three ways: a district list loaded from a JSON asset and
 * cached in a static field, a nearest-entry search over that list, and a fixed table of city and
 * county centres keyed by name. getTaiwanCityLocationList is the single way into the cache, and
 * getNearestTaiwanCityLocation goes through it. As a result, the asset is read and parsed only on
 * first use, and every later caller receives the same list object.
 */
package com.evsafen.ui.data;

import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.LatLngBounds;
import com.evsafen.ui.util.JieIOTools;
import com.evsafen.ui.util.JieJSONObject;
import com.evsafen.ui.util.JieLocationTools;
import com.evsafen.ui.vo.JieLocation;

import java.util.ArrayList;

public class JieTaiwanCityLocationDAO {

    /**
     * Null until the first getTaiwanCityLocationList call. After that it holds the parsed list for
     * the life of the process and is handed out directly, so a change made by one caller is seen
     * by all.
     */
    private static ArrayList<JieLocation> taiwanCityLocationList;

    // 台灣經緯度範圍
    public static LatLngBounds taiwanBounds = new LatLngBounds(
            new LatLng(21.715956, 119.419628),
            new LatLng(25.37116, 122.138744)
    );

    public static ArrayList<JieLocation> getTaiwanCityLocationList() {

        // Lazy load: the first call reads TaiwanCityLocationData.json from the assets and parses
        // it. Later calls skip the read because the field is no longer null.
        if (taiwanCityLocationList == null) {
            String TaiwanCityLocationStr = JieIOTools.readAssets("TaiwanCityLocationData.json");
            taiwanCityLocationList = parseTaiwanCityLocation(TaiwanCityLocationStr);
        }

        return taiwanCityLocationList;
    }

    /**
     * Expects the asset to be a top-level JSON array. Each element's district goes into name and
     * its city into city. Through JieJSONObject, a missing text key gives null and a missing
     * coordinate gives -1, and the entry is still added.
     */
    private static ArrayList<JieLocation> parseTaiwanCityLocation(String TaiwanCityLocationStr) {

        ArrayList<JieLocation> TaiwanCityLocationList = new ArrayList<>();
        JieJSONObject obj = new JieJSONObject(TaiwanCityLocationStr);
        ArrayList<JieJSONObject> jsonObjs = obj.getJSONArrayList();
        for (JieJSONObject cl : jsonObjs) {
            JieLocation l = new JieLocation();
            l.name = cl.getString("district");
            l.city = cl.getString("city");
            l.lat = cl.getDouble("lat");
            l.lng = cl.getDouble("lng");
            TaiwanCityLocationList.add(l);
        }

        return TaiwanCityLocationList;
    }

    public static JieLocation getNearestTaiwanCityLocation(JieLocation location) {

        taiwanCityLocationList = getTaiwanCityLocationList();

        // A nearestDistance of -1 marks that no candidate has been seen yet, so the first entry is
        // always taken. The strict greater-than keeps the earliest entry on ties: distances 5, 3,
        // 3 give index 1.
        int nearestIndex = -1;
        double nearestDistance = -1;
        for (int i = 0; i < taiwanCityLocationList.size(); i++) {
            JieLocation cityLocation = taiwanCityLocationList.get(i);
            double distance = JieLocationTools.getDistanceBetween(location.lat, location.lng, cityLocation.lat, cityLocation.lng);
            if (nearestDistance == -1 || nearestDistance > distance) {
                nearestDistance = distance;
                nearestIndex = i;
            }
        }

        return taiwanCityLocationList.get(nearestIndex);
    }

    /**
     * Only exact spellings using 臺 match, such as 臺北市. Other text, such as 台北市, falls through to
     * the default. A null city throws NullPointerException from the string switch. Each call
     * builds a new JieLocation.
     */
    public static JieLocation getTaiwanCityLocationByName(String city) {

        switch (city){
            case "臺北市":
                return new JieLocation("臺北市",25.0369485,121.5241361);
            case "新北市":
                return new JieLocation("新北市",25.0123025,121.4632665);
            case "基隆市":
                return new JieLocation("基隆市",25.125275,121.736731);
            case "桃園市":
                return new JieLocation("桃園市",24.9931569,121.2988176);
            case "宜蘭縣":
                return new JieLocation("宜蘭縣",24.7307143,121.7609277);
            case "新竹市":
                return new JieLocation("新竹市",24.7929029,120.9493054);
            case "新竹縣":
                return new JieLocation("新竹縣",24.8268792,121.010715);
            case "苗栗縣":
                return new JieLocation("苗栗縣",24.564855,120.8185503);
            case "臺中市":
                return new JieLocation("臺中市",24.1620,120.6468);
            case "彰化縣":
                return new JieLocation("彰化縣",24.0728834,120.5431642);
            case "南投縣":
                return new JieLocation("南投縣",23.9026792,120.6883204);
            case "雲林縣":
                return new JieLocation("雲林縣",23.6992302,120.524139);
            case "嘉義市":
                return new JieLocation("嘉義市",23.4812683,120.4514065);
            case "嘉義縣":
                return new JieLocation("嘉義縣",23.4586628,120.2907802);
            case "臺南市":
                return new JieLocation("臺南市",23.1517993,120.109682);
            case "高雄市":
                return new JieLocation("高雄市",22.6199423,120.306765);
            case "屏東縣":
                return new JieLocation("屏東縣",22.6830359,120.4857797);
            case "花蓮縣":
                return new JieLocation("花蓮縣",23.9848034,121.5896353);
            case "臺東縣":
                return new JieLocation("臺東縣",22.7556232,121.148087);
            case "澎湖縣":
                return new JieLocation("澎湖縣",23.5711,119.5794);
            case "金門縣":
                return new JieLocation("金門縣",24.4367,118.3186);
            case "連江縣":
                return new JieLocation("連江縣",26.1578,119.9512);
        }

        // An unknown name gets the 臺北市 coordinates instead of null, so a non-null name never
        // yields a null result.
        return new JieLocation("臺北市",25.0369485,121.5241361);
    }
}
