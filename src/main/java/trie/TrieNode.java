package trie;

/**
 * Binary trie node. A key is a string of bits, and the path from this node spells it out one
 * character per level.
 */
public class TrieNode {
    // The left child is "0".
    private TrieNode zero;
    // The right child is "1".
    private TrieNode one;
    // An object stored at a node is considered to be a "terminal" node.
    // Non-terminal nodes have a value |null|.
    private Object value;

    public TrieNode() {
    }

    /**
     * Add a (key, value) pair to the trie, starting from the current node.
     *
     * @param key   The binary string to add.
     * @param value The corresponding object.
     */
    public void addString(String key, Object value) {
        // If all the bits in the key are consumed,
        // then this is the node for this string.
        if (key.length() == 0) {
            this.value = value;
            return;
        }

        TrieNode child;
        // Only '0' takes the zero edge; any other character, not just '1', takes the one edge.
        if (key.charAt(0) == '0') {
            if (zero == null) {
                zero = new TrieNode();
            }
            child = zero;
        } else {
            if (one == null) {
                one = new TrieNode();
            }
            child = one;
        }
        // Recursion depth equals the key length, and missing nodes on the path are created along
        // the way.
        child.addString(key.substring(1), value);
    }

    /*
    * Return the corresponding TrieNode down a 0 or a 1 edge.
    */
    public TrieNode down(int bit) {
        // Any non-zero bit follows the one edge. Returns null when that child was never created.
        if (bit == 0) {
            return zero;
        } else {
            return one;
        }
    }

    /**
     * Return the object (if any) corresponding to this node in the trie.
     *
     * @return The object (if any) associated with the current node.
     */
    public Object getValue() {
        // Null means no key ends here, so a null value cannot be told apart from a non-terminal
        // node.
        return value;
    }
}
