package app.config;

/**
 * Version of the scan cache file CleanMobileLib.db.
 */
public final class DatabaseConfig {

    private DatabaseConfig() { }

    public static int version = 1;
}
