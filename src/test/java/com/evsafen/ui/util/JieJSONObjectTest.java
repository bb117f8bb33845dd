/*
 * Checks the JSON wrapper's getters against one sample object: values by type, fallbacks for
 * missing or mistyped keys, nested objects and arrays, and a top-level array.
 */
package com.evsafen.ui.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class JieJSONObjectTest {

    /**
     * 9000000000 exceeds the int range, so "l" needs the long getter; "n" holds an explicit JSON
     * null.
     */
    private final JieJSONObject json = new JieJSONObject(
            "{\"s\":\"台北\",\"i\":7,\"d\":1.5,\"b\":true,\"l\":9000000000,\"n\":null,"
                    + "\"o\":{\"k\":\"v\"},\"a\":[{\"x\":1},{\"x\":2}]}");

    @Test
    public void objectValuesAndTheirFallbacks() {
        // The key list comes back in the order the keys are written in the text.
        assertEquals(Arrays.asList("s", "i", "d", "b", "l", "n", "o", "a"), json.getKeyList());
        assertEquals("台北", json.getString("s"));
        assertEquals(7, json.getInt("i"));
        assertEquals(1.5, json.getDouble("d"), 0);
        assertTrue(json.getBoolean("b"));
        assertEquals(9000000000L, json.getLong("l"));
        assertTrue(json.contains("s"));

        // A key present with a null value counts as absent, like a key never written.
        assertFalse(json.contains("n"));
        assertFalse(json.contains("missing"));
        // Missing or mistyped keys fall back: null from the string, object and array getters, -1
        // from numeric ones, false from getBoolean.
        assertNull(json.getString("missing"));
        assertEquals(-1, json.getInt("s"));
        assertEquals(-1, json.getDouble("missing"), 0);
        assertEquals(-1, json.getLong("s"));
        assertFalse(json.getBoolean("missing"));
        assertNull(json.getObject("s"));
        assertNull(json.getJSONArray("s"));
        assertNull(json.getJSONArrayList("s"));
    }

    @Test
    public void nestedObjectAndArrayUnderAKey() {
        assertEquals("v", json.getObject("o").getString("k"));
        assertEquals(2, json.getJSONArray("a").length());
        assertEquals(2, json.getJSONArrayList("a").get(1).getInt("x"));
    }

    @Test
    public void topLevelArrayIsReadAsArrayForm() {
        // Text that starts with an array is read through the no-argument getJSONArrayList, one
        // object per element.
        ArrayList<JieJSONObject> list = new JieJSONObject("[{\"x\":1},{\"x\":2}]").getJSONArrayList();

        assertEquals(2, list.size());
        assertEquals(2, list.get(1).getInt("x"));
    }
}
