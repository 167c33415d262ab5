package com.telrazo.bookshelf.dialog;

import android.view.View;
import android.widget.TextView;

import com.telrazo.bookshelf.R;
import com.telrazo.bookshelf.base.QYBaseDialogFragment;

/**
 * Photo source dialog whose take and pick actions are passed on to a listener.
 */
public class PickPhotoDialog extends QYBaseDialogFragment {
   private onItemCkickListener onItemCkickListener;

   @Override
   public void init() {
      TextView tvTakePhoto = getView().findViewById(R.id.tvTakePhoto);
      TextView tvPickPhoto = getView().findViewById(R.id.tvPickPhoto);
      TextView tvCancel = getView().findViewById(com.yuanyuedu.app.R.id.tvCancel);
      // The listener must be set before init() runs. If it is null, no button gets a click
      // handler, including cancel.
      if (onItemCkickListener != null) {
         tvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
               onItemCkickListener.onTakePhoto();
            }
         });
         tvPickPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
               onItemCkickListener.onPickPhoto();
            }
         });
         tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
               dismiss();
            }
         });
      }
   }

   @Override
   public void createViewModelAndObserveLiveData() {

   }

   /**
    * These callbacks do not dismiss the dialog; the listener decides when to close it.
    */
   public interface onItemCkickListener {
      void onTakePhoto( );

      void onPickPhoto( );
   }

   public void setonItemCkickListener( PickPhotoDialog.onItemCkickListener onItemCkickListener ) {
      this.onItemCkickListener = onItemCkickListener;
   }

   @Override
   public int getViewLayoutId() {
      return R.layout.dialog_pick_photo;
   }
}
