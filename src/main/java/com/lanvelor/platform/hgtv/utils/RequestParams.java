package com.lanvelor.platform.hgtv.utils;

import java.util.LinkedHashMap;

/**
 * Query parameters of one API call, in the order they were put; AppUtils2.toQueryString turns
 * them into the query string.
 */
public class RequestParams extends LinkedHashMap<String, String> {
}
