/*
 * Picks one message per time period by scoring each message's 0/1 string vector against the user's
 * vector with cosine similarity. getMessageByTimePeriod walks the period keys and calls
 * getMessageBySimilarity for each period's list. That method scores every message through
 * simTwoStringVector, sorts the MessageSimilarity results and keeps the first one. The main method
 * runs this on two periods of four messages each.
 */
package com.cmcc.hinton.recommend.algorithm;

import com.cmcc.hinton.recommend.entity.Message;
import com.cmcc.hinton.recommend.entity.MessageSimilarity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

/*
 * 
 * 用由0和1组成的字符串表示用户和message的向量。
 * 
 * 一个算法用来算向量之间的相似性，一个算法用来排列相似的message。
 * 
 */
public class AlgorithmTimelineRec {

	public static void main(String[] args) {

		Message message1 = new Message(1, "0000");
		Message message2 = new Message(2, "1000");
		Message message3 = new Message(3, "1011");
		Message message4 = new Message(4, "1011");
		List<Message> list = new ArrayList<Message>();
		list.add(message1);
		list.add(message2);
		list.add(message3);
		list.add(message4);

		Message message5 = new Message(5, "0000");
		Message message6 = new Message(6, "1000");
		Message message7 = new Message(7, "1011");
		Message message8 = new Message(8, "1111");
		List<Message> list1 = new ArrayList<Message>();
		list1.add(message5);
		list1.add(message6);
		list1.add(message7);
		list1.add(message8);

		String userVector = "1111";

		Map<Integer, List<Message>> map = new HashMap<Integer, List<Message>>();
		map.put(1, list);
		map.put(2, list1);

		Map<Integer, Integer> res = getMessageByTimePeriod(userVector, map);
		System.out.println(res.get(1));
		System.out.println(res.get(2));
		// Key 3 was never put, so this prints null.
		System.out.println(res.get(3));

	}

	/*
	 * 
	 * 该方法的输入是一个如下这样的字符串：
	 * 
	 * 0000001110101011
	 * 
	 * 
	 * 
	 * [1]input: 一个userVector 和按时间段分组的 message set。
	 * 
	 * [2]output: 每个时间段对应排在第一位的message id 的map，时间段内无信息时为null。
	 */
	public static Map<Integer, Integer> getMessageByTimePeriod(
			String userVector, Map<Integer, List<Message>> map) {

		Map<Integer, Integer> result = new HashMap<Integer, Integer>();
		// best is reassigned on every pass, so no result carries over from a previous period.
		MessageSimilarity best = null;
		Iterator<Integer> iterator = map.keySet().iterator();
		while (iterator.hasNext()) {
			Integer period = iterator.next();
			best = getMessageBySimilarity(userVector, map.get(period));
			if (best == null) {
				// The period is still added with a null value, so the result has one key for each
				// key in the input map.
				result.put(period, null);
			} else {
				result.put(period, best.getId());
			}
		}
		return result;
	}

	/*
	 * 
	 * 这个函数根据输入的user vector 和message set, 直接输出了message的id。
	 * 
	 * [1]input: user vector 和一个message集合。
	 * 
	 * [2]output: 排序后排在第一位的message及其相似度
	 * 
	 * [3]method: 依次计算user vector和每个message vector的相似度，排序后取第一个。
	 */
	public static MessageSimilarity getMessageBySimilarity(String userVector,
			List<Message> list) {
		// 错误1 ：判断message集合的大小为0，说明该时间段内无信息，直接返回null;
		if (list.size() == 0) {
			return null;
		}
		// 错误2 ：判断userVector是否为空
		if (userVector.length() == 0) {
			return null;
		}
		List<MessageSimilarity> list_M = new ArrayList<MessageSimilarity>();

		for (int i = 0; i < list.size(); i++) {
			double similarity = simTwoStringVector(userVector, list.get(i)
					.getVector());
			int id = list.get(i).getId();
			list_M.add(new MessageSimilarity(id, similarity));
		}
		// The order comes from MessageSimilarity's natural ordering, and Collections.sort is
		// stable. In main, messages 3 and 4 both have the vector "1011", so they tie and 3 stays
		// ahead of 4.
		Collections.sort(list_M);

		return list_M.get(0);
	}

	/*
	 * 余弦定理方式，计算两个长度相同的字符串之间的相关系数。 可以替换成用两个二进制表示之间和与非运算，就可以得到相似度。
	 * 
	 * [1]input: 两个字符串的形式，长度相同的由0或者1组成的字符串。
	 * 
	 * [2]output:相似度。
	 * 
	 * [3]method:分别由一个token的user vector和message vector相乘计算，然后做和最后累加。
	 */
	public static double simTwoStringVector(String vector1, String vector2) {

		// Splitting on the empty pattern gives one string per character.
		String[] source1 = vector1.split("");
		String[] source2 = vector2.split("");

		List<Integer> list1 = new ArrayList<Integer>();
		List<Integer> list2 = new ArrayList<Integer>();
		// on older JDKs the first position of source[] is blank,
		// so blank positions are skipped.
		for (int i = 0; i < source1.length; i++) {
			if (source1[i].isEmpty()) {
				continue;
			}
			list1.add(Integer.parseInt(source1[i]));
			// source2 is read at the same index as source1, so vector2 must be at least as long as
			// vector1. Any character other than a digit makes parseInt throw.
			list2.add(Integer.parseInt(source2[i]));
		}
		int mo1 = 0;
		int mo2 = 0;
		int dotproduct = 0;
		for (int i = 0; i < list1.size(); i++) {
			mo1 += list1.get(i) * list1.get(i);
			mo2 += list2.get(i) * list2.get(i);
			dotproduct += list1.get(i) * list2.get(i);
		}
		// divide as double, otherwise the result will be 0.0.
		if (mo1 == 0 || mo2 == 0) {
			// An all-zero vector such as "0000" has zero magnitude, so it returns 0.0 instead of
			// dividing by zero.
			return 0.0;
		} else {
			// For example, "1111" against "1011" gives mo1=4, mo2=3 and dotproduct=3, so the
			// result is 3/2/√3 ≈ 0.866.
			return dotproduct / Math.sqrt(mo1) / Math.sqrt(mo2);
		}
	}
}
