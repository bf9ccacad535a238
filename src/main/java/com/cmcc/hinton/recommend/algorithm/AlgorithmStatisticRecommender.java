/*
 * Demonstrates a lookup-table recommender: a list of rows indexed by a tag value, where each row
 * holds an already ordered item list, so a recommendation is a single get by that value and the
 * row is printed in list order.
 */
package com.cmcc.hinton.recommend.algorithm;

import com.cmcc.hinton.recommend.entity.ItemContent;

import java.util.ArrayList;
import java.util.List;

/*
 * property：这个算法的核心就是建立一个二维集合，每一行对应一个标签的取值，行里的list保存排好序的输出结果。
 * 
 * 对于输入的标签值，在集合中找到对应的那“一行”，里面的集合就是要输出的有顺序的结果集，排序按照list顺序排列。
 * 
 * 这里只演示性别标签，性别取值是0和1，所以集合有两行，每行三个元素。
 */
public class AlgorithmStatisticRecommender {

	public static void main(String[] args) {
		/*
		 * 首先指定性别的标签，用性别取值作为索引找到对应的一行，输出该行保存的有顺序的物品集合。
		 */

		int genderId = 1;
		// 全部集合的结构
		List<List<ItemContent>> gender_result_table = new ArrayList<List<ItemContent>>();
		for (int i = 0; i < 2; i++) {
			List<ItemContent> row = new ArrayList<ItemContent>();
			for (int j = 0; j < 3; j++) {
				row.add(new ItemContent(j, "xxx" + j));
			}
			gender_result_table.add(row);
		}

		// Only rows 0 and 1 exist, so any other genderId throws IndexOutOfBoundsException.
		List<ItemContent> result = gender_result_table.get(genderId);
		for (int i = 0; i < result.size(); i++) {
			System.out.println(result.get(i).getContent());
		}

	}
}
