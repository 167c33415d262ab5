/*
 * Stand-in for Fresco (com.facebook), written for this project: only the members its code calls.
 * An ImageView that shows what its controller loads; setting a new controller releases the old one.
 */
package com.facebook.drawee.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.facebook.drawee.interfaces.DraweeController;

public class SimpleDraweeView extends ImageView {
    private DraweeController controller;

    public SimpleDraweeView(Context context) {
        super(context);
    }

    public SimpleDraweeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setController(DraweeController controller) {
        if (this.controller == controller) {
            return;
        }
        if (this.controller != null) {
            this.controller.onDetach();
        }
        this.controller = controller;
        if (controller != null) {
            // Loading starts at once, even off the window; Fresco attaches the controller only
            // while the view is attached.
            controller.onAttach(this);
        }
    }
}
