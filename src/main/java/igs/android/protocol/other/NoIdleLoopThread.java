/*
 * Base for loop threads without idle work: passing true to LoopThread makes run loop until
 * stopThread, and onIdle is fixed as empty.
 */
package igs.android.protocol.other;

/**
 * 无空闲的循环线程，只执行主循环工作的线程。
 * 
 */
public abstract class NoIdleLoopThread extends LoopThread {
	/** 构造函数 */
	protected NoIdleLoopThread() {
		super(true);
	}

	/** 无空闲操作 */
	@Override
	protected final void onIdle() {
	}

	/** 循环执行的函数体 */
	@Override
	protected abstract void onCycle();

	/** 循环线程停止时的额外函数体 */
	@Override
	protected abstract void onStop();
}
