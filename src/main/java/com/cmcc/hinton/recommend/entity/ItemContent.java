/*
 * Immutable pairing of an item's sequence number with its text content, both set once through the
 * constructor.
 */
package com.cmcc.hinton.recommend.entity;

public class ItemContent {
	
	private int itemNum;//物品的序号
	private String Content;//物品的文本内容
	
	public ItemContent(int itemNum, String Content){
		this.itemNum = itemNum;
		this.Content = Content;
	}
	
	public int getItemNum(){
		return itemNum;
	}
	
	public String getContent(){
		return Content;
	}
	
}
