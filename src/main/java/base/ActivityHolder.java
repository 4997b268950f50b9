package base;

import androidx.appcompat.app.AppCompatActivity;

/** Base of the app's screens; the listeners that navigate between screens take it. */
public class ActivityHolder extends AppCompatActivity {
}
