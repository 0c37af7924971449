package constants;

/**
 * Connection settings and the title, filled by the mains before anything opens the database.
 */
public class Constants {
    /** True opens the embedded database file; false goes through the server at host and port. */
    public static boolean IS_LOCAL = false;
    public static String host;
    public static String port;
    public static String serviceName;
    public static String PERSISTENCE_UNIT;
    public static String appTitle;
}
