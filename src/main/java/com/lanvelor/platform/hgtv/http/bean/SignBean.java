/*
 * Passes the sign-in result to its caller as one DataEntity of four ints, read through getters
 * only; getData is null when the reply has no data object.
 */
package com.lanvelor.platform.hgtv.http.bean;

import java.io.Serializable;

/**
 * Reply of /service/usertask/day_sign: signed days in a row, this reward, total reward, days left.
 */
public class SignBean extends BaseBean implements Serializable {
    private int code;
    private String msg;
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private int days;
        private int reward_num;
        /**
         * total_reward comes from the reply as is; nothing here adds reward_num to it.
         */
        private int total_reward;
        private int remain_days;

        public int getDays() {
            return days;
        }

        public int getReward_num() {
            return reward_num;
        }

        public int getTotal_reward() {
            return total_reward;
        }

        public int getRemain_days() {
            return remain_days;
        }
    }
}
