/*
 * Gates Android log output behind a debug-mode setting and reports heap usage. The static d, e, i,
 * v and w methods each ask Utility for the debug mode of the application context and log only when
 * it equals 2, adding PREFIX and falling back to TAG for an empty tag. printMemoryInfo and the
 * peak report go through i, so the same gate applies to them. A shared instance owns the
 * peak-monitor thread: startMonitorPeakMemory comes first, then stopMonitorPeakMemory stops the
 * task and prints the two peak fields.
 */
package com.priralio.usimsvcm.util;

import android.os.Debug;
import android.text.TextUtils;
import android.util.Log;

import com.priralio.usimsvcm.UsimsvcmApplication;

/**
 * 디버그 메시지 클래스.
 */
public class DebugMsg {

    public static final String TAG = "CHECKS";
    public static final String PREFIX = "[CHECKS] ";
    
    /**
     * Lazily created by getInstance; it holds the monitor thread and the peak values that start
     * and stop share.
     */
    private static DebugMsg instance = null;
    
    private Thread monitorThread = null;
    private MemoryMonitor monitorTask = null;
    
    /**
     * Peak values in bytes, zeroed at each start and printed at stop; being package-private, they
     * can be written from anywhere in this package.
     */
    long peakVmTotal = 0;
    long peakNativeSize = 0;
    
    /**
     * 메모리 값 형식을 통일하기 위한 함수. 
     * @param memory 메모리 값
     * @return MB 단위, 소수점 3자리로 포맷된 문자열
     */
    private static String formatMemory(long memory) {
        
        String value = new String();
        // Converts bytes to MB. The leading space pads values under 10 so that one- and two-digit
        // results line up, e.g. 5,242,880 bytes gives " 5.000" and 15,728,640 gives "15.000".
        double doubleMemory = ((double)memory / (1024 * 1024));
        
        if (doubleMemory < 10.0) {
            value += " ";
        }
        value += String.format("%2.3f", doubleMemory);
        return value;
    }

    /**
     * 디버그 로그를 출력한다.
     * @param aTag 태그 문자열
     * @param aMessage 출력 메시지
     */
    public static void d(String aTag, String aMessage) {

        // Only debug mode 2 logs. TextUtils.isEmpty treats null as empty too, so a null or "" tag
        // falls back to TAG; e, i, v and w repeat this check at their own log level.
        if (Utility.getDebugMode(UsimsvcmApplication.getContext()) == 2) {
            Log.d(TextUtils.isEmpty(aTag) ? TAG : aTag, PREFIX + aMessage);
        }
    }

    public static void e(String aTag, String aMessage) {
        if (Utility.getDebugMode(UsimsvcmApplication.getContext()) == 2) {
            Log.e(TextUtils.isEmpty(aTag) ? TAG : aTag, PREFIX + aMessage);
        }
    }

    /**
     * Lazily creates the shared instance on first use.
     */
    public static DebugMsg getInstance() {
        if (instance == null) {
            instance = new DebugMsg();
        }
        return instance;
    }

    public static void i(String aTag, String aMessage) {
        if (Utility.getDebugMode(UsimsvcmApplication.getContext()) == 2) {
            Log.i(TextUtils.isEmpty(aTag) ? TAG : aTag, PREFIX + aMessage);
        }
    }

    /**
     * 현재 사용중인 메모리 정보를 출력한다.
     */
    public static void printMemoryInfo() {
        
        // VM figures come from Runtime and native heap figures from Debug; used VM memory is
        // derived as total minus free, while native used is read directly as the allocated size.
        final long vmMax = Runtime.getRuntime().maxMemory();
        final long vmTotal = Runtime.getRuntime().totalMemory();
        final long vmFree = Runtime.getRuntime().freeMemory();
        
        final long nativeSize = Debug.getNativeHeapSize();
        final long nativeFree = Debug.getNativeHeapFreeSize();
        final long nativeUsed = Debug.getNativeHeapAllocatedSize();

        // Each line goes through i, so nothing prints unless debug mode is 2.
        i("MemoryInfo", "*** Memory Size Info ***");
        i("MemoryInfo", "   VM Max   = " + formatMemory(vmMax));
        i("MemoryInfo", "   VM Total = " + formatMemory(vmTotal));
        i("MemoryInfo", "   VM Used  = " + formatMemory(vmTotal - vmFree));
        i("MemoryInfo", "   VM Free  = " + formatMemory(vmFree));

        i("MemoryInfo", "Native Size = " + formatMemory(nativeSize));
        i("MemoryInfo", "Native Used = " + formatMemory(nativeUsed));
        i("MemoryInfo", "Native Free = " + formatMemory(nativeFree));
    }

    /**
     * 예외의 Stack trace를 출력한다.
     * @param e 예외
     */
    public static void printStackTrace(Exception e) {
        // Unlike the level methods, this logs without any debug-mode check, one Log.e line per
        // frame under the EXCEPTION tag; the exception's message itself is not logged.
        StackTraceElement[] trace = e.getStackTrace();
        for (int i = 0; i < trace.length; i++) Log.e("EXCEPTION", PREFIX + trace[i].toString());
    }

    public static void v(String aTag, String aMessage) {
        if (Utility.getDebugMode(UsimsvcmApplication.getContext()) == 2) {
            Log.v(TextUtils.isEmpty(aTag) ? TAG : aTag, PREFIX + aMessage);
        }
    }

    public static void w(String aTag, String aMessage) {
        if (Utility.getDebugMode(UsimsvcmApplication.getContext()) == 2) {
            Log.w(TextUtils.isEmpty(aTag) ? TAG : aTag, PREFIX + aMessage);
        }
    }

    /**
     * 별도의 쓰레드를 생성하여 메모리 최대 사용량 관측을 시작한다.
     */
    public void startMonitorPeakMemory() {
        
        // Peaks are zeroed before the monitor starts, so a new run does not report maxima left
        // over from an earlier one.
        peakVmTotal = 0;
        peakNativeSize = 0;
        
        // The task is handed this instance and runs on its own thread rather than the caller's.
        monitorTask = new MemoryMonitor(this);
        monitorThread = new Thread(monitorTask);
        monitorThread.start();
    }
    
    /**
     * 메모리 관측 쓰레드를 중지시키고, 기록 된 메모리 최대 사용량을 출력한다.
     */
    public void stopMonitorPeakMemory() {

        // The task is stopped only if a monitor was started; the peaks print either way, showing
        // whatever the fields currently hold.
        if (monitorThread != null && monitorTask != null) {
            monitorTask.stop();
            monitorTask = null;
            monitorThread = null;
        }
        
        i("MemoryInfo", "PeakVmTotal    = " + formatMemory(peakVmTotal));
        i("MemoryInfo", "PeakNativeSize = " + formatMemory(peakNativeSize));
    }
}
