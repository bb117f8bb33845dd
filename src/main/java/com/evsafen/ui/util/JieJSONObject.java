/*
 * Wraps org.json so that parsing and lookups log errors and return fallback values instead of
 * throwing. A wrapper holds either a JSONObject or a JSONArray. The String constructor tries an
 * object first and falls back to an array only when the error message says the text is an array.
 * The key-based getters read the object form, while the no-argument getJSONArrayList reads the
 * array form, so callers must know which shape they parsed.
 */
package com.evsafen.ui.util;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class JieJSONObject {

	/**
	 * After construction at most one of these two fields is set. If the text parses as neither,
	 * both stay null.
	 */
	private JSONObject jsonObject = null;

    private JSONArray jsonArray = null;

    public JieJSONObject(String JSONString) {
        try {
            jsonObject = new JSONObject(JSONString);
        }catch (JSONException e) {

            // 錯誤訊息顯示內容為 JSON Array 時，改以 JSONArray 解析
            if(e.getMessage()!=null && e.getMessage().contains("type org.json.JSONArray cannot be converted to JSONObject")){

                // 可能是 JSON Array
                try {
                    jsonArray = new JSONArray(JSONString);
                } catch (JSONException e2) {
                    JiePrint.print(e);
                }
            }else{
                JiePrint.print(e);
            }
        }
    }

	public JieJSONObject(Map map) {
		jsonObject = new JSONObject(map);
	}

    /**
     * Lists the top-level keys in the iteration order of the underlying JSONObject.
     */
    public ArrayList<String> getKeyList() {

        ArrayList<String> keyList = new ArrayList<String>();

        Iterator<String> iterator = jsonObject.keys();
        while (iterator.hasNext()) {
            keyList.add(iterator.next());
        }

        return keyList;
    }

    /**
     * Returns a new wrapper built from the nested object's text, so it shares no state with this
     * one. Returns null when the key is missing or its value is not an object.
     */
    public JieJSONObject getObject(String key) {
        try {
            JSONObject obj = this.jsonObject.getJSONObject(key);
            return new JieJSONObject(obj.toString());
        } catch (JSONException e) {
            JiePrint.print(e);
        }

        return null;
    }

	/**
	 * The list is created before the loop, so a failure partway through returns the elements read
	 * so far. Each element is turned into text with getString and parsed again into its own
	 * wrapper.
	 */
	public ArrayList<JieJSONObject> getJSONArrayList() {

        ArrayList<JieJSONObject> list = null;

        try {
            list = new ArrayList<JieJSONObject>();
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(new JieJSONObject(jsonArray.getString(i)));
            }
        } catch (JSONException e) {
            JiePrint.print(e);
        }

		return list;
	}

    public JSONArray getJSONArray(String key) {
        try {
            return this.jsonObject.getJSONArray(key);
        } catch (JSONException e) {
            JiePrint.print(e);
        }

        return null;
    }

    /**
     * Unlike the no-argument form, a missing key or a non-array value leaves list null, because
     * getJSONArray throws before the list is created.
     */
    public ArrayList<JieJSONObject> getJSONArrayList(String key) {

        ArrayList<JieJSONObject> list = null;

        try {
            JSONArray jsonArray = this.jsonObject.getJSONArray(key);
            list = new ArrayList<JieJSONObject>();
            for (int i = 0; i < jsonArray.length(); i++) {
                list.add(new JieJSONObject(jsonArray.getString(i)));
            }
        } catch (JSONException e) {
            JiePrint.print(e);
        }

        return list;
    }

	/**
	 * Returns false both when the key is absent and when it is present with a JSON null value.
	 */
	public boolean contains(String key) {
        try {
            Object obj = this.jsonObject.get(key);
            if(obj != JSONObject.NULL){
                return true;
            }
        } catch (JSONException e) {
        }

        return false;
	}

	/**
	 * Fallbacks on failure are null here, false for getBoolean, and -1 for getInt, getDouble and
	 * getLong. A stored -1 therefore cannot be told apart from a missing key.
	 */
	public String getString(String key) {
        try {
            return this.jsonObject.getString(key);
        } catch (JSONException e) {
            JiePrint.print(e);
            return null;
        }
	}

	public boolean getBoolean(String key) {
        try {
            return this.jsonObject.getBoolean(key);
        } catch (JSONException e) {
            JiePrint.print(e);
            return false;
        }
	}

	public int getInt(String key) {

        try {
            return this.jsonObject.getInt(key);
        } catch (JSONException e) {
            JiePrint.print(e);
            return -1;
        }
	}

    public double getDouble(String key) {

        try {
            return this.jsonObject.getDouble(key);
        } catch (JSONException e) {
            JiePrint.print(e);
            return -1;
        }
    }

    public long getLong(String key) {

        try {
            return this.jsonObject.getLong(key);
        } catch (JSONException e) {
            JiePrint.print(e);
            return -1;
        }
    }

	/**
	 * Returns the underlying object itself, not a copy. It is null for a wrapper built from an
	 * array.
	 */
	public JSONObject getJsonObject() {
		return jsonObject;
	}
}
