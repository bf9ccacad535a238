/*
 * Recommends items to one user from their search keywords. getKeywordSuggestionMap links each
 * keyword id to the items whose text contains that keyword. doRecForCertainUser gathers the matrix
 * columns of those items for the user, and doOneUserKeywordRec ranks them by the user's row of a
 * predicted matrix R_hat after filtering on the observed matrix R. UserIndexList and ItemIndexList
 * map matrix rows and columns to user and item ids, and results are mapped back to item ids at the
 * end. suggestion does the same substring matching on plain strings.
 */
package com.cmcc.hinton.recommend.algorithm;

import Jama.Matrix;

import com.cmcc.hinton.recommend.entity.ItemContent;
import com.cmcc.hinton.recommend.entity.ItemPreferenceWeight;
import com.cmcc.hinton.recommend.entity.Keyword;
import com.cmcc.hinton.recommend.entity.UserIdKeywordIdList;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 基于关键字的推荐算法
 * 
 */
public class AlgorithmKeywordRecommender {
	/**
	 * 对一个用户基于关键字的推荐
	 * 
	 * @param user
	 *            ：被推荐用户的关键字搜索列表。
	 * @param ItemIndexList
	 *            ：修正过后ItemIndexList。
	 * @param UserIndexList
	 *            ：使用修正后的UserIndexList。
	 * @param RecNum
	 *            ：推荐课程个数。
	 * 
	 * */
	public static List<ItemPreferenceWeight> doRecForCertainUser(UserIdKeywordIdList user,
			List<Integer> ItemIndexList, List<Integer> UserIndexList,
			Map<Integer, List<ItemContent>> keyword_suggestion_map, Matrix R_hat, Matrix R, int RecNum) {
		// 获得用户的索引，和课程的列表
		List<Integer> KeywordIdList = user.getKeywordIdList();
		int UserId = user.getUserId();
		// The user id must be in UserIndexList, since findIndexFunc returns -1 for a missing id
		// and this index selects the row below.
		int indexUserId = findIndexFunc(UserIndexList, UserId);

		List<Integer> listItemID = new ArrayList<Integer>();
		for (int i = 0; i < KeywordIdList.size(); i++) {
			int keywordId = KeywordIdList.get(i);
			// Keyword ids with no map entry are skipped, and an entry may also be an empty list.
			if (keyword_suggestion_map.get(keywordId) != null) {
				for (int j = 0; j < keyword_suggestion_map.get(keywordId).size(); j++) {
					ItemContent content = keyword_suggestion_map.get(keywordId).get(j);
					// Item ids must also be present in ItemIndexList; the position found is the
					// column read in R and R_hat.
					int itemIndex = findIndexFunc(ItemIndexList, content.getItemNum());
					// An item matched by several keywords is added only once, in first-found
					// order.
					if (!listItemID.contains(itemIndex)) {
						listItemID.add(itemIndex);
					}
				}
			}
		}

		// Copies the user's row as a 1-by-columns matrix, so the helper reads row 0.
		Matrix rowRhat = R_hat.getMatrix(indexUserId, indexUserId, 0, R_hat.getColumnDimension() - 1);
		Matrix rowR = R.getMatrix(indexUserId, indexUserId, 0, R.getColumnDimension() - 1);

		List<ItemPreferenceWeight> recs = doOneUserKeywordRec(rowRhat, rowR, RecNum, listItemID);
		
		for(int i=0;i<recs.size();i++){
			ItemPreferenceWeight pref = recs.get(i);
			// Converts each column index back to its item id through ItemIndexList.
			ItemPreferenceWeight mapped = new ItemPreferenceWeight(ItemIndexList.get(pref.getItemNum()), 
					pref.getPreferenceWeight());
			recs.set(i, mapped);
		}
		return recs;
	}


	/**
	 * 查找某一个元素在List中的索引值。如果List中不存在，则返回-1
	 */
	public static int findIndexFunc(List<Integer> list, int value) {
		int index = -1;
		for (int i = 0; i < list.size(); i++) {
			// value is an int, so each Integer element is unboxed and compared by value rather
			// than by reference.
			if (list.get(i) == value) {
				index = i;
				break;
			}
		}
		return index;
	}

