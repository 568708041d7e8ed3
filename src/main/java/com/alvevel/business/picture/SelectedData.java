package com.alvevel.business.picture;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Serializable result pairing the selected file paths with the caller's tag.
 */
public class SelectedData implements Serializable {
    private ArrayList<String> mSelectedPath;
    private String mTag;

    public SelectedData(ArrayList<String> selectedPath, String tag) {
        // Stores the caller's list itself, so later changes to it show through getSelectedPath.
        mSelectedPath = selectedPath;
        mTag = tag;
    }

    public ArrayList<String> getSelectedPath() {
        return mSelectedPath;
    }

    public String getTag() {
        return mTag;
    }
}
