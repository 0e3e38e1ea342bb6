/*
 * Passes the common chat words to its caller as plain strings through getData; code and msg have
 * no getter here.
 */
package com.lanvelor.platform.hgtv.http.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /service/chat/hotwords: data is the list of common chat words.
 */
public class CommonWordsBean extends BaseBean implements Serializable {
    private int code;
    private String msg;
    private List<String> data;

    public List<String> getData() {
        return data;
    }
}