	/**
	 * 根据推荐结果构建并且返回keyword_suggestion_map。
	 * 
	 * @param keywordlist
	 *            : 最近用户所有的关键词，去重。
	 * @param suggestion
	 *            ：对应每个关键词的推荐结果的集合。
	 * */
	public static Map<Integer, List<ItemContent>> getKeywordSuggestionMap(List<Keyword> keywordlist,
			List<ItemContent> suggestion) {
		Map<Integer, List<ItemContent>> keywordId_suggestion_map = new HashMap<Integer, List<ItemContent>>();
		for (int i = 0; i < keywordlist.size(); i++) {// 关键词
			List<ItemContent> matches = new ArrayList<ItemContent>(); // key for every keyword
			for (int j = 0; j < suggestion.size(); j++) {
				// This is a plain substring test, so a keyword matches any content containing it
				// anywhere, and one item can match several keywords.
				if (-1 != suggestion.get(j).getContent().indexOf(keywordlist.get(i).getKeyword())) { // substring

					matches.add(suggestion.get(j));

				}
			}
			// Each keyword gets an entry even with no matches, and a repeated keyword id
			// overwrites the earlier list.
			keywordId_suggestion_map.put(keywordlist.get(i).getKeywordID(), matches);
		}
		return keywordId_suggestion_map;
	}
	
	
	public static void main(String []args){
		List<Integer> ItemIndexList = new ArrayList<Integer>();
		ItemIndexList.add(10);
		ItemIndexList.add(11);
		ItemIndexList.add(12);
		ItemIndexList.add(13);
		
		List<Integer> UserIndexList = new ArrayList<Integer>();
		UserIndexList.add(5);
		UserIndexList.add(6);
		UserIndexList.add(7);
		UserIndexList.add(8);
		
		double[][] vals = { { 1, 0.5, 2, 2 }, { 0.3, 2, 0, 2 }, { 0, 0.1, 2, 2 }, { 0.1, 2, 1, 2 } };
		Matrix R = new Matrix(vals);
		System.out.println(AlgorithmLFM.matrix_changeTo_list(R));
		
		// R_hat is built from R by AlgorithmLFM; the ranking reads R_hat while the filter reads R.
		Matrix R_hat = AlgorithmLFM.getLFM_matrix(R, 100, 10000, 0.02, 0.01);
		System.out.println(AlgorithmLFM.matrix_changeTo_list(R_hat));
		
		
		
		List<Keyword> keywordlist = new ArrayList<Keyword>();
		keywordlist.add(new Keyword(301, "\ufffd\ufffd\u00f0"));
		keywordlist.add(new Keyword(302, "\u01bb\ufffd\ufffd"));
		keywordlist.add(new Keyword(303, "\ufffd\u027b\ufffd"));
		List<ItemContent> listItemContent = new ArrayList<ItemContent>();
		listItemContent.add(new ItemContent(10, "\ufffd\u04b5\u00f8\ufffd\u00f0\ufffd\u04bf\ufffd\ufffd\ufffd"));
		listItemContent.add(new ItemContent(11, "\ufffd\ufffd\ufffd\ufffd\u01bb\ufffd\ufffd\ufffd\u04b8\ufffd\u04bb\ufffd\ufffd"));
		listItemContent.add(new ItemContent(12, "\ufffd\ufffd\ufffd\ufffd\u04bb\ufffd\ufffd\ufffd\ufffd\u01bb\ufffd\ufffd"));
		listItemContent.add(new ItemContent(13, "\ufffd\ufffd\u00f0,,,,\u01bb\ufffd\ufffdxxxxxx"));
		
		Map<Integer, List<ItemContent>> keyword_suggestion_map = getKeywordSuggestionMap(keywordlist,listItemContent);

		List<Integer> KeywordIdList = new ArrayList<Integer>(); 
		KeywordIdList.add(301);
		KeywordIdList.add(302);
		
		int UserId = 5;
		UserIdKeywordIdList user = new UserIdKeywordIdList(UserId,KeywordIdList);
		
		int RecNum = 10;
		// User 5 is row 0, [1, 0.5, 2, 2]. Only columns 2 and 3 pass the above-1-or-at-most-0
		// filter, so at most items 12 and 13 come back.
		List<ItemPreferenceWeight> recs = doRecForCertainUser(user, ItemIndexList,
				UserIndexList,keyword_suggestion_map,R_hat,R,RecNum);
		
		for(int i=0;i<recs.size();i++){
			System.out.print(recs.get(i).getItemNum() + ",");
		}
		System.out.println();
		for(int i=0;i<recs.size();i++){
			System.out.print(recs.get(i).getPreferenceWeight() + ",");
		}
	}
	

	/**
	 * 辅助函数
	 * */
	public static List<ItemPreferenceWeight> doOneUserKeywordRec(Matrix rowRhat, Matrix rowR,
			int RecNum, List<Integer> listItemID) {
		List<ItemPreferenceWeight> candidates = new ArrayList<>();
		for (int i = 0; i < listItemID.size(); i++) {
			// Items the user scored in (0, 1] are excluded, while zero, negative and above-1
			// values stay as candidates.
			if (rowR.get(0, listItemID.get(i)) > 1.0 || rowR.get(0, listItemID.get(i)) <= 0.0) {
				candidates.add(new ItemPreferenceWeight(listItemID.get(i), rowRhat.get(0, listItemID.get(i))));
			}
		}
		// Uses ItemPreferenceWeight's natural ordering, and the first RecNum entries in that order
		// are kept.
		Collections.sort(candidates);

		// If fewer candidates than RecNum remain, all of them are returned.
		if (RecNum > candidates.size()) {
			return candidates;
		}
		List<ItemPreferenceWeight> selected = new ArrayList<ItemPreferenceWeight>();
		for (int i = 0; i < RecNum; i++) {
			selected.add(candidates.get(i));
		}
		return selected;
	}

	/**
	 * input: keyword list,suggestion list output: key-suggestions
	 * 
	 * @param keywordlist
	 *            ：关键词列表
	 * @param suggestion
	 *            ：推荐列表
	 * */
	public static List<List<String>> suggestion(List<String> keywordlist, List<String> suggestion) {
		List<List<String>> keyword_suggestion_table = new ArrayList<List<String>>();
		for (int i = 0; i < keywordlist.size(); i++) {
			List<String> matches = new ArrayList<>();

			for (int j = 0; j < suggestion.size(); j++) {
				// Result list i holds the suggestions containing keywordlist[i], so the output
				// runs parallel to keywordlist and may contain empty lists.
				if (-1 != suggestion.get(j).indexOf(keywordlist.get(i))) { // substring

					matches.add(suggestion.get(j));

				}
			}
			keyword_suggestion_table.add(matches);
		}
		return keyword_suggestion_table;
	}
}
