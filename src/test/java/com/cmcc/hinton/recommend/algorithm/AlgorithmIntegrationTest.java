/*
 * Checks that ranked lists merge round-robin, skipping ids already taken and stopping at the
 * requested count. Every item has the same weight, so only list position decides the order.
 */
package com.cmcc.hinton.recommend.algorithm;

import static org.junit.Assert.assertEquals;

import com.cmcc.hinton.recommend.entity.ItemPreferenceWeight;

import java.util.Arrays;
import java.util.List;

import org.junit.Test;

public class AlgorithmIntegrationTest {

	private static ItemPreferenceWeight item(int id) {
		return new ItemPreferenceWeight(id, 0.9);
	}

	@Test
	public void mergesRoundRobinWithoutRepeatsAndCuts() {
		List<List<ItemPreferenceWeight>> lists = Arrays.asList(
				Arrays.asList(item(1), item(2), item(3)),
				Arrays.asList(item(3), item(6)),
				Arrays.asList(item(5)));
		// Round one takes 1, 3, 5. Round two takes 2 and 6. Round three meets 3 again and skips
		// it.
		assertEquals(Arrays.asList(1, 3, 5, 2, 6), AlgorithmIntegration.integratingFunc(lists, 5));
		assertEquals(Arrays.asList(1, 3, 5), AlgorithmIntegration.integratingFunc(lists, 3));
	}
}
