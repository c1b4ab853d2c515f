/*
 * Opens the options menu in a dialog placed near the hint button. MenuBuilder creates the content,
 * and the dialog can be cancelled with back or a touch outside. Its window offsets come from the
 * screen size, the button's position and the arrow drawable. The builder receives the dialog
 * before it is shown.
 */
package com.sollerix.course.android;

import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.WindowManager;

import com.sollerix.course.android.widget2.MenuBuilder;

final class HintDialogClickListener implements View.OnClickListener {
    final WeekViewActivity activity;

    HintDialogClickListener(WeekViewActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        MenuBuilder builder = new MenuBuilder(this.activity);
        Dialog hintDialog = new Dialog(this.activity, R.style.selectorDialog);
        hintDialog.setContentView(builder.createView());
        hintDialog.setCancelable(true);
        hintDialog.setCanceledOnTouchOutside(true);
        WindowManager.LayoutParams params = hintDialog.getWindow().getAttributes();
        int windowWidth = this.activity.getWindowManager().getDefaultDisplay().getWidth();
        int windowHeight = this.activity.getWindowManager().getDefaultDisplay().getHeight();
        int btnBottom = this.activity.hintButton.getBottom();
        int btnRight = this.activity.hintButton.getRight();
        // The x offset is measured from the window centre. For example, width 480, button right
        // 470 and arrow width 40 give 240 - 10 - 20 = 210, which shifts the dialog right towards
        // the button.
        Drawable hintArrow = this.activity.getResources().getDrawable(R.drawable.dialog_options);
        // Position the dialog just below the button, relative to the window centre
        params.x = windowWidth / 2 - (windowWidth - btnRight) - hintArrow.getIntrinsicWidth() / 2;
        params.y = windowHeight / 2 - btnBottom - hintArrow.getIntrinsicHeight() / 2;
        // The value is negated so that a button near the top moves the dialog up. For example,
        // height 800, button bottom 60 and arrow height 20 give 400 - 60 - 10 = 330, which becomes
        // -330.
        params.y = -params.y;
        builder.setDialog(hintDialog);
        hintDialog.show();
    }
}
