/*
 * Static logging helpers that write to logcat under a tag naming the calling class, method and
 * line, prefixing each message with META_DATA; d also adds the text to the crash-report log.
 */
package teldevik.com.tap.commons;

import android.util.Log;

import com.crashlytics.android.core.CrashlyticsCore;

public class MyLogger {
    public final static String META_DATA = "v3.2 com.sampleapp.android";
    /**
     * Frame 4 is taken as the code that called the public logging method, and the package is cut
     * off, so onConnectionFailed in LocationHelper yields a tag like
     * "LocationHelper.onConnectionFailed():N". Called from another stack depth it names a
     * different frame.
     */
    public static String getTAG() {
        String className= Thread.currentThread().getStackTrace()[4].getClassName();
        className = className.substring(className.lastIndexOf(".")+1);
        String methodName=Thread.currentThread().getStackTrace()[4].getMethodName();
        int line=Thread.currentThread().getStackTrace()[4].getLineNumber();
        return className+"."+methodName+"():"+line;
    }

    public static void d(String title,String line){

        Log.d(getTAG(), META_DATA+" "+title+" "+line);
        CrashlyticsCore.getInstance().log(title +" : "+line);
    }

    public static void e(String title,String line){
        Log.d(getTAG(), META_DATA+" "+title+" "+line);
    }

    public static void debug(String line){
        Log.d(getTAG(), META_DATA +" "+line);
    }

    public static void info(String line){
        Log.d(getTAG(), META_DATA +" "+line);
    }

    /**
     * Uses the given title as tag instead of getTAG.
     */
    public static void info(String title, String line) {
        Log.i(title, META_DATA +" "+line);
    }

    public static void error(String line){
        Log.e(getTAG(), META_DATA+" "+line);
    }

}
