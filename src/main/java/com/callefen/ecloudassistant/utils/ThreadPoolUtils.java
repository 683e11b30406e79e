/*
 * Runs submitted tasks on one shared static pool. It keeps five core threads, queues up to 20
 * tasks, and only then grows to nine threads, each named "myThreadPool thread:" plus a counter
 * starting at 0.
 */
package com.callefen.ecloudassistant.utils;

import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.ThreadFactory;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicInteger;

public class ThreadPoolUtils {

    private static int corePoolSize = 5; // 核心池的大小
    private static int maximumPoolSize = 9; // 线程池最大线程数
    private static int keepAliveTime = 10; // 表示线程没有任务执行时最多保持多久时间会终止

    private static BlockingQueue<Runnable> workQueue = new ArrayBlockingQueue<Runnable>(20); // 用来保存等待被执行的任务的阻塞队列
    private static ThreadFactory threadFactory = new ThreadFactory() {
        private final AtomicInteger threadNumber = new AtomicInteger();

        @Override
        public Thread newThread(Runnable runnable) {
            return new Thread(runnable, "myThreadPool thread:"
                    + threadNumber.getAndIncrement());
        }
    };
    private static ThreadPoolExecutor executor = new ThreadPoolExecutor(corePoolSize, maximumPoolSize, keepAliveTime, TimeUnit.SECONDS, workQueue, threadFactory);

    /**
     * When nine threads are busy and 20 tasks are queued, the next call throws
     * RejectedExecutionException under the executor's default abort policy.
     */
    public static void execute(Runnable runnable){
        executor.execute(runnable);
    }

}
