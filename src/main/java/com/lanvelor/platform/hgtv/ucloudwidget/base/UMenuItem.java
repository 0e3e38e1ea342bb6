/*
 * A plain data holder with public fields and no behaviour; menu code reads and writes them
 * directly.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.base;

/**
 * An entry of the player's settings menu. parent is the group it belongs to (its title names the
 * setting), value is what choosing it sets.
 */
public class UMenuItem {
    public UMenuItem parent;
    public String title;
    public String value;
}
