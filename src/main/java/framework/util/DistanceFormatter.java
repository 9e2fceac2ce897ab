/*
 * Formats a metre distance as whole metres below 1000, else kilometres with one truncated decimal,
 * e.g. 1580 gives 1.5km.
 */
package framework.util;

public class DistanceFormatter {

	public static String formatDistance(double distance) {
		StringBuffer buffer = new StringBuffer();
		if (distance >= 1000) {
			buffer.append(((int) (distance / 1000)) + ".");
			// first decimal digit of the kilometre value
			buffer.append(((int) (distance % 1000 / 100))
					+ "km");
		} else
			buffer.append(((int) distance) + "m");
		return buffer.toString();
	}
}
