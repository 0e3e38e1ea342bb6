/*
 * Carries the anchor application state from the reply to its caller through data; this class gives
 * no getter for code or msg.
 */
package com.lanvelor.platform.hgtv.http.bean;

import java.io.Serializable;

/**
 * Reply of /service/web/anchor_state: data.state is the anchor application state.
 */
public class AnchorAuthStateBean extends BaseBean implements Serializable {
    private int code;
    private String msg;
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * Defaults to 0 when the reply omits it.
         */
        private int state;

        public int getState() {
            return state;
        }
    }
}
