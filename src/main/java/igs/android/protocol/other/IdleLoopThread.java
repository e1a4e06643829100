/*
 * Base for loop threads with idle work: passing false to LoopThread enables onIdle, which
 * subclasses must supply along with onCycle and onStop.
 */
package igs.android.protocol.other;

/**
 * 有空闲的循环线程，执行循环工作和空闲工作的线程。
 * 
 */
public abstract class IdleLoopThread extends LoopThread {
	/** 构造函数 */
	protected IdleLoopThread() {
		super(false);
	}

	/** 循环执行的函数体 */
	@Override
	protected abstract void onCycle();

	/** 空闲操作 */
	@Override
	protected abstract void onIdle();

	/** 循环线程停止时的额外函数体 */
	@Override
	protected abstract void onStop();
}
