/*
 * Item-based collaborative filtering on a users-by-items Jama matrix. getSimilarMatrix builds the
 * item-item cosine similarity of columns using getSimilarTwoVector. getPreferenceMatrix then
 * scores each user's untouched items as a similarity-weighted sum over that user's row and marks
 * touched items with a large negative value. main runs this on a 3x4 example and passes the result
 * to AlgorithmLFM.doRecommenderForAll.
 */
package com.cmcc.hinton.recommend.algorithm;

import Jama.Matrix;

import com.cmcc.hinton.recommend.entity.ItemPreferenceWeight;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AlgorithmItemCF {
	public static void main(String[] args) {
		List<Integer> ItemIndexList = new ArrayList<Integer>();
		ItemIndexList.add(10);
		ItemIndexList.add(11);
		ItemIndexList.add(12);
		ItemIndexList.add(13);
		
		List<Integer> UserIndexList = new ArrayList<Integer>();
		UserIndexList.add(5);
		UserIndexList.add(6);
		UserIndexList.add(7);
		
		double vals[][] = { { 1, 0, 1, 0 }, { 1, 1, 0, 0 }, { 0, 0, 1, 1 } };
		Matrix A = new Matrix(vals);

		Matrix C = doItemCollaborativeFiltering(A);
		// Row 1 is [1,1,0,0], so these four lines print -1100.1, -1100.1, 0.5 and 0.0. The 0.5 is
		// the cosine of columns 0 and 2, which is 1/(√2·√2).
		System.out.println(C.get(1, 0));
		System.out.println(C.get(1, 1));
		System.out.println(C.get(1, 2));
		System.out.println(C.get(1, 3));

		// 为所有用户推荐
		Map<Integer, List<ItemPreferenceWeight>> recRes = AlgorithmLFM.doRecommenderForAll(
				C, A, ItemIndexList, UserIndexList, 10);

		for (int i = 0; i < recRes.get(6).size(); i++) {
			System.out.print(recRes.get(6).get(i).getItemNum() + ",");
		}
		System.out.println();
		for (int i = 0; i < recRes.get(6).size(); i++) {
			System.out.print(recRes.get(6).get(i).getPreferenceWeight() + ",");
		}
	}

	

	/**
	 * 根据用户和课程的互动记录，进行基于课程的协同过滤。
	 * @param user_item  ：用户和课程的互动记录矩阵。
	 * */
	public static Matrix doItemCollaborativeFiltering(Matrix user_item) {
		Matrix B = getSimilarMatrix(user_item); 
		return getPreferenceMatrix(user_item, B);
	}

	/**
	 * 根据原始互动记录，获取课程之间的相似度矩阵
	 * 
	 * */

	public static Matrix getSimilarMatrix(Matrix user_item) {
		int ColumnDimension = user_item.getColumnDimension();
		Matrix simMat = new Matrix(ColumnDimension, ColumnDimension);
		for (int i = 0; i < ColumnDimension; i++) {
			// getMatrix with c..c copies column i as a rows-by-1 vector, which is the shape
			// getSimilarTwoVector reads.
			Matrix col1 = user_item.getMatrix(0, user_item.getRowDimension() - 1, i, i);
			for (int j = 0; j < ColumnDimension; j++) {
				Matrix col2 = user_item.getMatrix(0, user_item.getRowDimension() - 1, j, j);
				double val = getSimilarTwoVector(col1, col2);
				// The diagonal never affects scores. getPreferenceMatrix sums only into cells
				// where the user's own value is 0, so the k == j term is always zero.
				simMat.set(i, j, val);
			}
		}
		return simMat;
	}

	/**
	 * 根据两个向量的余弦相似度，计算两个向量的相似度
	 */
	public static double getSimilarTwoVector(Matrix a, Matrix b) {
		// An all-zero column would divide by zero, so it gets similarity 0. For a column vector,
		// norm2 is its Euclidean length.
		if (0.0 == a.norm2() || 0.0 == b.norm2()) {
			return 0.0;
		}
		double molecule = 0.0;
		for (int i = 0; i < a.getRowDimension(); i++) {
			molecule += a.get(i, 0) * b.get(i, 0);
		}
		return molecule / a.norm2() / b.norm2();
	}

	/**
	 * 获取用户对物品的偏好，并形成预测矩阵。
	 * 
	 * @param user_item
	 *            ：用户对物品的互动情况。
	 * @param similarMatrix
	 *            ：课程相似度矩阵。
	 * */
	public static Matrix getPreferenceMatrix(Matrix user_item, Matrix similarMatrix) {
		int rowNo = user_item.getRowDimension();
		int colNo = user_item.getColumnDimension();
		Matrix preMat = new Matrix(rowNo, colNo);
		for (int i = 0; i < rowNo; i++) {
			for (int j = 0; j < colNo; j++) {
				// Only untouched cells get a score: the sum over k of the user's value for item k
				// times sim(k, j).
				if (0.0 == user_item.get(i, j)) {
					double sum = 0.0;
					for (int k = 0; k < colNo; k++) {
						sum += user_item.get(i, k) * similarMatrix.get(k, j);
					}
					preMat.set(i, j, sum);
				} else {
					// Items the user already touched are set to -1100.1, far below the
					// non-negative scores that non-negative inputs produce.
					preMat.set(i, j, -1100.1);
				}
			}
		}
		return preMat;
	}
	
}
