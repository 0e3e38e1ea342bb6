/*
 * The three strings are fixed at construction and none is checked for null.
 */
package tutu;

/**
 * A device by its Build.MODEL, Build.VERSION.RELEASE and Build.BRAND.
 */
public class DeviceModel {
    public final String model;
    public final String version;
    public final String brand;

    public DeviceModel(String model, String version, String brand) {
        this.model = model;
        this.version = version;
        this.brand = brand;
    }
}
