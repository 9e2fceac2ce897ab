package com.dalnovex.market.askInfo.adapter;

/**
  * 功能描述: 占位
  */
class AskInfoPlaceholderF {
	
}
