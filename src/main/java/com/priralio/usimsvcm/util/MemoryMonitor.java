/*
 * Samples memory once a second on its own thread. It keeps the highest Java heap use (total minus
 * free) and the highest native heap allocation seen so far in the owning DebugMsg's peak fields.
 */
package com.priralio.usimsvcm.util;

import android.os.Debug;

class MemoryMonitor implements Runnable {

    final DebugMsg owner;

    /**
     * Volatile so that stop() called from another thread is seen by the loop, which then ends
     * within about a second; an interrupt alone does not end it.
     */
    volatile boolean running = true;

    public MemoryMonitor(DebugMsg owner) {
        this.owner = owner;
        running = true;
    }

    public void stop() {
        running = false;
    }

    /**
     * Task를 처리한다.
     */
    @Override
    public void run() {

        while (running) {

            long vmTotalSize = Runtime.getRuntime().totalMemory() - Runtime.getRuntime().freeMemory();
            long nativeSize = Debug.getNativeHeapAllocatedSize();

            if (owner.peakVmTotal < vmTotalSize) {
                owner.peakVmTotal = vmTotalSize;
            }

            if (owner.peakNativeSize < nativeSize) {
                owner.peakNativeSize = nativeSize;
            }

            try {
                // 1초에 한번 체크한다
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }
}
