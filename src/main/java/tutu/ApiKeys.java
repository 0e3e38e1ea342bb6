/*
 * Two public string constants, a primary and a secondary key, read as static fields.
 */
package tutu;

public class ApiKeys {

	public static final String keyPrimary = "YOUR_PRIMARY_KEY";
	public static final String keySecondary = "YOUR_SECONDARY_KEY";

}
