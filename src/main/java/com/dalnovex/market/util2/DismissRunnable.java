/*
 * Cancels the given TipToast when run; TipToast.show posts it.
 */
package com.dalnovex.market.util2;

class DismissRunnable implements Runnable
{
	final TipToast toast;
	
	DismissRunnable(TipToast tip)
	{
		toast = tip;
	}

	@Override
	public void run() {
		toast.cancel();
	}
};
