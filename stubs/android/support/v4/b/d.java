// Stand-in for the support library's ContextCompat (support-v4): the permission check.
package android.support.v4.b;

import android.content.Context;

public class d {

    public static int b(Context context, String permission) {
        return context.checkSelfPermission(permission);
    }
}
