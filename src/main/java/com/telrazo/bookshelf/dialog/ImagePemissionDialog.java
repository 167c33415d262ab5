/*
 * Shows a full-height dialog with a camera row and a write-storage row, each styled to show
 * whether that permission is currently granted. init looks up the views and wires the clicks, and
 * onResume calls refresh, which reads the live grant state, restyles both rows and sets isCamera
 * and isImage. The click handlers check those flags, so only a row marked ungranted starts a
 * request. A denial either shows a toast or, when the message points to system settings, shows a
 * tip dialog whose positive button opens this app's details page in Settings.
 */
package com.telrazo.bookshelf.dialog;

import static androidx.core.content.PermissionChecker.PERMISSION_GRANTED;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.provider.Settings;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.PermissionChecker;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.FragmentActivity;

import com.telrazo.bookshelf.base.GravityEnum;
import com.telrazo.bookshelf.base.QYBaseDialogFragment;
import com.telrazo.bookshelf.utils.ToastUtil;
import com.quararen.logger.LogUtil;
import com.quararen.permission.PermissionCallback;
import com.quararen.permission.PermissionHelper;
import com.quararen.ut.AppCache;
import com.telrazo.bookshelf.R;

import java.util.ArrayList;
import java.util.List;

public class ImagePemissionDialog extends QYBaseDialogFragment {
   private ImageView ivClose;
   private RelativeLayout rlCamera;
   private RelativeLayout rlImage;
   private TextView tvCameraState;
   private TextView tvImageState;
   private TextView tvCamera;
   private ImageView ivCameraState;
   private TextView tvImage;
   private ImageView ivImageState;
   private TextView tvMsg;
   /**
    * Both flags are written only by refresh from the live permission check. While a flag is false
    * a tap on its row starts a request; while it is true taps do nothing.
    */
   boolean isCamera;
   boolean isImage;
   /**
    * Each list holds the one permission that is requested when its row is tapped. Both are filled
    * in the constructor and passed to PermissionHelper as a fresh iterator on every tap.
    */
   List<String> permissionListsCamera = new ArrayList<>();
   List<String> permissionListsFile = new ArrayList<>();
   /**
    * This is null when the no-arg constructor is used, so init overwrites it before any request or
    * settings path reads it.
    */
   private FragmentActivity activity;

   /**
    * Used when the framework rebuilds the dialog; init() then takes the activity it is shown in.
    */
   public ImagePemissionDialog() {
      this(null);
   }

   public ImagePemissionDialog( FragmentActivity activity ) {
      applyGravityStyle(GravityEnum.HeightFullScreen);
      applyCancelable(true);
      this.activity = activity;
      permissionListsCamera.add(Manifest.permission.CAMERA);
      permissionListsFile.add(Manifest.permission.WRITE_EXTERNAL_STORAGE);
   }

