/*
 * Passes the task list to its caller as DataEntity pairs of task_id and state, read through
 * getters only.
 */
package com.lanvelor.platform.hgtv.http.bean;

import java.io.Serializable;
import java.util.List;

/**
 * Reply of /service/user/task_list: data lists the tasks in their fixed order; state 1 in progress, 2 claimable, 3 claimed.
 */
public class MissionListBean extends BaseBean implements Serializable {
    private int code;
    private String msg;
    private List<DataEntity> data;

    public List<DataEntity> getData() {
        return data;
    }

    public static class DataEntity {
        private int task_id;
        /**
         * An int, so a missing state reads as 0, which is none of the listed states.
         */
        private int state;

        public int getTask_id() {
            return task_id;
        }

        public int getState() {
            return state;
        }
    }
}
