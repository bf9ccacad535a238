package com.cmcc.hinton.recommend.algorithm;

import Jama.Matrix;

import com.cmcc.hinton.recommend.entity.ItemPreferenceWeight;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Set;

/*
 * input:
 * 
 * user_item_table,item_index_list,user_index_list,rec_num
 * 
 * return:
 * 
 * map<user_id, list<rec_result(item_id,score)>>
 */
public class AlgorithmLFM {
	public static void main(String[] args) {
		// item_index_list
		List<Integer> ItemIndexList = new ArrayList<Integer>();
		ItemIndexList.add(10);
		ItemIndexList.add(11);
		ItemIndexList.add(12);
		ItemIndexList.add(13);
		// user_index_list
		List<Integer> UserIndexList = new ArrayList<Integer>();
		UserIndexList.add(5);
		UserIndexList.add(6);
		UserIndexList.add(7);
		UserIndexList.add(8);
		// rating_matrix
		double[][] vals = { { 1.0, 0.5, 2.0, 2.0 }, { 0.3, 2.0, 0.0, 2.0 },
				{ 0.0, 0.1, 2.0, 2.0 }, { 0.1, 2.0, 1.0, 2.0 } };
		Matrix R = new Matrix(vals);
		// Demo run: 100 latent factors, 10000 passes, learning rate 0.02, regularisation 0.01.
		// Each pass touches at most 4 users x 4 items x 100 factors, so training costs up to 16
		// million factor updates.
		Matrix R_hat = getLFM_matrix(R, 100, 10000, 0.02, 0.01);
		Map<Integer, List<ItemPreferenceWeight>> recRes = doRecommenderForAll(
				R_hat, R, ItemIndexList, UserIndexList, 10);
		Set<Integer> keySet = recRes.keySet();
		Iterator<Integer> iterator = keySet.iterator();
		while (iterator.hasNext()) {
			Integer userId = iterator.next();
			for (int i = 0; i < recRes.get(userId).size(); i++) {
				System.out.print(recRes.get(userId).get(i).getItemNum() + ",");
			}
			System.out.println();
			for (int i = 0; i < recRes.get(userId).size(); i++) {
				System.out.print(recRes.get(userId).get(i)
						.getPreferenceWeight() + ",");
			}
			System.out.println();
		}

	}

	/**
	 * Row i of R is user UserIndexList.get(i) and column j is item ItemIndexList.get(j), so both
	 * lists must be at least as long as R's row and column counts, and R_hat must have R's shape.
	 * A repeated user id keeps only the last row's list.
	 */
	public static Map<Integer, List<ItemPreferenceWeight>> doRecommenderForAll(
			Matrix R_hat, Matrix R, List<Integer> ItemIndexList,
			List<Integer> UserIndexList, int RecNum) {

		Map<Integer, List<ItemPreferenceWeight>> userIdRecResMap = new HashMap<Integer, List<ItemPreferenceWeight>>();
		for (int i = 0; i < R.getRowDimension(); i++) {
			int userId = UserIndexList.get(i);
			// this row is the predicted user preference.
			Matrix rowRhat = R_hat.getMatrix(i, i, 0,
					R_hat.getColumnDimension() - 1);
			// this row is the original user preference.
			Matrix rowR = R.getMatrix(i, i, 0, R.getColumnDimension() - 1);
			List<ItemPreferenceWeight> recs = doOneUserRec(rowRhat, rowR,
					RecNum);
			// replace real item number
			for (int j = 0; j < recs.size(); j++) {
				ItemPreferenceWeight pref = recs.get(j);
				// doOneUserRec returns column positions; each is swapped for the real item id
				// while keeping its weight.
				ItemPreferenceWeight mapped = new ItemPreferenceWeight(
						ItemIndexList.get(pref.getItemNum()),
						pref.getPreferenceWeight());
				recs.set(j, mapped);
			}

			userIdRecResMap.put(userId, recs);
		}
		return userIdRecResMap;
	}

