/*
 * Runs a content-based course recommendation and a sudoku solution count, printing each result.
 * Four titles are tokenized and turned into a pairwise similarity matrix. A one-row behavior
 * matrix marking only the first course then picks at most three courses, reported under the ids
 * 101–104. The sudoku grid uses 0 for blank cells, and resolve must run before getAnswerNumber
 * reads the count.
 */
import Jama.Matrix;

import com.cmcc.hinton.game.sudoku.Solve;
import com.cmcc.hinton.recommend.algorithm.AlgorithmContentRecSys;
import com.cmcc.hinton.recommend.entity.ItemPreferenceWeight;

import java.util.Arrays;
import java.util.List;

/**
 * 示例：基于内容的推荐和数独解的个数。
 * 运行：java -Dfile.encoding=UTF-8 -cp "target/classes:target/lib/*" examples/Example.java
 */
public class Example {
	public static void main(String[] args) throws Exception {
		// 四门课程的标题，及其真实的课程id
		List<String> titles = Arrays.asList("机器学习入门课程", "深度学习入门", "机器学习实战课程", "古典音乐欣赏");
		// Position i here pairs with title i and with matrix row and column i, so both lists must
		// keep the same order and length.
		List<Integer> ItemIndexList = Arrays.asList(101, 102, 103, 104);
		System.out.println("tokens: " + AlgorithmContentRecSys.strTokenFunction(titles.get(0)));

		Matrix ConSimMat = AlgorithmContentRecSys.getContentSimilarMatrix(titles);
		ConSimMat.print(8, 3);

		// 该用户只学过第一门课程
		Matrix behavior = new Matrix(new double[][] { { 1, 0, 0, 0 } });
		// The behavior row needs one column per title. The final 3 limits how many results come
		// back.
		List<ItemPreferenceWeight> recs = AlgorithmContentRecSys.doOneUserConRec(ConSimMat, behavior, ItemIndexList, 3);
		for (ItemPreferenceWeight rec : recs) {
			System.out.println(rec.getItemNum() + ": " + rec.getPreferenceWeight());
		}

		// 数独：0 表示空格；输出 0 无解，1 唯一解，2 多解
		int[][] grid = {
				{ 5, 3, 0, 0, 7, 0, 0, 0, 0 }, { 6, 0, 0, 1, 9, 5, 0, 0, 0 }, { 0, 9, 8, 0, 0, 0, 0, 6, 0 },
				{ 8, 0, 0, 0, 6, 0, 0, 0, 3 }, { 4, 0, 0, 8, 0, 3, 0, 0, 1 }, { 7, 0, 0, 0, 2, 0, 0, 0, 6 },
				{ 0, 6, 0, 0, 0, 0, 2, 8, 0 }, { 0, 0, 0, 4, 1, 9, 0, 0, 5 }, { 0, 0, 0, 0, 8, 0, 0, 7, 9 } };
		Solve solve = new Solve(grid);
		solve.resolve();
		System.out.println("sudoku solutions: " + solve.getAnswerNumber());
	}
}
