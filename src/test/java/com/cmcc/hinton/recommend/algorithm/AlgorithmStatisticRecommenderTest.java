/*
 * Captures stdout while the recommender's main runs and compares the printed items line by line.
 */
package com.cmcc.hinton.recommend.algorithm;

import static org.junit.Assert.assertEquals;

import java.io.ByteArrayOutputStream;
import java.io.PrintStream;

import org.junit.Test;

public class AlgorithmStatisticRecommenderTest {

	@Test
	public void printsTheOrderedItemsOfTheGenderRow() {
		PrintStream out = System.out;
		ByteArrayOutputStream buf = new ByteArrayOutputStream();
		// The finally block restores stdout even if main throws, so later tests still print
		// normally.
		System.setOut(new PrintStream(buf));
		try {
			AlgorithmStatisticRecommender.main(new String[0]);
		} finally {
			System.setOut(out);
		}
		// Uses the platform line separator so the expected text matches on any system.
		String sep = System.lineSeparator();
		assertEquals("xxx0" + sep + "xxx1" + sep + "xxx2" + sep, buf.toString());
	}
}
