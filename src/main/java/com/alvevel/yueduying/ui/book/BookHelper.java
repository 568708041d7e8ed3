/*
 * Looks up a book's level in the online config value expand_book_config, a comma-separated list of
 * id-level pairs; e.g. "7-A,9-B" with bookid "9" gives "B". No match, an empty config or any
 * exception (such as a pair without "-" or a null bookid) gives an empty string.
 */
package com.alvevel.yueduying.ui.book;

import android.text.TextUtils;

import com.alvevel.business.util.onlineconfig.OnlineConfig;

public class BookHelper {
    public static String getBookLevel(String bookid) {
        try {
            String config = OnlineConfig.getInstance().getString("expand_book_config");
            if (!TextUtils.isEmpty(config)) {
                String[] ids = config.split(",");
                for (String id : ids) {
                    String[] idLevels = id.split("-");
                    if (bookid.equals(idLevels[0])) {
                        return idLevels[1];
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
