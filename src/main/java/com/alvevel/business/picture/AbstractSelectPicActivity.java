/*
 * Base screen for picture pickers; each subclass must supply a way to toggle the album-list view.
 */
package com.alvevel.business.picture;

import com.alvevel.business.app.BaseActivity;

public abstract class AbstractSelectPicActivity extends BaseActivity {
    protected abstract void toggleSelectCatalogView();
}
