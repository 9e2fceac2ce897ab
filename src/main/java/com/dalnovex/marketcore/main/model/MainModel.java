/*
 * Gson model for the home-page response: the "blocks" key is read into a list of MainBlock
 * sections in response order, which MainCallback hands to listeners.
 */
package com.dalnovex.marketcore.main.model;

import com.google.gson.annotations.SerializedName;
import com.dalnovex.marketcore.entity.block.MainBlock;
import com.dalnovex.marketcore.entity.common.BaseEntity;

import java.util.ArrayList;

public class MainModel extends BaseEntity {

	@SerializedName("blocks")
	ArrayList<MainBlock> blocks;

	public ArrayList<MainBlock> getBlocks() {
		return blocks;
	}

	public void setBlocks(ArrayList<MainBlock> blocks) {
		this.blocks = blocks;
	}
	
	
	
}
