/*
 * Converts between JSON text and objects using Gson, returning null instead of throwing when input
 * is empty or parsing fails. fromJsonList splits a JSON array with org.json and parses each
 * element through fromJson2. isJsonArray tests a string by trying to build a JSONArray.
 */
package com.lanvelor.platform.hgtv.utils;

import android.text.TextUtils;

import com.google.gson.Gson;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;

import tutu.Logger;

public class GsonUtils {
	private static final String LOG_TAG =  "GsonUtils";
	/**
	 * Returns null for null or empty input and for any parse error, which is only logged.
	 */
	public static <T extends Serializable> T fromJson2(String json, Class<T> cls){
		T obj = null;
		if ( !TextUtils.isEmpty(json) ){
			try {
				Gson gson = new Gson();
				obj = gson.fromJson(json, cls);
			} catch ( Exception e){
				Logger.debug(LOG_TAG, e.toString());
			}
		}
		return obj;
	}
	
	public static String toJson2(Object object){
		String json = null;
		if ( object != null ){
			json = new Gson().toJson(object);
		}
		return json;
	}
	
	public static <T extends Serializable> List<T> fromJsonList(String json, Class<T> cls) {
		List<T> list = null;
		if ( TextUtils.isEmpty(json) ){
			return list;
		}
		try {
            // The list exists before parsing starts, so a malformed array returns an empty list
            // rather than null.
            list = new ArrayList<T>();
            JSONArray jsonArray = new JSONArray(json);
            int len = jsonArray.length();
			for ( int i = 0; i < len; i++  ) {
				// An element that fails to parse is added as null, keeping one entry per array
				// element.
				T obj = fromJson2(jsonArray.getString(i), cls);
                list.add(obj);
            }
		} catch (Exception e) {
			Logger.debug(LOG_TAG, e.toString());
		}
		return list;
	}
	
    public static boolean isJsonArray(String value) {
        boolean result = false;
        if (!TextUtils.isEmpty(value)) {
            try {
                new JSONArray(value);
                result = true;
            } catch (JSONException e) {
                // Not an array
            }
        }
        return result;
    }
}
