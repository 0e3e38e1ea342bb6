/*
 * Declares an empty package-private class with no members.
 */
package com.lanvelor.ioc.property;

class PropertyHelper
{
}
