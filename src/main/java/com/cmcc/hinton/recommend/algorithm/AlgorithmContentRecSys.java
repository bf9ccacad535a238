/*
 * Recommends items to one user from text similarity. getContentSimilarMatrix tokenizes each item's
 * text with strTokenFunction and fills a pairwise Jaccard matrix through compareSim.
 * doOneUserConRec then scores every item as the behavior-weighted average of its similarity to the
 * items the user already touched. Matrix rows, matrix columns and behavior columns share one item
 * order, and ItemIndexList maps those positions back to item ids.
 */
package com.cmcc.hinton.recommend.algorithm;

import Jama.Matrix;

import com.cmcc.hinton.recommend.entity.ItemPreferenceWeight;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.apache.lucene.analysis.Analyzer;
import org.apache.lucene.analysis.TokenStream;
import org.apache.lucene.analysis.tokenattributes.CharTermAttribute;
import org.wltea.analyzer.lucene.IKAnalyzer;

/**
 * 基于内容的推荐系统。
 * 
 * 
 * */
public class AlgorithmContentRecSys {
	/**
	 * 对一个用户基于内容的推荐。
	 * 
	 * @param ConSimMat
	 *            ：课程内容相似度矩阵。
	 * @param behavior
	 *            ：该用户的历史学习行为。
	 * @param ItemIndexList
	 *            ：调整后的课程索引。
	 * @param RecNum
	 *            ：需要推荐的课程数目。
	 * */
	public static List<ItemPreferenceWeight> doOneUserConRec(Matrix ConSimMat, Matrix behavior,
			List<Integer> ItemIndexList, int RecNum) {
		
		List<ItemPreferenceWeight> result = new ArrayList<ItemPreferenceWeight>();
		// 计算课程内容统计情况
		double totalWeight = 0.0;
		// These are the indices of items with nonzero behavior. Only these rows of ConSimMat feed
		// the scores, and totalWeight is their sum.
		List<Integer> NonZeroItemId = new ArrayList<Integer>();
		for (int i = 0; i < behavior.getColumnDimension(); i++) {
			if (0.0 != behavior.get(0, i)) {
				totalWeight += behavior.get(0, i);
				NonZeroItemId.add(i);
			}
		}
		
		// A zero total, as with no history, returns an empty list and keeps the division below
		// from dividing by zero.
		if(0.0 == totalWeight){
			return result;
		}

		Matrix behavior_hat = new Matrix(1, behavior.getColumnDimension());
		for (int i = 0; i < behavior.getColumnDimension(); i++) {
			double sum = 0.0;
			for (int j = 0; j < NonZeroItemId.size(); j++) {
				int row = NonZeroItemId.get(j);
				// Each score is a weighted average of similarities. For behavior [2,0,1], item 1
				// scores sim(0,1)*2/3 + sim(2,1)*1/3. A touched item's own diagonal entry is -1,
				// which pulls its score down.
				sum += ConSimMat.get(row, i) * behavior.get(0, row) / totalWeight;
			}
			behavior_hat.set(0, i, sum);
		}

		
		
		
		// 得到预测结果
		for (int i = 0; i < behavior.getColumnDimension(); i++) {
			// Only items whose behavior is zero, negative or above 1.0 become candidates; values
			// in (0, 1] are left out.
			if (behavior.get(0, i) > 1.0 || behavior.get(0, i) <= 0.0) {
				result.add(new ItemPreferenceWeight(i, behavior_hat.get(0, i)));
			}
		}
		// The order comes from ItemPreferenceWeight's natural ordering, and the first RecNum
		// entries of that order are kept.
		Collections.sort(result);
		// When RecNum exceeds the candidate count, every candidate is returned.
		if (RecNum <= result.size()) {
			List<ItemPreferenceWeight> selected = new ArrayList<ItemPreferenceWeight>();
			for (int i = 0; i < RecNum; i++) {
				selected.add(result.get(i));
			}
			result = selected;
		}
		
		for(int j=0;j<result.size();j++){
			ItemPreferenceWeight pref = result.get(j);
			// Replaces the matrix column index with the item id stored at that position of
			// ItemIndexList.
			ItemPreferenceWeight mapped = new ItemPreferenceWeight(ItemIndexList.get(pref.getItemNum()), 
					pref.getPreferenceWeight());
			result.set(j, mapped);
		}
			
		return result;
	}
	
	
	/**
	 * 获取物品内容相似度矩阵。
	 * */
	public static Matrix getContentSimilarMatrix(List<String> list) throws IOException {
		// 对课程内容进行分词，得到每一个课程的特征
		List<List<String>> TokenRes = new ArrayList<List<String>>();
		for (int i = 0; i < list.size(); i++) {
			TokenRes.add(strTokenFunction(list.get(i)));
		}

		// 计算每一个课程之间的特征相似度，得到课程的特征相似度矩阵。
		Matrix ConSimMat = new Matrix(list.size(), list.size());
		for (int i = 0; i < list.size(); i++) {
			List<String> tokensI = TokenRes.get(i);
			for (int j = 0; j < list.size(); j++) {
				List<String> tokensJ = TokenRes.get(j);
				if (i == j) {
					// The diagonal is -1 rather than 1, so an item's similarity to itself lowers
					// rather than raises its score.
					ConSimMat.set(i, j, -1.0);
				} else {
					ConSimMat.set(i, j, compareSim(tokensI, tokensJ));
				}
			}
		}
		return ConSimMat;
	}

	/**
	 * 对句子进行分词，返回去重后的词列表
	 * 
	 * */
	public static List<String> strTokenFunction(String str) throws IOException {
		Analyzer analyzer = new IKAnalyzer(true);

		StringReader reader = new StringReader(str);
		TokenStream ts = analyzer.tokenStream("", reader);
		CharTermAttribute term = ts.getAttribute(CharTermAttribute.class);
		// Lucene requires reset before the first incrementToken call.
		ts.reset();
		List<String> terms = new ArrayList<String>();
		while (ts.incrementToken()) {
			// Duplicates are dropped with a linear contains, which keeps first-occurrence order
			// but costs time quadratic in the token count.
			if (!terms.contains(term.toString()))
				terms.add(term.toString());
		}

		reader.close();
		analyzer.close();
		return terms;
	}

	/**
	 * 计算句子的相似度，即交集大小与并集大小之比。
	 * */
	public static double compareSim(List<String> list1, List<String> list2) {
		// An empty token list on either side yields 0, which also avoids 0/0 when both lists are
		// empty.
		if (list1.size() == 0 || list2.size() == 0) {
			return 0.0;
		}

		// 计算交集
		List<String> JiaoJi = new ArrayList<String>();
		for (int i = 0; i < list1.size(); i++) {
			for (int j = 0; j < list2.size(); j++) {
				if (list1.get(i).equals(list2.get(j))) {
					if (!JiaoJi.contains(list2.get(j))) {
						JiaoJi.add(list2.get(j));
					}
				}
			}
		}

		// 计算并集
		List<String> BingJi = new ArrayList<String>();
		for (int i = 0; i < list1.size(); i++) {
			if (!BingJi.contains(list1.get(i))) {
				BingJi.add(list1.get(i));
			}
		}
		for (int i = 0; i < list2.size(); i++) {
			if (!BingJi.contains(list2.get(i))) {
				BingJi.add(list2.get(i));
			}
		}

		// This is the Jaccard index: [a,b,c] against [b,c,d] gives 2 / 4 = 0.5.
		return 1.0 * JiaoJi.size() / BingJi.size();
	}
}
