/*
 * Holds a message id and its 0/1 vector string, both fixed at construction.
 */
package com.cmcc.hinton.recommend.entity;

public class Message {
	
	private int id;//消息的ID编号
	private String vector;//消息的向量，由0和1组成的字符串
	
	public Message(int id, String vector){
		this.id = id;
		this.vector = vector;
	}
	
	public int getId(){
		return id;
	}
	
	public String getVector(){
		return vector;
	}
	
}
