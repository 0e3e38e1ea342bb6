/*
 * Empty supertype that the HTTP response beans here extend.
 */
package com.lanvelor.platform.hgtv.http.bean;

public class BaseBean {
}