   @Override
   public void init() {
      // Taking the activity from the fragment means the handlers use the activity the dialog is
      // attached to, even if the constructor got null. requireActivity throws if the fragment is
      // not attached.
      activity = requireActivity();
      ivClose = getView().findViewById(R.id.ivClose);
      rlCamera = getView().findViewById(R.id.rlCamera);
      rlImage = getView().findViewById(R.id.rlImage);
      tvCameraState = getView().findViewById(R.id.tvCameraState);
      tvImageState = getView().findViewById(R.id.tvImageState);
      tvCamera = getView().findViewById(R.id.tvCamera);
      ivCameraState = getView().findViewById(R.id.ivCameraState);
      tvImage = getView().findViewById(R.id.tvImage);
      ivImageState = getView().findViewById(R.id.ivImageState);
      tvMsg = getView().findViewById(R.id.tvMsg);
      ivClose.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick( View view ) {
            dismiss();
         }
      });
      rlCamera.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick( View view ) {
            // onGranted is empty, so a newly granted row is only restyled the next time refresh
            // runs from onResume.
            if (!isCamera) {
               new PermissionHelper(activity).request(permissionListsCamera.iterator(), new PermissionCallback() {
                  @Override
                  public void onGranted() {
                     //用户同意每项权限的授予
                  }

                  @Override
                  public void onDenied( String subject, String detailMsg ) {
                     LogUtil.d(subject + "--" + detailMsg);
                     //用户拒绝某项权限的授予
                     if (detailMsg.startsWith("需要权限，请在「设置」-「系统设置」")) {
                        // The tip dialog is shown through the activity's fragment manager, which
                        // is why activity must already be set by init.
                        CommonTipDialog.Companion.newInstance("", detailMsg, true, "去授权").setDefaultListener(new SimpleDialogListener() {
                           @Override
                           public void onDialogPositiveClick( DialogFragment dialog, Object value ) {
                              gotoPermission();
                           }
                        }).show(activity.getSupportFragmentManager());
                     } else {
                        ToastUtil.show(AppCache.getContext(), detailMsg);
                     }
                  }
               });
            }
         }
      });
      rlImage.setOnClickListener(new View.OnClickListener() {
         @Override
         public void onClick( View view ) {
            if (!isImage) {
               // This follows the same flow as the camera row, but requests the storage permission
               // list and is gated by isImage.
               new PermissionHelper(activity).request(permissionListsFile.iterator(), new PermissionCallback() {
                  @Override
                  public void onGranted() {
                     //用户同意每项权限的授予
                  }

                  @Override
                  public void onDenied( String subject, String detailMsg ) {
                     LogUtil.d(subject + "--" + detailMsg);
                     //用户拒绝某项权限的授予
                     if (detailMsg.startsWith("需要权限，请在「设置」-「系统设置」")) {
                        CommonTipDialog.Companion.newInstance("", detailMsg, true, "去授权").setDefaultListener(new SimpleDialogListener() {
                           @Override
                           public void onDialogPositiveClick( DialogFragment dialog, Object value ) {
                              gotoPermission();
                           }
                        }).show(activity.getSupportFragmentManager());
                     } else {
                        ToastUtil.show(AppCache.getContext(), detailMsg);
                     }
                  }
               });
            }
         }
      });
   }

   /**
    * Builds a package URI from the app's own package name so Settings opens this app's details
    * page. When the user comes back, onResume calls refresh, so the rows show whatever was changed
    * there.
    */
   private void gotoPermission() {
      Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
      Uri uri = Uri.fromParts("package", activity.getApplicationContext().getPackageName(), null);
      intent.setData(uri);
      startActivity(intent);
   }

   @Override
   public void onResume() {
      super.onResume();
      refresh();
   }

   /**
    * Touches the row views, so it must only run after init. Each row is checked independently: a
    * granted row gets the muted background, grey text and opened icon, and an ungranted row gets
    * the highlighted style with its own icon.
    */
   public void refresh() {
      if (PermissionChecker.checkSelfPermission(getContext(), Manifest.permission.CAMERA) == PERMISSION_GRANTED) {
         rlCamera.setBackgroundResource(R.drawable.permission_back_n);
         tvCamera.setTextColor(getResources().getColor(R.color.color_ff5b5b5b));
         tvCameraState.setText("已开启");
         tvCameraState.setTextColor(getResources().getColor(R.color.color_9b9b9b));
         ivCameraState.setImageResource(R.drawable.permission_icon_opened);
         isCamera = true;
      } else {
         rlCamera.setBackgroundResource(R.drawable.permission_back);
         tvCamera.setTextColor(getResources().getColor(R.color.white));
         tvCameraState.setText("点击开启");
         tvCameraState.setTextColor(getResources().getColor(R.color.color_60_white));
         ivCameraState.setImageResource(R.drawable.permission_icon_camera);
         isCamera = false;
      }

      if (PermissionChecker.checkSelfPermission(getContext(), Manifest.permission.WRITE_EXTERNAL_STORAGE) == PERMISSION_GRANTED) {
         rlImage.setBackgroundResource(R.drawable.permission_back_n);
         tvImage.setTextColor(getResources().getColor(R.color.color_ff5b5b5b));
         tvImageState.setText("已开启");
         tvImageState.setTextColor(getResources().getColor(R.color.color_9b9b9b));
         ivImageState.setImageResource(R.drawable.permission_icon_opened);
         isImage = true;
      } else {
         rlImage.setBackgroundResource(R.drawable.permission_back);
         tvImage.setTextColor(getResources().getColor(R.color.white));
         tvImageState.setText("点击开启");
         tvImageState.setTextColor(getResources().getColor(R.color.color_60_white));
         ivImageState.setImageResource(R.drawable.permission_icon_mic);
         isImage = false;
      }
      // The header shows the all-granted text only when both flags are true. For example, camera
      // granted with storage denied still shows the text asking the user to enable permissions.
      if (isCamera && isImage) {
         tvMsg.setText("所有权限已开启");
      } else {
         tvMsg.setText("您需要开启以下权限");
      }
   }

   @Override
   public int getViewLayoutId() {
      return R.layout.dialog_image_permission;
   }
}
