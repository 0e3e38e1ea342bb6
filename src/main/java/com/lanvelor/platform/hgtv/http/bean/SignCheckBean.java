/*
 * Passes today's sign state to its caller as one DataEntity of state, days and reward, read
 * through getters only.
 */
package com.lanvelor.platform.hgtv.http.bean;

import java.io.Serializable;

/**
 * Reply of /service/usertask/day_sign_check: whether today is signed, signed days, reward.
 */
public class SignCheckBean extends BaseBean implements Serializable {
    private int code;
    private String msg;
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        /**
         * An int; the code here gives no meaning to its values, and a missing state reads as 0.
         */
        private int state;
        private int days;
        private int reward_num;

        public int getState() {
            return state;
        }

        public int getDays() {
            return days;
        }

        public int getReward_num() {
            return reward_num;
        }
    }
}
