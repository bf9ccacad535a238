/*
 * Checks the keyword recommender. Each keyword id maps to the item contents whose text contains
 * it, with an empty list when nothing matches. A user's keyword ids then collect candidate items,
 * which are ranked by the predicted R_hat value. Items whose R value lies in (0, 1] are dropped.
 */
package com.cmcc.hinton.recommend.algorithm;

import static com.cmcc.hinton.recommend.algorithm.AlgorithmLFMTest.assertItems;
import static org.junit.Assert.assertEquals;

import Jama.Matrix;

import com.cmcc.hinton.recommend.entity.ItemContent;
import com.cmcc.hinton.recommend.entity.Keyword;
import com.cmcc.hinton.recommend.entity.UserIdKeywordIdList;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class AlgorithmKeywordRecommenderTest {

	@Test
	public void recommendsUnratedItemsHoldingTheUsersKeywords() {
		List<ItemContent> contents = Arrays.asList(new ItemContent(10, "Java入门"), new ItemContent(11, "Java进阶"),
				new ItemContent(12, "Python入门"), new ItemContent(13, "数据库"));
		Map<Integer, List<ItemContent>> map = AlgorithmKeywordRecommender.getKeywordSuggestionMap(
				Arrays.asList(new Keyword(301, "Java"), new Keyword(302, "入门"), new Keyword(303, "C++")), contents);
		// Matching is by substring, so "Java" picks up both Java titles in input order.
		assertEquals(Arrays.asList(contents.get(0), contents.get(1)), map.get(301));
		assertEquals(Arrays.asList(contents.get(0), contents.get(2)), map.get(302));
		assertEquals(Collections.emptyList(), map.get(303));

		Matrix R = new Matrix(new double[][] { { 0.0, 0.0, 0.0, 0.0 }, { 0.5, 0.0, 2.0, 0.0 } });
		Matrix R_hat = new Matrix(new double[][] { { 0.9, 0.9, 0.9, 0.9 }, { 0.9, 0.2, 0.6, 0.8 } });
		UserIdKeywordIdList user = new UserIdKeywordIdList(6, Arrays.asList(301, 302));
		// User 6 is row 1. Keywords 301 and 302 give items 10, 11 and 12. Item 10, with R value
		// 0.5, is dropped, while 12 stays despite R value 2.0. Ranking by R_hat then puts 12 (0.6)
		// before 11 (0.2).
		assertItems(AlgorithmKeywordRecommender.doRecForCertainUser(user, Arrays.asList(10, 11, 12, 13),
				Arrays.asList(5, 6), map, R_hat, R, 10), 12, 11);
	}

	@Test
	public void suggestionMatchesPlainStrings() {
		// The string form groups matches per keyword just as the map form does.
		assertEquals(Arrays.asList(Arrays.asList("Java入门", "Java进阶"), Arrays.asList("Java入门", "Python入门")),
				AlgorithmKeywordRecommender.suggestion(Arrays.asList("Java", "入门"),
						Arrays.asList("Java入门", "Java进阶", "Python入门")));
	}
}
