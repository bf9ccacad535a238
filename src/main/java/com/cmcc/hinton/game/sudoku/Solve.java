/*
 * Counts the solutions of a 9x9 sudoku by depth-first backtracking. It stops once a second
 * solution is found, so getAnswerNumber after resolve reads 0, 1 or 2, where 2 means at least two.
 */
package com.cmcc.hinton.game.sudoku;

import java.util.HashMap;
import java.util.Map;

public class Solve{
   private int  answerNumber=0;
   private char[] charArray=null;
   public int getAnswerNumber() {
	return answerNumber;
   }
   public Solve(int[][]array){
	   charArray= new char[81];
	   int t=0;
	   for(int i=0;i<array.length;i++){
		   for(int j=0;j<array[i].length;j++){
			   // Only the first character of each value's decimal text is kept, so cells are
			   // expected to hold 0 (empty) to 9. The grid is flattened row by row, so cell (r, c)
			   // lands at index 9r + c.
			   charArray[t]=String.valueOf(array[i][j]).charAt(0);
			   t++;
		   }
	   }
   }
   public void resolve() {
		resolve(charArray);
	}
	public void resolve(char[] temp) {
		if(answerNumber>=2){
			return;
		}
		int position = -1;
		for (int i = 0; i < 81; i++) {
			if (temp[i] == '0') {
				position = i;
				break;
			}
		}
		if (position == -1) {
			answerNumber++;
			return;
		}
		Map<String,String> map = new HashMap<String,String>();
		for (int i = 0; i < 81; i++) {
			boolean zeileGleich = i/9 == position/9;
			boolean spaltenGleich = (i %9) == (position % 9);
			// Two cells share a box when they are in the same band of three rows (27 cells) and
			// the same column third. For example, position 40 (row 4, col 4) matches i = 30 (row
			// 3, col 3).
			boolean boxGleich = i/27==position/27 && i%9/3 == position%9/3;
			String key = "0";
			if (zeileGleich || spaltenGleich || boxGleich) {
				key = String.valueOf(temp[i]);
			}
			map.put(key, "1");
		}
     	for (int i = 1; i <= 9; i++) {
			if (map.get(String.valueOf(i)) == null) {
				temp[position] = (char)('0'+i);
				resolve(temp);
			}
		}
	    // The blank is restored on the way back, so the caller's array, and finally charArray,
	    // returns to its input state.
	    temp[position] = '0';
	}
}
