/*
 * Android logging helpers that prefix each message with the calling thread's name and id plus the
 * file and line of the first stack frame outside Logger and Thread. debug and error add this
 * prefix before writing to the log. logException writes the exception and one file:line entry per
 * frame as a single error entry.
 */
package framework.log;

import android.util.Log;

public class Logger {
	
	/**
	 * 获取调试位置.
	 * 
	 * @return String
	 */
	public static String getCallerLocation() {
		StackTraceElement[] elements = Thread.currentThread().getStackTrace();
		if (elements == null) {
			return null;
		}
		String locationInfo = null;
		for (StackTraceElement element : elements) {
			if (!element.isNativeMethod()
					&& !element.getClassName().equals(
							Thread.class.getName())
					&& !element.getClassName().equals(
							Logger.class.getName())) {
				locationInfo = "[" + Thread.currentThread().getName() + "("
						+ Thread.currentThread().getId() + "): "
						+ element.getFileName() + ":"
						+ element.getLineNumber() + "]";
				break;
			}
		}

		// Null when every frame is skipped; callers then log the message without a prefix.
		return locationInfo;
	}
	
	public static String buildLogMessage(String message) {
		String callerLocation = getCallerLocation();
		if (callerLocation != null) {
			message = callerLocation + " - " + message;
		}
		return message;
	}
	
	public static void debug(String message) {
		debug("SuperMarketProject", message);
	}

    public static void debug(String tag, String message) {
        message = buildLogMessage(message);
        Log.d(tag, message);
    }

    public static void error(String tag, String message) {
        message = buildLogMessage(message);
        Log.e(tag, message);
    }
	
	/**
	 * 应用框架异常日志方法.
	 *
	 * @param exception
	 */
	public static void logException(final Exception exception) {
		 final StringBuffer logBuffer = new StringBuffer();
		 String callerLocation = Logger.getCallerLocation();
		 StackTraceElement[] traceList = exception.getStackTrace();
		 if(callerLocation != null){
			 logBuffer.append(callerLocation + " - " + exception + "\r\n");
		 }else{
			 logBuffer.append(exception + "\r\n");
		 }
		 // Each frame becomes "[ File.java:line ]" on its own CRLF-terminated line; null frames
		 // are skipped.
		 if(traceList!=null&&traceList.length>0){
			 
			 for(StackTraceElement trace:traceList){
				 if(trace!=null){
				 logBuffer.append("[ " + trace.getFileName() + ":" + trace.getLineNumber() + " ]\r\n");
				 }
			 }
		 }

        Log.e("SuperMarketProject", logBuffer.toString());
	}
}
