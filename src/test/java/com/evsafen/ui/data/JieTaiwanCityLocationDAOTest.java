package com.evsafen.ui.data;

import static org.junit.Assert.assertEquals;

import com.evsafen.ui.vo.JieLocation;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;

/** The district list comes from the app's asset, read through the context the app hands on. */
@RunWith(RobolectricTestRunner.class)
public class JieTaiwanCityLocationDAOTest {

    @Test
    public void districtListIsReadFromTheAsset() {
        ArrayList<JieLocation> list = JieTaiwanCityLocationDAO.getTaiwanCityLocationList();

        assertEquals(22, list.size());
        JieLocation first = list.get(0);
        assertEquals("信義區", first.name);
        assertEquals("臺北市", first.city);
        assertEquals(25.0330, first.lat, 1e-9);
        assertEquals(121.5654, first.lng, 1e-9);
        // Every district's city is one that the by-name lookup knows, and the point it gives lies
        // nearest to a district of that same city.
        for (JieLocation location : list) {
            JieLocation byName = JieTaiwanCityLocationDAO.getTaiwanCityLocationByName(location.city);
            assertEquals(location.city, byName.name);
            assertEquals(location.city, JieTaiwanCityLocationDAO.getNearestTaiwanCityLocation(byName).city);
        }
    }

    @Test
    public void nearestDistrictToAPoint() {
        JieLocation nearest = JieTaiwanCityLocationDAO.getNearestTaiwanCityLocation(new JieLocation("", 22.75, 121.15));

        assertEquals("臺東市", nearest.name);
        assertEquals("臺東縣", nearest.city);
    }

    @Test
    public void byNameLookupFallsBackToTaipei() {
        JieLocation kaohsiung = JieTaiwanCityLocationDAO.getTaiwanCityLocationByName("高雄市");
        assertEquals("高雄市", kaohsiung.name);
        assertEquals(22.6199423, kaohsiung.lat, 1e-9);
        assertEquals(120.306765, kaohsiung.lng, 1e-9);

        JieLocation fallback = JieTaiwanCityLocationDAO.getTaiwanCityLocationByName("台北市");
        assertEquals("臺北市", fallback.name);
        assertEquals(25.0369485, fallback.lat, 1e-9);
    }
}
