/*
 * Shows a sheet with three options, take a photo, pick a photo or cancel, and forwards the first
 * two to an OnItemClickListener supplied by the caller. The click handlers are attached only in
 * init, so the listener has to be set before the dialog's view is created.
 */
package com.telrazo.bookshelf.dialog;

import android.view.View;
import android.widget.TextView;

import com.telrazo.bookshelf.R;
import com.telrazo.bookshelf.base.QYBaseDialogFragment;

public class PickPhotoDialog extends QYBaseDialogFragment {
   private OnItemClickListener onItemClickListener;

   @Override
   public void init() {
      TextView tvTakePhoto = getView().findViewById(R.id.tvTakePhoto);
      TextView tvPickPhoto = getView().findViewById(R.id.tvPickPhoto);
      TextView tvCancel = getView().findViewById(R.id.tvCancel);
      // If no listener was set by the time init runs, none of the three options gets a handler,
      // including cancel. Setting a listener later does not attach any handlers.
      if (onItemClickListener != null) {
         tvTakePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
               onItemClickListener.onTakePhoto();
            }
         });
         tvPickPhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick( View view ) {
               onItemClickListener.onPickPhoto();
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

   /**
    * Left empty: this dialog observes no view model or live data.
    */
   @Override
   public void createViewModelAndObserveLiveData() {

   }

   /**
    * The dialog does not dismiss itself after either choice, so closing it is up to the listener.
    */
   public interface OnItemClickListener {
      void onTakePhoto( );

      void onPickPhoto( );
   }

   public void setOnItemClickListener( PickPhotoDialog.OnItemClickListener onItemClickListener ) {
      this.onItemClickListener = onItemClickListener;
   }

   @Override
   public int getViewLayoutId() {
      return R.layout.dialog_pick_photo;
   }
}
