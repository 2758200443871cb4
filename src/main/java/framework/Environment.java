package framework;

/**
 * Base of the app's Environment; it hands on the platform's storage paths.
 */
public class Environment extends android.os.Environment {
}
