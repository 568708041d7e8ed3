package folder;

/**
 * One folder of the media picker's folder list.
 */
public class FolderInfo {
}