	/*
	 * 
	 * step2: 单个用户的推荐内容生成算法。
	 * 
	 * [1]input: rec num 推荐列表的长度。
	 * 
	 * [2]output: list<int,double> 元素分别为物品序号和推荐权重，按ItemPreferenceWeight的顺序排序。
	 * 
	 * [3]function: 找出原始评分大于1或者不大于0的所有物品，以预测值为权重排序，截取前RecNum个作为推荐结果。
	 * 
	 * [4]parameter: rowRhat 为预测矩阵的一行，rowR 为原始矩阵的一行，均为1xC 的矩阵。
	 */
	public static List<ItemPreferenceWeight> doOneUserRec(Matrix rowRhat,
			Matrix rowR, int RecNum) {
		List<ItemPreferenceWeight> candidates = new ArrayList<ItemPreferenceWeight>();

		// 全部集合，构造集合{物品序号，权重}
		for (int i = 0; i < rowR.getColumnDimension(); i++) {
			// Candidates are exactly the cells the training loop skips (ratings outside (0, 1]),
			// so a known rating in that range is never recommended back. In the demo, row 0 {1.0,
			// 0.5, 2.0, 2.0} yields columns 2 and 3.
			if (rowR.get(0, i) > 1 || rowR.get(0, i) <= 0) {
				candidates.add(new ItemPreferenceWeight(i, rowRhat.get(0, i)));
			}
		}
		// 根据权重排序。
		Collections.sort(candidates);
		// 推荐列表长度大于集合大小，输出全部集合
		if (RecNum > candidates.size()) {
			// The order is whatever ItemPreferenceWeight's compareTo defines. When RecNum exceeds
			// the candidate count, the whole sorted list is returned.
			return candidates;
		}
		// 长度小于等于集合大小，截取前RecNum个
		List<ItemPreferenceWeight> selected = new ArrayList<ItemPreferenceWeight>();
		// A zero or negative RecNum skips this loop and returns an empty list.
		for (int i = 0; i < RecNum; i++) {
			selected.add(candidates.get(i));
		}
		return selected;

	}

	/*
	 * 模型完整训练流程
	 * 
	 * 给定参数alpha,N,lambda，根据原始矩阵R, 计算出R的LFM预测矩阵的算法，输出普通二维矩阵类型。
	 * 
	 * 矩阵的约定：列为物品序号，行为用户序号。
	 */
	public static Matrix getLFM_matrix(Matrix user_item_matrix, int F, int N,
			double alpha, double lambda) {
		// The list form is item-major: one inner list per column, holding that item's rating from
		// each user.
		List<List<Double>> user_item_list = matrix_changeTo_list(user_item_matrix);
		List<List<Double>> predicted = doLatentFactorModel(user_item_list, F, N,
				alpha, lambda);
		return list_changeTo_matrix(predicted);
	}

	/*
	 * 二维集合转矩阵
	 * 
	 * [1]input: 二维集合
	 * 
	 * [2]output: 二维矩阵类型，约定列为物品序号，行为用户序号。
	 * 
	 * [3]在LFM里面输出的集合为I个长度为U的数组，最后输出的矩阵为U行I列。
	 */
	public static Matrix list_changeTo_matrix(List<List<Double>> list) {
		// This transposes back: each inner list becomes a column, so 4 item lists of 4 user values
		// give a 4 x 4 matrix with users as rows. An empty outer list throws here, and every inner
		// list must be as long as the first.
		Matrix matrix = new Matrix(list.get(0).size(), list.size());
		// 外循环为每一个user一个循环，user个数等于二维集合中每个数组的长度
		for (int i = 0; i < list.get(0).size(); i++) {
			// 内循环为item，也就是集合中数组的个数。
			for (int j = 0; j < list.size(); j++) {
				matrix.set(i, j, list.get(j).get(i));
			}

		}
		return matrix;
	}

	/*
	 * 矩阵转二维集合
	 * 
	 * [1]input: 二维矩阵类型，约定列为物品序号，行为用户序号。
	 * 
	 * [2]output: 二维集合
	 * 
	 * [3]输入的矩阵约定为U行I列，输出集合中每个数组对应矩阵的一列（物品），数组内的值对应矩阵的行（用户）。
	 */
	public static List<List<Double>> matrix_changeTo_list(Matrix matrix) {
		List<List<Double>> list = new ArrayList<List<Double>>();
		// 外循环为每一个item一个循环，item个数等于矩阵的列数
		for (int j = 0; j < matrix.getColumnDimension(); j++) {
			List<Double> column = new ArrayList<Double>();
			// 内循环为user，也就是矩阵的行。
			for (int i = 0; i < matrix.getRowDimension(); i++) {
				column.add(matrix.get(i, j));
			}
			list.add(column);
		}
		return list;
	}

