/*
 * Checks the solver's answer count: 1 for a well-formed puzzle, 2 for an empty grid, and 0 once a
 * row repeats a digit.
 */
package com.cmcc.hinton.game.sudoku;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class SolveTest {

	private static int answers(int[][] grid) {
		Solve solve = new Solve(grid);
		solve.resolve();
		return solve.getAnswerNumber();
	}

	@Test
	public void countsNoneOneOrMoreSolutions() {
		int[][] grid = {
				{ 5, 3, 0, 0, 7, 0, 0, 0, 0 }, { 6, 0, 0, 1, 9, 5, 0, 0, 0 }, { 0, 9, 8, 0, 0, 0, 0, 6, 0 },
				{ 8, 0, 0, 0, 6, 0, 0, 0, 3 }, { 4, 0, 0, 8, 0, 3, 0, 0, 1 }, { 7, 0, 0, 0, 2, 0, 0, 0, 6 },
				{ 0, 6, 0, 0, 0, 0, 2, 8, 0 }, { 0, 0, 0, 4, 1, 9, 0, 0, 5 }, { 0, 0, 0, 0, 8, 0, 0, 7, 9 } };
		assertEquals(1, answers(grid));
		// An all-zero grid has far more than two fillings, yet the expected count is 2, so 2
		// stands for "more than one".
		assertEquals(2, answers(new int[9][9]));
		grid[0][2] = 3; // 与同一行的 3 重复
		assertEquals(0, answers(grid));
	}
}
