// Stand-in for com.bytedance.sdk.open.aweme.base.VideoObject (Douyin open SDK, not served on Maven
// here): the videos of a share, as file or content URI strings.
package com.bytedance.sdk.open.aweme.base;

import java.util.ArrayList;

public class VideoObject {
    public ArrayList<String> mVideoPaths;
}
