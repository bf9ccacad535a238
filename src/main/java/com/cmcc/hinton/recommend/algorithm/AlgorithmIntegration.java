/*
 * Merges ranked item lists from several recommenders into one list of distinct item ids, taking
 * turns between the lists. Each pass takes, from every list in order, its next item not already
 * taken. Passes continue until num ids are gathered or all lists run out. main runs this on three
 * small lists.
 */
package com.cmcc.hinton.recommend.algorithm;

import com.cmcc.hinton.recommend.entity.ItemPreferenceWeight;

import java.util.ArrayList;
import java.util.List;

/**
 * 多个算法合并
 * 
 * */
public class AlgorithmIntegration {
	/**
	 * 将多个算法得出结果进行整合
	 * @param lists
	 *            ：从每个算法得到的课程结果。
	 * @param num
	 *            ：推荐个数。
	 * 
	 * */
	public static List<Integer> integratingFunc(List<List<ItemPreferenceWeight>> lists, int num) {
		List<Integer> new_list = new ArrayList<Integer>();
		// positions.get(i) is how far list i has been read; the list is exhausted when this equals
		// its size.
		List<Integer> positions = new ArrayList<Integer>();
		for (int i = 0; i < lists.size(); i++) {
			positions.add(0);
		}
		boolean hasRemaining = false;
		for (int i = 0; i < lists.size(); i++) {
			hasRemaining = hasRemaining || (positions.get(i) != lists.get(i).size());// ||运算符的性质
		}

		// The size check runs only between passes, so one pass can overshoot num by up to
		// lists.size() - 1; the truncation at the end removes the extra ids.
		while (hasRemaining && new_list.size() < num)
		{
			for (int i = 0; i < lists.size(); i++) {  //i -> lists.size, number of algo
				if (positions.get(i) != lists.get(i).size()) {
					// Ids already taken are skipped, but the position still advances past them, so
					// each list adds at most one new id per pass.
					for (int j = positions.get(i); j < lists.get(i).size(); j++) { //j -> i-th recommended ordered list
						positions.set(i, j + 1);
						if (!new_list.contains(lists.get(i).get(j).getItemNum())) {
							new_list.add(lists.get(i).get(j).getItemNum());
							break;
						}
					}
				}
			}
			hasRemaining = false;
			for (int i = 0; i < lists.size(); i++) {
				hasRemaining = hasRemaining || (positions.get(i) != lists.get(i).size());
			}
		}
		if (new_list.size() <= num) {
			return new_list;
		}
		List<Integer> retList = new ArrayList<Integer>();
		for (int i = 0; i < num; i++) {
			retList.add(new_list.get(i));
		}
		return retList;
	}

	public static void main(String[] args) {
		ItemPreferenceWeight a1 = new ItemPreferenceWeight(1, 0.9); // 课程id：1，推荐权重：0.9
		ItemPreferenceWeight a2 = new ItemPreferenceWeight(2, 0.8); // 课程id：2，推荐权重：0.8
		ItemPreferenceWeight a3 = new ItemPreferenceWeight(3, 0.7); // 课程id：3，推荐权重：0.7
		List<ItemPreferenceWeight> list1 = new ArrayList<>();
		list1.add(a1);
		list1.add(a2);
		list1.add(a3);

		ItemPreferenceWeight a4 = new ItemPreferenceWeight(3, 0.9);
		ItemPreferenceWeight a5 = new ItemPreferenceWeight(6, 0.9);
		List<ItemPreferenceWeight> list2 = new ArrayList<>();
		list2.add(a4);
		list2.add(a5);

		ItemPreferenceWeight a6 = new ItemPreferenceWeight(5, 0.9);

		List<ItemPreferenceWeight> list3 = new ArrayList<>();
		list3.add(a6);

		List<List<ItemPreferenceWeight>> list = new ArrayList<List<ItemPreferenceWeight>>();
		list.add(list1);
		list.add(list2);
		list.add(list3);

		// With lists [1,2,3], [3,6], [5] and num 5, the first pass gives 1, 3, 5 and the second
		// gives 2, 6, so this prints [1, 3, 5, 2, 6].
		List<Integer> new_list = integratingFunc(list, 5);

		System.out.println(new_list);

	}
}
