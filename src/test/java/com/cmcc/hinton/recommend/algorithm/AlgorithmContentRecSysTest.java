/*
 * Pins down the content recommender's tokenizing, its intersection-over-union title similarity,
 * and its ranking. Ranking adds up each row's similarities weighted by the user's behavior values,
 * and items whose behavior value lies in (0, 1] are left out.
 */
package com.cmcc.hinton.recommend.algorithm;

import static com.cmcc.hinton.recommend.algorithm.AlgorithmLFMTest.assertItems;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import Jama.Matrix;

import com.cmcc.hinton.recommend.entity.ItemPreferenceWeight;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Test;

public class AlgorithmContentRecSysTest {

	@Test
	public void tokenizesChineseTitles() throws Exception {
		assertEquals(Arrays.asList("机器", "学习", "入门", "课程"), AlgorithmContentRecSys.strTokenFunction("机器学习入门课程"));
		Matrix sim = AlgorithmContentRecSys.getContentSimilarMatrix(Arrays.asList("机器学习入门", "机器学习实战"));
		// The diagonal is -1 rather than 1, so a title is not scored as similar to itself.
		assertEquals(-1.0, sim.get(0, 0), 0.0);
		// The two titles share 机器 and 学习 among four distinct tokens, giving 2/4 = 0.5.
		assertEquals(0.5, sim.get(0, 1), 1e-9);
	}

	@Test
	public void similarityIsIntersectionOverUnion() {
		List<String> a = Arrays.asList("机器", "学习", "入门");
		// Two shared tokens (学习, 入门) over four distinct ones gives 0.5.
		assertEquals(0.5, AlgorithmContentRecSys.compareSim(a, Arrays.asList("学习", "入门", "课程")), 1e-9);
		// An empty token list yields 0 rather than an error.
		assertEquals(0.0, AlgorithmContentRecSys.compareSim(a, Collections.<String>emptyList()), 0.0);
	}

	@Test
	public void ranksBySimilarityWeightedBehaviour() {
		Matrix sim = new Matrix(new double[][] { { -1, 0.2, 0.6, 0.1 }, { 0.2, -1, 0.1, 0.8 },
				{ 0.6, 0.1, -1, 0.0 }, { 0.1, 0.8, 0.0, -1 } });
		List<Integer> ids = Arrays.asList(101, 102, 103, 104);
		Matrix behavior = new Matrix(new double[][] { { 1.0, 0.0, 0.0, 3.0 } });
		// 103: 0.6*1/4, 102: (0.2+0.8*3)/4, 104: (0.1-3)/4；课程 101 的行为值在 (0, 1] 内，不推荐
		List<ItemPreferenceWeight> recs = AlgorithmContentRecSys.doOneUserConRec(sim, behavior, ids, 2);
		// 102 scores 0.65 and 103 scores 0.15. 104's negative score and the limit of 2 keep it
		// out.
		assertItems(recs, 102, 103);
		assertEquals(0.65, recs.get(0).getPreferenceWeight(), 1e-9);
		// An all-zero behavior row gives no candidates, so the list is empty.
		assertTrue(AlgorithmContentRecSys.doOneUserConRec(sim, new Matrix(1, 4), ids, 2).isEmpty());
	}
}
