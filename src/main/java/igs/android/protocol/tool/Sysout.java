/*
 * Static logger that writes timestamped lines to Logcat and, when given a directory, appends them
 * to one text file per day. The public print methods add a time, level and thread prefix and then
 * call the synchronized OutLog. OutLog reopens the day file when the date in the message no longer
 * matches the current file name, finds the calling class on the stack, and writes to file and
 * console. Nothing is written until enableDebugModel is called, since DebugModel starts false.
 * Rank-based println calls are filtered against DebugLimit, which defaults to 0.
 */
package igs.android.protocol.tool;

import android.util.Log;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.PrintStream;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class Sysout {

    /**
     * Gives the date part of the log file name, which OutLog compares against each message's
     * timestamp prefix.
     */
    private static final SimpleDateFormat sdfDate = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
    private static final SimpleDateFormat sdfTime_ALL = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    /**
     * Joins class, method and line in the caller string; the console tag is cut at its first
     * occurrence.
     */
    private static final String Separator = "#*#";

    private static PrintStream FileOut;
    private static String LogPath_Absolute;
    private static String LogName;

    private static boolean DebugModel;
    private static boolean DebugOut_Console;
    private static boolean DebugOut_Fle;
    private static int DebugLimit;
    public static final boolean DebugImportant = true;


    private static void init() {
        try {
            // LogName is set even when file output is off, so the day check in OutLog stops
            // calling init after the first message of the day.
            LogName = sdfDate.format(new Date()) + ".txt";
            if (DebugOut_Fle) {
                File pathFile = new File(LogPath_Absolute);
                if (!pathFile.exists()) {
                    pathFile.mkdirs();
                }

                // The directory is joined to the name with no separator added, so LogPath_Absolute
                // must end with one, such as "/sdcard/log/".
                File LogFile = new File(LogPath_Absolute + LogName);
                if (!LogFile.exists()) {
                    LogFile.createNewFile();
                }
                // Opened in append mode, so later runs on the same day add to the existing file.
                FileOut = new PrintStream(new FileOutputStream(LogFile, true));
            }
        } catch (FileNotFoundException e) {
            Log.e(Sysout.class.getName(), "找不到文件！____" + LogPath_Absolute + LogName, new Exception("找不到文件！____" + LogPath_Absolute + LogName));
        } catch (IOException e) {
            Log.e(Sysout.class.getName(), "创建文件失败！____" + LogPath_Absolute + LogName, new Exception("创建文件失败！____" + LogPath_Absolute + LogName));
        } catch (Exception e) {
            Log.e(Sysout.class.getName(), "日志输出工具初始化发生未知异常！", new Exception("日志输出工具初始化发生未知异常！"));
        }
    }

    private static synchronized void OutLog(String OutString, Exception OutException) {
        try {
            if (DebugModel) {
                // Every message starts with formatTime's yyyy-MM-dd HH:mm:ss, so this check fails
                // when the day changes, closing the old stream and opening the new day's file; it
                // also runs on the first message, when LogName is null.
                if (LogName == null || !OutString.contains(LogName.substring(0, LogName.lastIndexOf(".")))) {
                    if (FileOut != null) {
                        FileOut.flush();
                        FileOut.close();
                        FileOut = null;
                    }
                    init();
                }

                // getCaller gives the frame of the code that called the public print method,
                // formatted as class#*#method#*#line.
                String ClassName = getCaller();
                if (DebugOut_Fle) {
                    if (FileOut != null) {
                        FileOut.println(OutString + "====" + ClassName + "\r");
                        if (OutException != null) {
                            OutException.printStackTrace(FileOut);
                            FileOut.println("\r");
                        }
                    } else {
                        // With file output on but no open stream, for example after init failed,
                        // the message goes to Logcat as an error instead.
                        Log.e(Sysout.class.getName(), OutString + "====" + ClassName, new Exception("文件输出流FileOut为空！！！"));
                    }
                }
                if (DebugOut_Console) {
                    String Tag = ClassName;
                    if (Tag != null) {
                        // Strips the method, the line and any inner-class suffix, so
                        // "a.B$1#*#run#*#12" becomes the tag "a.B".
                        if (Tag.indexOf(Separator) != -1) {
                            Tag = Tag.substring(0, Tag.indexOf(Separator));
                        }
                        if (Tag.indexOf("$") != -1) {
                            Tag = Tag.substring(0, Tag.indexOf("$"));
                        }
                    }
                    // Every console message uses warn level; a null OutException logs no stack
                    // trace.
                    Log.w(Tag, OutString + "====" + ClassName, OutException);
                }
            }
        } catch (Exception e) {
            // Failures while logging are swallowed after one Logcat error, so logging does not
            // throw to the caller.
            Log.e(Sysout.class.getName(), "输出日志发生未知异常！", new Exception("输出日志发生未知异常！"));
        }
    }

    private static String getCaller() {
        String OutClass = "";
        String CurrentClass = getFullClassName();
        // Frames run from innermost outward; getCaller, OutLog and the print method all belong to
        // Sysout and are skipped until the first outside frame.
        StackTraceElement[] endStack = (new Throwable()).getStackTrace();
        boolean isThisClassPassed = false;
        for (StackTraceElement e : endStack) {
            String className = e.getClassName();
            if (!isThisClassPassed && className.equals(CurrentClass)) {
                isThisClassPassed = true;
                continue;
            }
            if (isThisClassPassed && !className.equals(CurrentClass)) {
                OutClass = className + Separator + e.getMethodName() + Separator + e.getLineNumber();
                break;
            }
        }
        return OutClass;
    }

    private static String getFullClassName() {
        // The anonymous class is named Sysout$N, so cutting at the last '$' gives this class's
        // full name without writing it out.
        return new Object() {
            public String getOuterClassName() {
                String className = this.getClass().getName();
                if (className.lastIndexOf('$') != -1) {
                    className = className.substring(0, className.lastIndexOf('$'));
                }
                return className;
            }
        }.getOuterClassName();
    }

    /**
     * Synchronized because the shared SimpleDateFormat is not thread-safe.
     */
    private static synchronized String formatTime() {
        return sdfTime_ALL.format(new Date());
    }

    public static void printException(String OutString, Exception OutException) {
        String time = formatTime();
        OutLog(time + "____Debug级别:Exception____" + Thread.currentThread() + "____" + OutString, OutException);
    }

    public static void printException(String OutString) {
        String time = formatTime();
        OutLog(time + "____Debug级别:Exception____" + Thread.currentThread() + "____" + OutString, null);
    }

    public static void println(String OutString, boolean Debug) {
        // With Debug false the message is dropped before any formatting.
        if (Debug) {
            String time = formatTime();
            OutLog(time + "____Debug级别:" + Debug + "____" + Thread.currentThread() + "____" + OutString, null);
        }
    }

    public static void println(String OutString, int DebugRank) {
        // Messages ranked below DebugLimit are dropped; with the default limit of 0, rank 0
        // passes.
        if (DebugRank >= DebugLimit) {
            String time = formatTime();
            OutLog(time + "____Debug级别:" + DebugRank + "____" + Thread.currentThread() + "____" + OutString, null);
        }
    }

    /**
     * Objects are logged at rank 0, so they are dropped once DebugLimit is set above 0.
     */
    public static void println(Object OutObj) {
        if (OutObj == null) {
            println("null", 0);
        } else {
            println(OutObj.toString(), 0);
        }
    }

    @Override
    protected void finalize() throws Throwable {
        super.finalize();
        if (FileOut != null) {
            FileOut.close();
            FileOut = null;
        }
    }


    public static void enableDebugModel() {
        DebugModel = true;
        DebugOut_Console = true;
        // Console-only mode; init opens no file while DebugOut_Fle is false.
        DebugOut_Fle = false;
        LogPath_Absolute = null;
    }

    public static void enableDebugModel(String LogPath_Absolute) {
        DebugModel = true;
        DebugOut_Console = true;
        DebugOut_Fle = true;
        Sysout.LogPath_Absolute = LogPath_Absolute;
    }

    public static void disableDebugModel() {
        // Only stops output; the file stream and the output flags stay as they were.
        DebugModel = false;
    }


    public static void setDebugLimit(int DebugLimit) {
        Sysout.DebugLimit = DebugLimit;
    }


    /**
     * With no directory set the result begins with "null", and before the first message LogName is
     * null as well.
     */
    public static String getLogFullPath_Absolute() {
        return LogPath_Absolute + LogName;
    }

}
