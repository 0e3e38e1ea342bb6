/*
 * A fixed gift message holding the sender, the gift and the count for the show queue, along with a
 * GiftLayout reference. Its key joins the user id and the gift id, so repeated gifts of one kind
 * from one user map to a single on-screen row.
 */
package com.lanvelor.platform.hgtv.present;

class GiftInfo implements GiftItem{
    /**
     * 送礼动画视图的引用
     */
    final GiftLayout layout;

    final int userId;
    final String senderName;
    final int count;
    final int giftId;
    final String giftName;

    GiftInfo(GiftLayout layout, int userId, String senderName, int count, int giftId, String giftName) {
        this.layout = layout;
        this.userId = userId;
        this.senderName = senderName;
        this.count = count;
        this.giftId = giftId;
        this.giftName = giftName;
    }

    @Override
    public int getUserId() {
        return this.userId;
    }

    @Override
    public String getSenderName() {
        return senderName;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public int getGiftId() {
        return giftId;
    }

    @Override
    public String getGiftName() {
        return giftName;
    }

    @Override
    public String getKey() {
        // For example, user 42 sending gift 7 gives the key "42_7". GiftShowHandler uses this key
        // as the row's view tag, which lets a later item for the same user and gift find the row
        // and update it.
        return getUserId() + "_" + getGiftId();
    }
}
