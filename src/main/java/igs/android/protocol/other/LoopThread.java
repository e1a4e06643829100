/*
 * Runs a loop that calls onCycle, waits intervalMillis on a lock, may call onIdle, and repeats.
 * start2 launches a new Thread when none is running; otherwise it wakes the current wait and asks
 * the loop to keep going. stopThread clears the flags and wakes the thread so it exits. Each pass
 * checks that its thread is still loopThread, so a thread replaced by restart stops looping and
 * leaves running to its successor.
 */
package igs.android.protocol.other;

import igs.android.protocol.tool.Sysout;

/**
 * 循环线程抽象类。
 * 
 */
public abstract class LoopThread implements Runnable {
	/** 线程名字 */
	private String threadName = null;
	/** 此循环线程是否正在运行，默认为false */
	private boolean running = false;
	/** 启动循环线程时等待时间间隔（毫秒），默认值为0，表示启动后立即执行 */
	private int startDelay = 0;
	/** 循环执行的间隔时间（毫秒），默认值为1分钟 */
	private int intervalMillis = 60 * 1000;
	/** 是否继续循环，默认值为false */
	private boolean looping = false;
	/** 空闲操作是否可以执行 */
	private boolean idleReady = false;
	/** 用于线程间等待/通知的锁 */
	private byte[] lock = new byte[0];
	/** 当前负责循环的线程 */
	private volatile Thread loopThread = null;
	/** 是否禁用空闲操作，此值为true时将不执行空闲操作 */
	private final boolean idleDisabled;

	/**
	 * 构造函数
	 * 
	 * @param idleDisabled
	 *            true代表为NoIdleLoopThread，false代表IdleLoopThread
	 */
	protected LoopThread(final boolean idleDisabled) {
		this.idleDisabled = idleDisabled;
	}

	/** 循环执行的函数体 */
	protected abstract void onCycle();

	/** 在每轮循环等待结束后执行的空闲操作，仅在未禁用空闲操作时调用 */
	protected abstract void onIdle();

	/** 循环线程停止时的额外函数体 */
	protected abstract void onStop();

	@Override
	public final void run() {
		try {
			Sysout.println("线程【" + threadName + "】启动。", true);
			// 将running置为true，表示线程正在运行
			running = true;
			// 无空闲操作时持续循环；有空闲操作时只执行一轮，除非由start2继续循环
			looping = idleDisabled;
			idleReady = true;
			// 首次执行前的延时，0代表立即执行
			if (startDelay > 0) {
				// 等待
				synchronized (lock) {
					lock.wait(startDelay);
				}
			}
			// Any exception from onCycle or onIdle leaves this loop through the catch blocks,
			// ending the thread and calling onStop.
			while (true) {
				// 1、执行循环线程
				onCycle();
				// 2、等待一段时间，如果其它线程中调用了lock.notify()则提前结束等待
				synchronized (lock) {
					// The wait ends early on a notify from start2 or stopThread, so the next cycle
					// or the exit happens without waiting out the full interval.
					lock.wait(intervalMillis);
				}
				// Once start2 has cleared idleReady, onIdle is skipped for the rest of this
				// thread's run, since nothing in the loop sets it back.
				if (!idleDisabled && idleReady && loopThread == Thread.currentThread()) {
					// 3、执行空闲操作
					onIdle();
				}
				// 不再循环或已由新线程接替时退出
				if (looping == false || loopThread != Thread.currentThread()) {
					break;
				}
			}
		} catch (InterruptedException e) {
			Sysout.printException("线程【" + threadName + "】等待发生异常！", e);
		} catch (Exception e) {
			Sysout.printException("线程【" + threadName + "】循环体执行发生未知异常！", e);
		} finally {
			// A replaced thread must not clear running, or start2 would launch another thread
			// while the successor is still live; onStop still runs on every exit.
			if (loopThread == Thread.currentThread()) {
				running = false;
			}
			// 4、通知关闭循环线程
			Sysout.println("线程【" + threadName + "】停止。", true);
			onStop();
		}
	}

	/** 启动线程；若线程已在运行，则继续循环并唤醒等待 */
	public final synchronized void start2() {
		// 如果当前线程正在运行，则修改标志位并唤醒等待
		if (running) {
			looping = true;
			idleReady = false;
			synchronized (lock) {
				lock.notify();
			}
		} else {
			// 未设置线程名时使用本对象的字符串表示
			if (threadName == null || "".equals(threadName)) {
				threadName = this.toString();
			}
			loopThread = new Thread(this, threadName);
			loopThread.start();
		}
	}

	/** 停止后重新启动线程 */
	public final synchronized void restart() {
		stopThread();
		start2();
	}

	/** 停止线程 */
	public final synchronized void stopThread() {
		if (running) {
			running = false;
			looping = false;
			idleReady = false;
			// 唤醒等待，使循环尽快结束
			synchronized (lock) {
				lock.notify();
			}
		}
	}

	/** 设置线程名称 */
	public void setThreadName(String threadSubName) {
		if (threadSubName != null && !"".equals(threadSubName)) {
			threadName = this.toString() + "_" + threadSubName;
		} else {
			threadName = this.toString();
		}
	}

	/** 设置启动等待的延时（单位是毫秒，若大于0则第一次延时执行） */
	public void setStartDelay(int millis) {
		if (millis > 0) {
			startDelay = millis;
		} else {
			startDelay = 0;
		}
	}

	/** 设置循环间隔（单位是毫秒，若大于0则按间隔循环执行，若非法则自动设置为默认值1分钟） */
	public void setInterval(int millis) {
		if (millis > 0) {
			intervalMillis = millis;
		} else {
			intervalMillis = 60 * 1000;
		}
	}

	/** 获得当前循环间隔 */
	public int getInterval() {
		return intervalMillis;
	}
}
