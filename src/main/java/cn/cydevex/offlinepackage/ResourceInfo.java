/*
 * A mutable bean for one listed file, with null or 0 in each field until set.
 */
package cn.cydevex.offlinepackage;

/** One file of an unpacked project as listed in its info file: name, size, md5 and key. */
public class ResourceInfo {
    private String name;
    /**
     * A long, so files over 2 GB fit.
     */
    private long size;
    private String md5;
    private String key;

    public String getName() { return name; }

    public void setName(String name) { this.name = name; }

    public long getSize() { return size; }

    public void setSize(long size) { this.size = size; }

    public String getMd5() { return md5; }

    public void setMd5(String md5) { this.md5 = md5; }

    public String getKey() { return key; }

    public void setKey(String key) { this.key = key; }
}
