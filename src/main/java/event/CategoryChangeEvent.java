/*
 * An immutable carrier: the tag is fixed in the constructor and only read back through
 * getLanguageTag.
 */
package event;

/**
 * Posted when the reading record header switches the category; the record list reloads with the
 * new tag.
 */
public class CategoryChangeEvent {
    private final String languageTag;

    public CategoryChangeEvent(String languageTag) {
        this.languageTag = languageTag;
    }

    public String getLanguageTag() {
        return this.languageTag;
    }
}
