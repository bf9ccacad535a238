/*
 * Pairs a message id with a similarity score.
 */
package com.cmcc.hinton.recommend.entity;

public class MessageSimilarity implements Comparable<MessageSimilarity> {
	
	private int id;//消息的ID编号
	private double similarity;//用户向量与消息向量的相似度
	
	public MessageSimilarity(int id, double similarity){
		this.id = id;
		this.similarity = similarity;
	}
	
	public int getId(){
		return id;
	}
	
	/**
	 * Orders higher similarity first, so an ascending sort lists the most similar message at the
	 * front. Equal scores compare as 0.
	 */
	public int compareTo(MessageSimilarity o){
		if(similarity - o.similarity > 0){
			return -1;
		}else if(similarity - o.similarity < 0){
			return 1;
		}else{
			return 0;
		}
	}
	
}
