/*
 * Builds a dialog without a title bar from the popup layout, sets its title to "Find N
 * differences" for the given count, and shows it; tapping imgOk dismisses it. Each call makes a
 * new dialog in the caller's Context.
 */
package com.cyvevia.findthedifferencesspotit.utils;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import com.cyvevia.findthedifferencesspotit.R;

public class CommonFunctions {

    /**
     * Shows the popup layout telling how many differences the level has; imgOk closes it.
     */
    public void showPopUp(Context context, int count) {
        Dialog dialog = new Dialog(context);
        // The window feature has to be requested before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(R.layout.popup);
        TextView txtTitle = dialog.findViewById(R.id.txtTitle);
        txtTitle.setText("Find " + count + " differences");
        dialog.findViewById(R.id.imgOk).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }
}
