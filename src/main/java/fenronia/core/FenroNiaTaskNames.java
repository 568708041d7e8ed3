/*
 * Holds two mutable global flags, both false until code sets them, and fixed tag strings naming
 * tasks and loggers.
 */
package fenronia.core;

public class FenroNiaTaskNames {

    public static boolean initialized = false;
    public static boolean debugEnabled = false;
    /**
     * Each tag ends with the role it names, Task or Logger.
     */
    public static final String exceptionTaskTag = "ExceptionFenroNiaTask";
    public static final String activityLifecycleTaskTag = "ActivityLifecycleFenroNiaTask";
    public static final String processLoggerTag = "ProcessFenroNiaLogger";
    public static final String networkLoggerTag = "NetworkFenroNiaLogger";
    public static final String checkPermissionTaskTag = "CheckPermissionFenroNiaTask";
    public static final String checkAuthEnableTaskTag = "CheckAuthEnableFenroNiaTask";
    public static final String preFetchDnsTaskTag = "PreFetchDnsFenroNiaTask";
    public static final String logInfoTaskTag = "LogInfoFenroNiaTask";
    public static final String uiTaskTag = "UIFenroNiaTask";

}
