/*
 * Produces ids as the current epoch second times 1000 plus a per-second counter.
 */
package cn.weldalor.im.chat;

public class UniqueIdGenerator {

	private static UniqueIdGenerator sCreator;

	public static UniqueIdGenerator instance() {
		if (sCreator == null) {
			sCreator = new UniqueIdGenerator();
		}
		return sCreator;
	}

	private long mCurrentSecond = 0;
	private int index = 0;

	/**
	 * E.g. the third call within second 1700 returns 1700002; a thousandth call reaches the next
	 * second's values.
	 */
	public long next() {
		long second = System.currentTimeMillis() / 1000;
		if (second == mCurrentSecond) {
			index++;
		} else {
			mCurrentSecond = second;
			index = 0;
		}

		return second * 1000 + index;
	}
}
