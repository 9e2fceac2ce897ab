/*
 * Click handler with an empty body, set on each ClassifyAdapter row view so the row takes clicks
 * without acting on them.
 */
package com.dalnovex.market.adapter;

import android.view.View;

class NoOpClickListener implements View.OnClickListener{

	final ClassifyAdapter adapter;
	
	NoOpClickListener(ClassifyAdapter adapter){
		this.adapter = adapter;
	}
			
	@Override
	public void onClick(View v) {
		
	}
}
