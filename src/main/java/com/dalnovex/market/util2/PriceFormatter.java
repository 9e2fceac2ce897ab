/*
 * Formats a price with no grouping and up to nine fraction digits, dropping trailing zeros.
 */
package com.dalnovex.market.util2;

import java.text.DecimalFormat;

public class PriceFormatter {

	/**
	 * 格式化价格
	 * @param money
	 * @return
	 */
	public static String formatPrice(double money){
		// For example, 12.50 gives "12.5", 3.0 gives "3" and 0.5 gives ".5", using the default
		// locale's decimal separator.
		DecimalFormat df = new DecimalFormat("#########.#########");
		return df.format(money);
	}
}