	/*
	 * latent factor model method
	 * 
	 * [1]input: user_item_table, which is R matrix F:the variable of matrix
	 * N:calculate the round numbers of P and Q value. alpha: learn rate lambda:
	 * model parameter
	 * 
	 * [2]output: the predict R matrix
	 * 
	 * [3]method: stochastic gradient descent.
	 */
	public static List<List<Double>> doLatentFactorModel(
			List<List<Double>> user_item_table, int F, int N, double alpha,
			double lambda) {

		List<List<Double>> P = init_PQ(user_item_table.get(0).size(), F);
		List<List<Double>> Q = init_PQ(F, user_item_table.size());
		for (int n = 0; n < N; n++) {
			for (int U = 0; U < user_item_table.get(0).size(); U++) {
				for (int I = 0; I < user_item_table.size(); I++) {
					// The table is indexed [item][user].
					double rui = user_item_table.get(I).get(U);
					// only ratings in (0, 1] are used for training
					if (!(rui <= 1.0 && rui > 0.0)) {
						continue;
					}
					double eui = rui - predict(P, Q, U, I);
					for (int f = 0; f < F; f++) {
						double puf = P.get(f).get(U);
						double qfi = Q.get(I).get(f);
						// Both updates read the old puf and qfi, so nothing is written until both
						// new values exist; moving a set before the other computation would make
						// one update use an already moved factor.
						double new_puf = puf + alpha * (eui * qfi - lambda * puf);
						double new_qfi = qfi + alpha * (eui * puf - lambda * qfi);
						P.get(f).set(U, new_puf);
						Q.get(I).set(f, new_qfi);
					}
				}
			}
			alpha *= 1.0;
		}
		return PXQ(P, Q);
	}

	/*
	 * 潜在因子模型的子方法，初始化P或者Q
	 */
	public static List<List<Double>> init_PQ(int I, int J) {
		List<List<Double>> P_or_Q = new ArrayList<List<Double>>();
		Random random = new Random();
		for (int j = 0; j < J; j++) {
			List<Double> row = new ArrayList<Double>();
			for (int i = 0; i < I; i++) {
				// Start values fall in [0, 0.05). Random is unseeded, so two runs on the same
				// matrix give different predictions and possibly different rankings.
				row.add(0.05 * random.nextDouble());
			}
			P_or_Q.add(row);
		}
		return P_or_Q;
	}

	/*
	 * LFM算法步骤中的第2步，随机梯度下降的公式表示。 这是根据单机单个的U和I(x,y),把对应的puf和qfi 计算出来的。
	 */
	public static double predict(List<List<Double>> P, List<List<Double>> Q,
			int U, int I) {
		// The factor count comes from P's outer size, so every Q row must also hold F values.
		int F = P.size();
		double prediction = 0;
		for (int f = 0; f < F; f++) {
			prediction += P.get(f).get(U) * Q.get(I).get(f);
		}
		return prediction;
	}

	/*
	 * 计算预测结果P*Q
	 * 约定对于矩阵QXP,列表示 用户，行表示物品。所以输出为I行，U列。
	 * 
	 * [1]input: are two two-dimensional list
	 * 
	 * [2]output:two-dimensional list
	 * 
	 * [3]method: 循环U和I的大小，根据循环的参数f，来计算RUI,并把所有的F循环结束后，把RUI累加就得到预测后
	 * 的评分值
	 */
	public static List<List<Double>> PXQ(List<List<Double>> P,
			List<List<Double>> Q) {
		// Each entry is the dot product of user U's and item I's factor vectors, the same sum
		// predict computes.
		List<List<Double>> PXQ = new ArrayList<List<Double>>();
		// I is the axis x (the point of matrix)range: I*U
		for (int I = 0; I < Q.size(); I++) {
			List<Double> row = new ArrayList<Double>();
			// U is the axis y (the num of list in row list)
			for (int U = 0; U < P.get(0).size(); U++) {
				double prediction = 0;
				// F is the sum variable of parameter
				for (int f = 0; f < P.size(); f++) {
					prediction += P.get(f).get(U) * Q.get(I).get(f);
				}
				row.add(prediction);
			}
			PXQ.add(row);
		}
		return PXQ;
	}

}
