/*
 * Checks and requests Android runtime permissions (media or storage, camera, microphone, calendar,
 * location, phone state, notifications) and reports a yes/no answer through
 * PermissionGrantCallback. Every request passes through requestPermisson. That method tells
 * requestPermissionListener first, then hands the work to requestPermissionDeletage or to
 * ActivityCompat.requestPermissions, and keeps the result callback softly in the shared instance.
 * The host must forward the system result to permissionRequestResult, which calls that callback.
 * Camera, microphone and storage requests may first show a PermissionTipsView and answer false at
 * once; tapping the view starts the real request, which answers again. A storage grant also makes
 * PathManager copy files.
 */
package com.obvalia.utils.permission;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.view.View;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;
import androidx.core.content.PermissionChecker;

import com.obvalia.utils.PathManager;

import java.lang.ref.SoftReference;
import java.lang.ref.WeakReference;

import kotlin.Unit;
import kotlin.jvm.functions.Function3;
import kotlin.jvm.functions.Function4;

public class PermissionHelper {

  /**
   * Created lazily by instance(), which does no locking, so first access is expected from a single
   * thread.
   */
  private static PermissionHelper sPermissionHelper;
  /**
   * The same request code is used for every request, so a host cannot tell requests apart by code;
   * only the most recent callback in mCurrentListener receives the result.
   */
  public final static int PERMISSION_REQUEST = 0x01;
  /**
   * Holds only the callback of the latest request: each requestPermisson call replaces it. Being
   * soft, it may be cleared under memory pressure, and then the result is dropped silently.
   */
  private SoftReference<PermissionResultCallback> mCurrentListener;

  private PermissionTipsView storageTipListener;
  /**
   * Default tips view for the two-argument requestCameraPermission; while null, that overload
   * requests immediately with no prompt.
   */
  private PermissionTipsView cameraTipListener;
  /**
   * Default tips view for the two-argument requestMicPhonePermission; while null, the request runs
   * immediately.
   */
  private PermissionTipsView audioTipListener;

  /**
   * When set, replaces ActivityCompat.requestPermissions. It receives the activity, permissions,
   * callback and PERMISSION_REQUEST, and must arrange for the result to reach the callback or
   * permissionRequestResult.
   */
  public Function4<Activity, String[], PermissionResultCallback, Integer, Unit> requestPermissionDeletage;
  /**
   * Called for every request before it is issued, in addition to the real request, not instead of
   * it.
   */
  public Function3<Activity, String[], PermissionResultCallback, Unit> requestPermissionListener;
  /**
   * Receives every result forwarded by permissionRequestResult, but only once mCurrentListener has
   * been set by at least one request.
   */
  public PermissionResultCallback requestPermissionResultListener;

  /**
   * 是否有指定权限 true：有， 反之，无
   */
  private boolean checkPermission(Context context, String permission) {
    // Apps targeting API 23 or higher use the runtime grant state; older targets go through
    // PermissionChecker, which also consults app-ops so a permission revoked in settings reads as
    // denied.
    if (context.getApplicationInfo().targetSdkVersion >= Build.VERSION_CODES.M) {
      return ContextCompat.checkSelfPermission(context, permission)
          == PackageManager.PERMISSION_GRANTED;
    } else {
      // support pre-api-23 permission
      return PermissionChecker.checkCallingOrSelfPermission(context, permission)
          == PermissionChecker.PERMISSION_GRANTED;
    }
  }

