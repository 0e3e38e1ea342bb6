/*
 * Returns the capability flags reported by an accessibility service's info object, unchanged.
 */
package tutu;

import android.accessibilityservice.AccessibilityServiceInfo;

class AccessibilityHelper {
    public static int getServiceCapabilities(AccessibilityServiceInfo info)
    {
        return info.getCapabilities();
    }
}
