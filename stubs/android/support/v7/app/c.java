// Stand-in for the support library's AppCompatActivity (appcompat-v7), under the name the app calls.
package android.support.v7.app;

import android.app.Activity;

public class c extends Activity {
}
