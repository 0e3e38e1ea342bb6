/*
 * Reports whether the running device's brand, OS release and model all exactly match one entry of
 * knownDevices, stopping at the first full match.
 */
package tutu;

import android.os.Build;

public class DeviceChecker {
	
	public static DeviceModel[] knownDevices = new DeviceModel[] {
		    new DeviceModel("MI 2S", "4.1.1", "Xiaomi"),
	};

	public static boolean isKnownDevice() {
		boolean result = false;
		for (DeviceModel knownDevice : knownDevices) {
			if(knownDevice.brand.equals(Build.BRAND)) {
				if(knownDevice.version.equals(Build.VERSION.RELEASE)) {
					if(knownDevice.model.equals(Build.MODEL)) {
						result = true;
						break;
					}
				}
			}
		}
		return result;
	}

}
