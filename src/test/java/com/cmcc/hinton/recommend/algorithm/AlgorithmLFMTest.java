/*
 * Checks that the latent factor model reproduces known ratings, and that recommendations exclude
 * consumed items and are ranked by prediction under the real item and user ids. Users map to R
 * rows and items to columns by position in the id lists.
 */
package com.cmcc.hinton.recommend.algorithm;

import static org.junit.Assert.assertEquals;

import Jama.Matrix;

import com.cmcc.hinton.recommend.entity.ItemPreferenceWeight;

import java.util.Arrays;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class AlgorithmLFMTest {

	@Test
	public void learnsTheRatingsInRange() {
		Matrix R = new Matrix(new double[][] { { 1.0, 0.5, 2.0 }, { 0.3, 2.0, 0.8 } });
		Matrix R_hat = AlgorithmLFM.getLFM_matrix(R, 10, 2000, 0.05, 0.001);
		// Only the ratings at or below 1 are asserted, each within 0.1.
		assertEquals(1.0, R_hat.get(0, 0), 0.1);
		assertEquals(0.5, R_hat.get(0, 1), 0.1);
		assertEquals(0.3, R_hat.get(1, 0), 0.1);
		assertEquals(0.8, R_hat.get(1, 2), 0.1);
	}

	@Test
	public void recommendsUnratedItemsByPredictionUnderRealIds() {
		Matrix R = new Matrix(new double[][] { { 0.0, 0.5, 2.0, 0.0 }, { 1.0, 0.0, 0.0, 0.0 } });
		Matrix R_hat = new Matrix(new double[][] { { 0.1, 0.9, 0.3, 0.7 }, { 0.9, 0.2, 0.6, 0.4 } });
		Map<Integer, List<ItemPreferenceWeight>> recs = AlgorithmLFM.doRecommenderForAll(
				R_hat, R, Arrays.asList(10, 11, 12, 13), Arrays.asList(5, 6), 2);
		assertEquals(2, recs.size());
		// User 5 (row 0) loses item 11, rated 0.5. Of 10 (0.1), 12 (0.3) and 13 (0.7), the top two
		// are 13 then 12.
		assertItems(recs.get(5), 13, 12);
		assertItems(recs.get(6), 12, 13);
		// The weight is the R_hat entry unchanged: 0.6 for item 12.
		assertEquals(0.6, recs.get(6).get(0).getPreferenceWeight(), 0.0);
	}

	/**
	 * Shared by the other algorithm tests. Checks the list size and each item id in order.
	 */
	static void assertItems(List<ItemPreferenceWeight> recs, Integer... ids) {
		assertEquals(ids.length, recs.size());
		for (int i = 0; i < ids.length; i++) {
			assertEquals((int) ids[i], recs.get(i).getItemNum());
		}
	}
}
