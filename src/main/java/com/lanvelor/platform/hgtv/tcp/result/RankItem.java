/*
 * Built in one step by its constructor from uid, nickname, avatar URL and score; the fields stay
 * public and can still be changed.
 */
package com.lanvelor.platform.hgtv.tcp.result;

/**
 * One record of the chat server's contribution ranking (command 0x4D02).
 */
public class RankItem {
    public int uid;
    public String nickname;
    public String avatarUrl;
    public int score;

    public RankItem(int uid, String nickname, String avatarUrl, int score) {
        this.uid = uid;
        this.nickname = nickname;
        this.avatarUrl = avatarUrl;
        this.score = score;
    }
}
