// Stand-in for the support library's AlertDialog (appcompat-v7); hands on to android.app.AlertDialog.
package android.support.v7.app;

import android.content.Context;
import android.content.DialogInterface;

public class AlertDialog {

    public static class Builder {
        private final android.app.AlertDialog.Builder builder;

        public Builder(Context context) {
            builder = new android.app.AlertDialog.Builder(context);
        }

        public Builder a(CharSequence title) {
            builder.setTitle(title);
            return this;
        }

        public Builder b(CharSequence message) {
            builder.setMessage(message);
            return this;
        }

        public Builder a(boolean cancelable) {
            builder.setCancelable(cancelable);
            return this;
        }

        public Builder a(CharSequence text, DialogInterface.OnClickListener listener) {
            builder.setPositiveButton(text, listener);
            return this;
        }

        /** Creates and shows the dialog. */
        public android.app.AlertDialog c() {
            return builder.show();
        }
    }
}
