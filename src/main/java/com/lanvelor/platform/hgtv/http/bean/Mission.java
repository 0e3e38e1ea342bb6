/*
 * Plain task record whose five public int fields are set by its one constructor and can be changed
 * afterwards.
 */
package com.lanvelor.platform.hgtv.http.bean;

public class Mission {
    public int state = 0;
    public int task_id = 0;
    public int nameId = 0;
    public int describe = 0;
    public int iconId = 0;

    public Mission(int _state, int _id, int _nameId, int _describe, int _iconId) {
        state = _state;
        task_id = _id;
        nameId = _nameId;
        describe = _describe;
        iconId = _iconId;
    }
}
