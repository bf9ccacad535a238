/*
 * Checks item-based predictions from cosine similarity between item columns.
 */
package com.cmcc.hinton.recommend.algorithm;

import static org.junit.Assert.assertEquals;

import Jama.Matrix;

import org.junit.Test;

public class AlgorithmItemCFTest {

	@Test
	public void predictsUnratedItemsFromCosineSimilarity() {
		Matrix A = new Matrix(new double[][] { { 1, 0, 1, 0 }, { 1, 1, 0, 0 }, { 0, 0, 1, 1 } });
		Matrix C = AlgorithmItemCF.doItemCollaborativeFiltering(A);
		// -1100.1 marks the items user 1 has already rated.
		assertEquals(-1100.1, C.get(1, 0), 1e-9);
		assertEquals(-1100.1, C.get(1, 1), 1e-9);
		// Column 2 has cosine 0.5 with column 0 and 0 with column 1.
		assertEquals(0.5, C.get(1, 2), 1e-9);
		assertEquals(0.0, C.get(1, 3), 1e-9);
		Matrix zero = new Matrix(3, 1);
		// A zero vector gives 0 instead of NaN.
		assertEquals(0.0, AlgorithmItemCF.getSimilarTwoVector(zero, A.getMatrix(0, 2, 0, 0)), 0.0);
	}
}
