/*
 * Declares a package-private class with no members or behavior.
 */
package com.lanvelor.platform.hgtv.ucloudwidget.widget;

class EmptyMarker
{
}
