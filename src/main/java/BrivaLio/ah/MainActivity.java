package BrivaLio.ah;

import android.app.Activity;
import android.os.Bundle;

// Example host Activity: a host app shows the dialog by calling mod.Mod from its onCreate.
public class MainActivity extends Activity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        mod.Mod(this);
    }
}
