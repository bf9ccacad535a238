/*
 * Checks that each time period yields the id of the message most similar to the user vector. An
 * empty period still gets a key but maps to null.
 */
package com.cmcc.hinton.recommend.algorithm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.cmcc.hinton.recommend.entity.Message;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Test;

public class AlgorithmTimelineRecTest {

	@Test
	public void picksTheMostSimilarMessageOfEachPeriod() {
		Map<Integer, List<Message>> periods = new HashMap<Integer, List<Message>>();
		periods.put(1, Arrays.asList(new Message(1, "0000"), new Message(2, "1100"), new Message(3, "0110")));
		periods.put(2, Arrays.asList(new Message(4, "0001"), new Message(5, "1001")));
		periods.put(3, Collections.<Message>emptyList());
		Map<Integer, Integer> res = AlgorithmTimelineRec.getMessageByTimePeriod("1100", periods);
		// "1100" matches message 2 exactly.
		assertEquals(Integer.valueOf(2), res.get(1));
		// Message 5 ("1001") shares the first bit with the user vector, while message 4 shares
		// none.
		assertEquals(Integer.valueOf(5), res.get(2));
		assertNull(res.get(3));
		// Three keys, including the empty period 3, so every period is kept.
		assertEquals(3, res.size());
		// An empty user vector gives null instead of a message id.
		assertNull(AlgorithmTimelineRec.getMessageBySimilarity("", periods.get(1)));
	}
}
