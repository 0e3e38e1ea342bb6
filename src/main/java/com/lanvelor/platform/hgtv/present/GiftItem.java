/*
 * Package-private, so only types in the present package can implement or use it.
 */
package com.lanvelor.platform.hgtv.present;

/**
 * One gift to show in the gift overlay. Gifts with the same key (sender and gift) share one row.
 */
interface GiftItem {
    int getUserId();

    String getSenderName();

    int getCount();

    int getGiftId();

    String getGiftName();

    String getKey();
}
