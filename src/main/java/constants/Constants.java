package constants;

/**
 * Connection settings and the title, filled by the mains before anything opens the database. A
 * form's own main keeps the defaults: the accounting service on this machine.
 */
public class Constants {
    /** True opens the embedded database file; false goes through the server at host and port. */
    public static boolean IS_LOCAL = false;
    public static String host = "localhost";
    public static String port = "8080";
    public static String serviceName = "accountingService";
    public static String PERSISTENCE_UNIT = "accountingPU";
    public static String appTitle;
}
