/*
 * items is null until set, since no field here is initialised.
 */
package com.lanvelor.platform.hgtv.tcp.result;

import java.util.ArrayList;

/**
 * A group of users with its items, as AccountService decodes it.
 */
public class UserGroup {
    public String id;
    public String name;
    public String lastTime;
    public ArrayList<UserItem> items;
}
