/*
 * Package-private class with no members.
 */
package com.lanvelor.biz.property;

class PropertyMarker {
}
