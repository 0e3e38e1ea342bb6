/*
 * Message carrying one GameZoneBean reference in a public field.
 */
package com.lanvelor.platform.hgtv.message;

import com.lanvelor.platform.hgtv.http.bean.GameZoneBean;

//游戏专区消息类型
public class GameZoneMsg {
    public GameZoneBean gameZone;

    public GameZoneMsg(GameZoneBean gameZone) {
        this.gameZone = gameZone;
    }
}
