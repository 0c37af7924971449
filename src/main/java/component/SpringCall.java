package component;

/**
 * A call wired in the Spring bean file, such as the one made after a successful login.
 */
public class SpringCall {

    public Object call(Object param) {
        return null;
    }
}
