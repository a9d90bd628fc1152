// Stand-in for Flutter's host activity: makes the engine on create, lets the app configure it and clean it up.
package io.flutter.embedding.android;

import android.app.Activity;
import android.os.Bundle;

import io.flutter.embedding.engine.FlutterEngine;

public class FlutterActivity extends Activity {
    // Whoever plays Dart reaches the app's channels through this engine's messenger.
    public FlutterEngine flutterEngine;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        flutterEngine = new FlutterEngine();
        // Flutter's default configureFlutterEngine registers the generated plugins; here it does
        // nothing, so the app must register everything.
        configureFlutterEngine(flutterEngine);
    }

    // The app registers its channels here; the host itself has no plugins to add.
    public void configureFlutterEngine(FlutterEngine engine) {
    }

    // The app detaches its channels here; the host itself has nothing more to release.
    public void cleanUpFlutterEngine(FlutterEngine engine) {
    }

    @Override
    protected void onDestroy() {
        cleanUpFlutterEngine(flutterEngine);
        super.onDestroy();
    }
}
