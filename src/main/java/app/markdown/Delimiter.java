package app.markdown;

/**
 * A run of identical delimiter characters; length() shrinks as characters are consumed, while
 * originalLength() does not.
 */
public interface Delimiter {

    public boolean canOpen();

    public boolean canClose();

    /** Current length of the delimiter run */
    public int length();

    /**
     * The original length of the delimiter run, before any delimiters were used/removed
     */
    public int originalLength();

}
