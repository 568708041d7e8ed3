/*
 * Exposes string resource ids from app.resources.R, the R of this package, each read when the
 * class initializes and inlined by javac only when the R field is a compile-time constant.
 * Removing a string from that module's resources breaks compilation here.
 */
package app.resources;

/**
 * String resource ids from R.string as public constants.
 */
public final class StringResources {

  private StringResources() {
  }

  /**
   * These are ids, not text. Resolve them with getString or a TextView setter, since concatenating
   * one into a String yields its number.
   */
  public static final int common_exception = R.string.common_exception;
  public static final int permission_request_install = R.string.permission_request_install;
  public static final int permission_storage_deny_for_install = R.string.permission_storage_deny_for_install;
  public static final int loading_with_progress = R.string.loading_with_progress;
  public static final int my_wallet_no_we_chat_installed_prompt = R.string.my_wallet_no_we_chat_installed_prompt;
  public static final int open_failed = R.string.open_failed;
  public static final int reading_camp_name = R.string.reading_camp_name;
  public static final int record_failed = R.string.record_failed;
  public static final int record_has_not_start = R.string.record_has_not_start;
  public static final int record_time_too_short = R.string.record_time_too_short;
  public static final int rename_file_failed = R.string.rename_file_failed;
  public static final int start_record_failed = R.string.start_record_failed;
  public static final int web_record_is_reccrding = R.string.web_record_is_reccrding;
  public static final int ali_qr_pay = R.string.ali_qr_pay;
  public static final int weixin_qr_pay = R.string.weixin_qr_pay;
}
