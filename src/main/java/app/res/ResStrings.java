/*
 * Exposes string resource ids from cn.cydevex.common_lib.R under their resource names, each read
 * when the class initializes. javac inlines a field only when the R field is a compile-time
 * constant. The private constructor keeps the class uninstantiable, and a string removed from that
 * module's resources breaks compilation here.
 */
package app.res;

import cn.cydevex.common_lib.R;

/**
 * String resource ids from R.string as public constants.
 */
public final class ResStrings {
    private ResStrings() {
    }

    /**
     * These are int ids, not text. Pass them to getString or a TextView setter; concatenating one
     * into a String yields its number instead of the words.
     */
    public static final int alert_dlg_default_title = R.string.alert_dlg_default_title;
    public static final int file_chooser = R.string.file_chooser;
    public static final int im_camera = R.string.im_camera;
    public static final int im_photo = R.string.im_photo;
    public static final int palfish_lib_upload_audio_fail_net_error = R.string.palfish_lib_upload_audio_fail_net_error;
    public static final int permission_camera_deny = R.string.permission_camera_deny;
    public static final int permission_grant_audio_prompt = R.string.permission_grant_audio_prompt;
    public static final int permission_grant_confirm = R.string.permission_grant_confirm;
    public static final int permission_require = R.string.permission_require;
    public static final int permission_storage_deny_for_save = R.string.permission_storage_deny_for_save;
    public static final int permission_storage_take_photo = R.string.permission_storage_take_photo;
    public static final int save_picture = R.string.save_picture;
    public static final int save_to = R.string.save_to;
    public static final int view_download_manager_downloading = R.string.view_download_manager_downloading;
    public static final int view_download_manager_downloading_app = R.string.view_download_manager_downloading_app;
    public static final int view_download_manager_failure = R.string.view_download_manager_failure;
}
