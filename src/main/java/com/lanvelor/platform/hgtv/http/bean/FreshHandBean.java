/*
 * Passes the task reward amount to its caller through data; getData is null when the reply has no
 * data object.
 */
package com.lanvelor.platform.hgtv.http.bean;

import java.io.Serializable;

/**
 * Reply of /service/usertask/reward: data.reward_num is the reward given for the task.
 */
public class FreshHandBean extends BaseBean implements Serializable {
    private int code;
    private String msg;
    private DataEntity data;

    public DataEntity getData() {
        return data;
    }

    public static class DataEntity {
        private int reward_num;

        public int getReward_num() {
            return reward_num;
        }
    }
}
