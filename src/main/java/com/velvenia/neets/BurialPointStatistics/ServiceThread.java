/*
 * A background thread that calls one static listener about every 30 seconds and can be paused and
 * resumed. pauseThread only sets a flag. The loop checks that flag before each sleep and then
 * blocks on a lock until resumeThread clears the flag and notifies. A pause that arrives during a
 * sleep still lets that one callback run. An interrupt during a sleep ends the thread.
 */
package com.velvenia.neets.BurialPointStatistics;


public class ServiceThread extends Thread {
    private final Object lock = new Object();
    /**
     * volatile so the looping thread sees changes made by other threads without taking the lock.
     */
    private volatile boolean paused = false;
    private int intervalMillis = 30000;

    public ServiceThread() {
        super();
    }


    public void pauseThread() {
        this.paused = true;
    }


    public void resumeThread() {
        // Cleared before notifying, so the woken thread's while check sees false and leaves the
        // wait.
        this.paused = false;
        synchronized (lock) {
            lock.notifyAll();
        }
    }


    void waitForResume() {
        synchronized (lock) {
            try {
                // The loop re-checks the flag, so a wakeup while still paused waits again. An
                // interrupt is logged and returns to run, which checks the flag again.
                while (paused) {
                    lock.wait();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void run() {
        super.run();
        try{
            while (true) {
                //满足暂停条件时暂停线程的运行
                if (paused) {
                    waitForResume();
                    // Re-checks the flag after waking instead of sleeping straight away.
                    continue;
                }
                try{
                    Thread.sleep(intervalMillis);
                    if(listener!=null){
                        listener.Run();
                    }

                }catch (InterruptedException ex){//异常处理
                    //停止线程的运行
                    break;
                }
            }
        }catch (NullPointerException e){
            e.printStackTrace();
        }
    }

    /**
     * Static, so every ServiceThread shares the last listener that was set.
     */
    public static void setThreadListener(ThreadListener mListener){
        listener = mListener;
    }

    public interface ThreadListener{
         void Run();
    }

    private static ThreadListener listener;

}