  @SuppressLint("ObsoleteSdkInt")
  private String[] getStoragePermissionsForRequest() {
      if (Build.VERSION.SDK_INT >= 34) {
          return new String[]{
                  Manifest.permission.READ_MEDIA_IMAGES,
                  Manifest.permission.READ_MEDIA_VIDEO,
                  Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED
          };
      } else if (Build.VERSION.SDK_INT >= 33) {
          return new String[]{
                  Manifest.permission.READ_MEDIA_IMAGES,
                  Manifest.permission.READ_MEDIA_VIDEO
          };
      } else if (Build.VERSION.SDK_INT >= 29) {
          return new String[]{
                  Manifest.permission.READ_EXTERNAL_STORAGE
          };
      } else {
          return new String[]{
                  Manifest.permission.WRITE_EXTERNAL_STORAGE,
                  Manifest.permission.READ_EXTERNAL_STORAGE
          };
      }
  }

  @SuppressLint("ObsoleteSdkInt")
  public boolean checkStoragePermission(Context context){
      if (Build.VERSION.SDK_INT >= 34) {
          return checkPermission(context, Manifest.permission.READ_MEDIA_IMAGES)
                  || checkPermission(context, Manifest.permission.READ_MEDIA_VIDEO)
                  || checkPermission(context, Manifest.permission.READ_MEDIA_VISUAL_USER_SELECTED);
      } else if (Build.VERSION.SDK_INT >= 33) {
          return checkPermission(context, Manifest.permission.READ_MEDIA_IMAGES)
                  || checkPermission(context, Manifest.permission.READ_MEDIA_VIDEO);
      } else if (Build.VERSION.SDK_INT >= 29) {
          return checkPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE);
      } else {
          return checkPermission(context, Manifest.permission.READ_EXTERNAL_STORAGE)
                  || checkPermission(context, Manifest.permission.WRITE_EXTERNAL_STORAGE);
      }
  }

  /**
   * True when the system advises a rationale for at least one permission in the array; a null or
   * empty array gives false.
   */
  private boolean shouldShowStoragePermissionRationale(Activity activity, String[] permissions){
      if (null == permissions || permissions.length == 0) {
          return false;
      }
      for (String permission : permissions) {
          if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
              return true;
          }
      }
      return false;
  }

  public boolean checkNotificationPermission(Context context) {
    // Notifications need a runtime grant only from API 33; on older devices this always returns
    // true.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      return checkPermission(context, Manifest.permission.POST_NOTIFICATIONS);
    }
    return true;
  }

  public boolean checkInstallUnKnownApp(Context context) {
    // The unknown-sources install grant exists from API 26; before that this returns true.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
      return context.getPackageManager().canRequestPackageInstalls();
    } else {
      return true;
    }
  }


  public static PermissionHelper instance() {
    if (null == sPermissionHelper) {
      sPermissionHelper = new PermissionHelper();
    }
    return sPermissionHelper;
  }

  public boolean checkCalendarPermission(Context context) {
    // Both calendar permissions must be granted; holding only one gives false.
    return checkPermission(context, Manifest.permission.WRITE_CALENDAR) && checkPermission(context,
        Manifest.permission.READ_CALENDAR);
  }

  public boolean checkCameraPermission(Context context) {
    return checkPermission(context, Manifest.permission.CAMERA);
  }

  public boolean checkLocationPermission(Activity activity) {
    // Needs both coarse and fine location, so a user who grants only approximate location gets
    // false here.
    return checkPermission(activity, Manifest.permission.ACCESS_COARSE_LOCATION)
      && checkPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION);

  }

  public boolean checkMicPhonePermission(Context context) {
    return checkPermission(context, Manifest.permission.RECORD_AUDIO);
  }

  public boolean checkPhonePermission(Context context) {
    return checkPermission(context, Manifest.permission.READ_PHONE_STATE);
  }

  public boolean checkPhoneStatePermission(Activity activity) {
        // Checks the same permission as checkPhonePermission, but takes an Activity.
        return checkPermission(activity,Manifest.permission.READ_PHONE_STATE);
    }

  public boolean checkVideoRecordPermission(Context context) {
    // Both camera and microphone must be granted.
    return checkCameraPermission(context) && checkMicPhonePermission(context);
  }

  /**
   * Receives a single yes/no for a whole request. The tip-view request paths may call it twice:
   * false while the tips are shown, then the real answer.
   */
  public interface PermissionGrantCallback {

    public void permissionRequestResult(boolean isAllGranted);
  }

  /**
   * The host forwards the system permission result here. Nothing happens until some request has
   * set mCurrentListener, and requestPermissionResultListener is reached only inside that branch.
   * The reference is not cleared after delivery, so a second call delivers to the same callback
   * again.
   */
  public void permissionRequestResult(String[] permissions, int[] grantResults) {
    if (null != mCurrentListener) {
      PermissionResultCallback listener = mCurrentListener.get();
      if (null != listener) {
        listener.permissionReuestResult(permissions, grantResults);
      }
      if (null != requestPermissionResultListener) {
        requestPermissionResultListener.permissionReuestResult(permissions, grantResults);
      }
    }
  }

  public void requestCalendarPermission(Activity activity,
    final PermissionGrantCallback onSingleRequestPermisson) {
    // Already granted answers true synchronously, with no request made.
    if (checkCalendarPermission(activity)) {
      if (null != onSingleRequestPermisson) {
        onSingleRequestPermisson.permissionRequestResult(true);
      }

    } else {
      String[] permissions = new String[2];
      permissions[0] = Manifest.permission.READ_CALENDAR;
      permissions[1] = Manifest.permission.WRITE_CALENDAR;
      // The result is true only when both of the first two results are granted; a null or shorter
      // array, as an interrupted request returns an empty one, gives false.
      requestPermisson(activity, permissions, new PermissionResultCallback() {
        @Override
        public void permissionReuestResult(String[] permissions, int[] grantResults) {
          if (null != onSingleRequestPermisson) {
            if (null != grantResults && grantResults.length >= 2) {
              if ((PackageManager.PERMISSION_GRANTED == grantResults[0]) && (PackageManager.PERMISSION_GRANTED
                == grantResults[1])) {
                onSingleRequestPermisson.permissionRequestResult(true);
              } else {
                onSingleRequestPermisson.permissionRequestResult(false);
              }
            } else {
              onSingleRequestPermisson.permissionRequestResult(false);

            }
          }
        }
      });
    }
  }

  public void requestCameraPermission(Activity activity,
    final PermissionGrantCallback onSingleRequestPermisson) {
    // Uses the tips view set by setCameraTipListener, which may be null.
    requestCameraPermission(activity, onSingleRequestPermisson, cameraTipListener);

  }

  public void requestLocationPermission(Activity activity,
                                        final PermissionGrantCallback onSingleRequestPermisson) {
    if (checkLocationPermission(activity)) {
      if (null != onSingleRequestPermisson) {
        onSingleRequestPermisson.permissionRequestResult(true);
      }

    } else {
      String[] permissions = new String[2];
      permissions[0] = Manifest.permission.ACCESS_COARSE_LOCATION;
      permissions[1] = Manifest.permission.ACCESS_FINE_LOCATION;
      // Reports true only when the coarse and fine results are both PERMISSION_GRANTED; a null or
      // empty result gives false.
      requestPermisson(activity, permissions, new PermissionResultCallback() {
        @Override
        public void permissionReuestResult(String[] permissions, int[] grantResults) {
          if (null != onSingleRequestPermisson) {
            if (null != grantResults && grantResults.length > 0) {
              boolean isAllGranted = true;
              if ((PackageManager.PERMISSION_GRANTED != grantResults[0])
                      || (PackageManager.PERMISSION_GRANTED != grantResults[1])) {
                isAllGranted = false;
              }
              onSingleRequestPermisson.permissionRequestResult(isAllGranted);
            } else {
              onSingleRequestPermisson.permissionRequestResult(false);
            }
          }
        }
      });
    }
  }

  public void requestMicPhonePermission(Activity activity,
    final PermissionGrantCallback onSingleRequestPermisson) {
    requestMicPhonePermission(activity, onSingleRequestPermisson, audioTipListener);
  }

  public void requestNotificationPermission(Activity activity,
      final PermissionGrantCallback onSingleRequestPermisson) {
    // Granted, or below API 33 where checkNotificationPermission is always true, answers true and
    // returns without requesting.
    if (checkNotificationPermission(activity)) {
      if (null != onSingleRequestPermisson) {
        onSingleRequestPermisson.permissionRequestResult(true);
      }
      return;
    }

    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
      String[] permissions = new String[1];
      permissions[0] = Manifest.permission.POST_NOTIFICATIONS;
      requestPermisson(activity, permissions, new PermissionResultCallback() {
        @Override
        public void permissionReuestResult(String[] permissions, int[] grantResults) {
          if (null != onSingleRequestPermisson) {
            if (null != grantResults && grantResults.length > 0) {
              // The answer is taken from the first result only; a null or empty array gives false.
              onSingleRequestPermisson.permissionRequestResult(
                      PackageManager.PERMISSION_GRANTED == grantResults[0]);
            } else {
              onSingleRequestPermisson.permissionRequestResult(false);
            }
          }
        }
      });
    } else {
      if (null != onSingleRequestPermisson) {
        onSingleRequestPermisson.permissionRequestResult(true);
      }
    }
  }

  public void requestPhoneStatePermission(Activity activity,
        final PermissionGrantCallback onSingleRequestPermisson) {
        if (checkPhoneStatePermission(activity)) {
            if (null != onSingleRequestPermisson) {
                onSingleRequestPermisson.permissionRequestResult(true);
            }

        } else {
            String[] permissions = new String[1];
            permissions[0] = Manifest.permission.READ_PHONE_STATE;
            // Single-permission request: the first grant result decides, and a null or empty
            // result gives false.
            requestPermisson(activity, permissions, new PermissionResultCallback() {
                @Override
                public void permissionReuestResult(String[] permissions, int[] grantResults) {
                    if (null != onSingleRequestPermisson) {
                        if (null != grantResults && grantResults.length > 0) {
                            onSingleRequestPermisson.permissionRequestResult(
                                    PackageManager.PERMISSION_GRANTED == grantResults[0]);
                        } else {
                            onSingleRequestPermisson.permissionRequestResult(false);
                        }
                    }
                }
            });
        }
    }

  public void requestStoragePermission(Activity activity,
    final PermissionGrantCallback onSingleRequestPermisson) {
      // This overload shows no tips view; it requests directly when access is missing.
      if (checkStoragePermission(activity)) {
        if (null != onSingleRequestPermisson) {
          onSingleRequestPermisson.permissionRequestResult(true);
        }
      } else {
          String[] permissions = getStoragePermissionsForRequest();
          requestPermisson(activity, permissions, new PermissionResultCallback() {
            @Override
            public void permissionReuestResult(String[] permissions, int[] grantResults) {
              if (null != onSingleRequestPermisson) {
          // Re-checks instead of reading grantResults because the requested set is OR-ed. For
          // example, on API 34 granting only partial access leaves two results denied, but the
          // check still passes.
          if (checkStoragePermission(activity)) {
            onSingleRequestPermisson.permissionRequestResult(true);
            // The copy runs after the callback, and only when a callback was supplied, because it
            // sits inside the null check.
            PathManager.instance().copyInteriorFileToPersitentDir(activity);
          } else {
            onSingleRequestPermisson.permissionRequestResult(false);
          }
        }
      }
    });
      }
  }

  public void requestVideoRecordPermission(Activity activity,
    final PermissionGrantCallback onSingleRequestPermisson) {
    if (checkVideoRecordPermission(activity)) {
      if (null != onSingleRequestPermisson) {
        onSingleRequestPermisson.permissionRequestResult(true);
      }
    } else {
      String[] permissions = new String[2];
      permissions[0] = Manifest.permission.CAMERA;
      permissions[1] = Manifest.permission.RECORD_AUDIO;
      requestPermisson(activity, permissions, new PermissionResultCallback() {
        @Override
        public void permissionReuestResult(String[] permissions, int[] grantResults) {
          if (null != onSingleRequestPermisson) {
            // The answer comes from a fresh check, so both camera and microphone must now be
            // granted regardless of result order.
            onSingleRequestPermisson.permissionRequestResult(checkVideoRecordPermission(activity));
          }
        }
      });
    }
  }

  private void requestPermisson(Activity activity, String[] permissions,
    PermissionResultCallback listener) {
    // The observer is notified first, then the real request still follows below.
    if (null != requestPermissionListener) {
      requestPermissionListener.invoke(activity, permissions, listener);
    }

    if (null != requestPermissionDeletage) {
      // In the delegate branch the callback is stored before invoking, so a delegate that reports
      // synchronously through permissionRequestResult still reaches it.
      mCurrentListener = new SoftReference<>(listener);
      requestPermissionDeletage.invoke(activity, permissions, listener, PERMISSION_REQUEST);
    } else {
      // The system call is asynchronous, so storing the callback afterwards is in time for the
      // result.
      ActivityCompat.requestPermissions(activity, permissions, PERMISSION_REQUEST);
      mCurrentListener = new SoftReference<>(listener);
    }
  }

  public void setAudioTipListener(PermissionTipsView audioTipListener) {
    this.audioTipListener = audioTipListener;
  }

  public void setCameraTipListener(PermissionTipsView cameraTipListener) {
    this.cameraTipListener = cameraTipListener;
  }

  public void setStorageTipListener(PermissionTipsView storageTipListener){
      this.storageTipListener = storageTipListener;
  }

  public void requestCameraPermission(final Activity activity,
    final PermissionGrantCallback onSingleRequestPermisson, final PermissionTipsView permissonTipsListener) {
    // Granted answers true at once; otherwise the actual request is wrapped in a click listener so
    // a tips view can start it.
    if (checkCameraPermission(activity)) {
      if (null != onSingleRequestPermisson) {
        onSingleRequestPermisson.permissionRequestResult(true);
      }
    } else {
      // The listener kept by the tips view holds the activity only weakly. Each path then checks
      // for a collected or finishing activity and answers false instead of requesting.
      final WeakReference<Activity> activityRefer = new WeakReference<>(activity);
      View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          final Activity curActivity = activityRefer.get();
          if (curActivity == null || curActivity.isFinishing()) {
            if (null != onSingleRequestPermisson) {
              onSingleRequestPermisson.permissionRequestResult(false);
            }
            return;
          }

          String[] permissions = new String[1];
          permissions[0] = Manifest.permission.CAMERA;
          // Routed through delegateRequest so the request uses this same shared helper state,
          // including mCurrentListener and the delegate.
          delegateRequest(PermissionHelper.this, curActivity, permissions, new PermissionResultCallback() {
            @Override
            public void permissionReuestResult(String[] permissions, int[] grantResults) {
              if (null != onSingleRequestPermisson) {
                if (null != grantResults && grantResults.length > 0) {
                  boolean isGranted = PackageManager.PERMISSION_GRANTED == grantResults[0];
                  if (isGranted) {
                    if (null != permissonTipsListener) {
                      // On grant the tips view is closed; on denial it is shown again with
                      // needGuide true, so the user is steered toward settings.
                      permissonTipsListener.dismiss();
                    }
                  } else {
                    if (null != permissonTipsListener) {
                      permissonTipsListener.showTips(true, true);
                    }
                  }
                  onSingleRequestPermisson.permissionRequestResult(isGranted);
                } else {
                  // A null or empty result, as from an interrupted request, is treated as a denial
                  // and the tips reappear with guidance.
                  if (null != permissonTipsListener) {
                    permissonTipsListener.showTips(true, true);
                  }
                  onSingleRequestPermisson.permissionRequestResult(false);
                }
              }
            }
          });
        }
      };
      if (null != permissonTipsListener) {
        Activity curActivity = activityRefer.get();
        if (curActivity == null || curActivity.isFinishing()) {
          if (null != onSingleRequestPermisson) {
            onSingleRequestPermisson.permissionRequestResult(false);
          }
          return;
        }

        // The rationale flag is false on the first ask and after the user has chosen not to be
        // asked again, and true after a plain denial; it decides whether the tips view shows
        // guidance.
        boolean needGuide = ActivityCompat.shouldShowRequestPermissionRationale(curActivity, Manifest.permission.CAMERA);
        permissonTipsListener.initTipsView(curActivity, listener);
        permissonTipsListener.showTips(true, needGuide);
        // Answers false now while the tips view waits for a tap; the tap then triggers the real
        // request and a second answer.
        if (null != onSingleRequestPermisson) {
          onSingleRequestPermisson.permissionRequestResult(false);
        }
      } else {
        // With no tips view the request starts right away; the view argument is never read, so
        // null is acceptable.
        listener.onClick(null);
      }
    }
  }

  /**
   * Same flow as the three-argument requestCameraPermission, but for RECORD_AUDIO: tips view first
   * if given, a false answer at once, then the real request on tap.
   */
  public void requestMicPhonePermission(final Activity activity, final PermissionGrantCallback onSingleRequestPermisson, final PermissionTipsView permissonTipsListener) {
    if (checkMicPhonePermission(activity)) {
      if (null != onSingleRequestPermisson) {
        onSingleRequestPermisson.permissionRequestResult(true);
      }
    } else {
      final WeakReference<Activity> activityRefer = new WeakReference<>(activity);
      View.OnClickListener listener = new View.OnClickListener() {
        @Override
        public void onClick(View view) {
          final Activity curActivity = activityRefer.get();
          if (curActivity == null || curActivity.isFinishing()) {
            if (null != onSingleRequestPermisson) {
              onSingleRequestPermisson.permissionRequestResult(false);
            }
            return;
          }

          String[] permissions = new String[1];
          permissions[0] = Manifest.permission.RECORD_AUDIO;
          delegateRequest(PermissionHelper.this, curActivity, permissions, new PermissionResultCallback() {
            @Override
            public void permissionReuestResult(String[] permissions, int[] grantResults) {
              if (null != onSingleRequestPermisson) {
                if (null != grantResults && grantResults.length > 0) {
                  boolean isGranted = PackageManager.PERMISSION_GRANTED == grantResults[0];

                  if (null != permissonTipsListener) {
                    if (isGranted) {
                      permissonTipsListener.dismiss();
                    } else {
                      permissonTipsListener.showTips(true, true);
                    }
                  }

                  onSingleRequestPermisson.permissionRequestResult(isGranted);
                } else {
                  if (null != permissonTipsListener) {
                    permissonTipsListener.showTips(true, true);
                  }
                  onSingleRequestPermisson.permissionRequestResult(false);
                }
              }
            }
          });
        }
      };

      if (null != permissonTipsListener) {
        Activity curActivity = activityRefer.get();
        if (curActivity == null || curActivity.isFinishing()) {
          if (null != onSingleRequestPermisson) {
            onSingleRequestPermisson.permissionRequestResult(false);
          }
          return;
        }

        boolean needGuide = ActivityCompat.shouldShowRequestPermissionRationale(curActivity, Manifest.permission.RECORD_AUDIO);

        permissonTipsListener.initTipsView(curActivity, listener);
        permissonTipsListener.showTips(true, needGuide);
        // As in the camera path, the caller hears false now and the real result only after the
        // tips view is tapped.
        if (null != onSingleRequestPermisson) {
          onSingleRequestPermisson.permissionRequestResult(false);
        }

      } else {
        listener.onClick(null);
      }

    }
  }

    /**
     * Storage variant of the tips-view flow. The permission set is computed once, so the rationale
     * check and the request use the same array. The result is judged by re-checking with
     * checkStoragePermission, so any single grant counts. Success dismisses the tips, answers
     * true, and then has PathManager copy files.
     */
    public void requestStoragePermission(Activity activity,
                                         final PermissionGrantCallback onSingleRequestPermisson,
                                         final PermissionTipsView permissonTipsListener) {
        if (checkStoragePermission(activity)) {
            if (null != onSingleRequestPermisson) {
                onSingleRequestPermisson.permissionRequestResult(true);
            }
        } else {
            final WeakReference<Activity> activityRefer = new WeakReference<>(activity);
            final String[] finalPermission = getStoragePermissionsForRequest();
            View.OnClickListener listener = new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    final Activity curActivity = activityRefer.get();
                    if (curActivity == null || curActivity.isFinishing()) {
                        if (null != onSingleRequestPermisson) {
                            onSingleRequestPermisson.permissionRequestResult(false);
                        }
                        return;
                    }

                    delegateRequest(PermissionHelper.this, curActivity, finalPermission, new PermissionResultCallback() {
                        @Override
                        public void permissionReuestResult(String[] permissions, int[] grantResults) {
                            if (null != onSingleRequestPermisson) {
                              // The re-check uses curActivity, the activity still alive at tap
                              // time, not the one passed in at first.
                              if (checkStoragePermission(curActivity)) {
                                    if (null != permissonTipsListener) {
                                        permissonTipsListener.dismiss();
                                    }

                                    onSingleRequestPermisson.permissionRequestResult(true);
                                    PathManager.instance().copyInteriorFileToPersitentDir(curActivity);
                                } else {
                                    if (null != permissonTipsListener) {
                                        permissonTipsListener.showTips(true, true);
                                    }

                                    onSingleRequestPermisson.permissionRequestResult(false);
                                }
                            }
                        }
                    });
                }
            };

            if (null != permissonTipsListener) {
                Activity curActivity = activityRefer.get();
                if (curActivity == null || curActivity.isFinishing()) {
                    if (null != onSingleRequestPermisson) {
                        onSingleRequestPermisson
                                .permissionRequestResult(false);
                    }
                    return;
                }

                // Guidance is shown when the rationale applies to any permission in the set.
                boolean needGuide = shouldShowStoragePermissionRationale(curActivity, finalPermission);
                permissonTipsListener.initTipsView(curActivity, listener);
                permissonTipsListener.showTips(true, needGuide);

                if (null != onSingleRequestPermisson) {
                    onSingleRequestPermisson.permissionRequestResult(false);
                }
            } else {
                listener.onClick(null);
            }
        }
    }

  /**
   * Package-level entry that forwards to the private requestPermisson of the given helper; the
   * inner listeners call it with PermissionHelper.this.
   */
  static void delegateRequest(PermissionHelper permissionHelper, Activity activity,
    String[] permissions, PermissionResultCallback callback) {
    permissionHelper.requestPermisson(activity, permissions, callback);
  }

  public static void showPromptGrantDlg(Activity activity, String tips) {}

  /**
   * Receives the raw permission names and grant codes, in request order.
   */
  public interface PermissionResultCallback {

    void permissionReuestResult(String[] permissions, int[] grantResults);
  }

  /**
   * Contract for the prompt shown before camera, microphone or storage requests. The helper calls
   * initTipsView first, passing a click listener that starts the real request, then showTips.
   * After a result it calls dismiss on grant, or showTips(true, true) on denial.
   */
  public interface PermissionTipsView{

    void initTipsView(Activity activity, View.OnClickListener onClickListener);

    void showTips(boolean showAnimation, boolean needGuide);

    void dismiss();

  }
}
