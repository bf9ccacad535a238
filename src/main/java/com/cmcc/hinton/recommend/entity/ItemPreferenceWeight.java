/*
 * Holds one item number with a user's preference weight for it; equality and hashing use both
 * values, while natural ordering looks only at the weight, largest first.
 */
package com.cmcc.hinton.recommend.entity;

public class ItemPreferenceWeight implements Comparable<ItemPreferenceWeight> {
	
	private int itemNum;//物品的序号
	private double PreferenceWeight;//用户对物品的偏好权重
	
	public ItemPreferenceWeight(int itemNum, double PreferenceWeight){
		this.itemNum = itemNum;
		this.PreferenceWeight = PreferenceWeight;
	}
	
	public int getItemNum(){
		return itemNum;
	}
	
	public double getPreferenceWeight(){
		return PreferenceWeight;
	}
	
	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		long temp;
		temp = Double.doubleToLongBits(PreferenceWeight);
		result = prime * result + (int) (temp ^ (temp >>> 32));
		result = prime * result + itemNum;
		return result;
	}

	@Override
	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (getClass() != obj.getClass())
			return false;
		ItemPreferenceWeight other = (ItemPreferenceWeight) obj;
		// Weights are compared by bit pattern, matching hashCode, so NaN equals NaN while 0.0 and
		// -0.0 differ.
		if (Double.doubleToLongBits(PreferenceWeight) != Double
				.doubleToLongBits(other.PreferenceWeight))
			return false;
		if (itemNum != other.itemNum)
			return false;
		return true;
	}

	/**
	 * Sorting puts the heaviest weight first: 0.9 against 0.4 gives -1. Equal weights give 0
	 * whatever the item numbers, and NaN on either side also gives 0 because both tests are false.
	 */
	public int compareTo(ItemPreferenceWeight o){
		if(PreferenceWeight - o.PreferenceWeight > 0){
			return -1;
		}else if(PreferenceWeight - o.PreferenceWeight < 0){
			return 1;
		}else{
			return 0;
		}
	}
	
}
