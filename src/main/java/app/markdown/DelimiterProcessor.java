package app.markdown;

import org.commonmark.node.Text;

/**
 * Handles one opener/closer character pair. It decides how many characters of a matched pair to
 * consume and builds the node between them.
 */
public interface DelimiterProcessor {

    /**
     * @return the character that marks the beginning of a delimited node
     */
    public char getOpeningCharacter();

    /**
     * @return the character that marks the ending of a delimited node
     */
    public char getClosingCharacter();

    /**
     * Minimum number of delimiter characters that are needed to activate this.
     */
    public int getMinLength();

    /**
     * Determine how many (if any) of the delimiter characters should be used.
     *
     * @param opener   a candidate delimiter (opener) that can be used
     * @param closer   a candidate delimiter (closer) that can be used
     */
    public int getDelimiterUse(Delimiter opener, Delimiter closer);

    /**
     * Process the matched delimiters, e.g. by wrapping nodes between opener and closer in a new node, or appending a new node
     * after the opener.
     *
     * @param opener   the opening delimiter that was matched
     * @param closer   the closing delimiter that was matched
     * @param delimiterUse number of delimiters the processor used
     */
    public void process(Text opener, Text closer, int delimiterUse);

}
