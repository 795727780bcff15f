/*
 * Resolves the app's launcher activity through the package manager, not by naming a class, builds
 * it with Robolectric and renders the result to a PNG. Native graphics mode makes drawing produce
 * real pixels, and the qualifiers fix the screen at 411 by 891 dp.
 */
package net.zennomex.trimax.android.wordsearch2;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start: launches the manifest's MAIN/LAUNCHER activity in Robolectric, as Android would, and
 * saves what it shows on a phone-sized screen, with any dialog over it, to target/start.png
 * (mvn -q test -Dtest=StartApp).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w411dp-h891dp")
public class StartApp {

    @Test
    public void start() throws Exception {
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(RuntimeEnvironment.getApplication().getPackageName());
        // Only activities of this package match; get(0) takes the first and throws if none
        // declares the launcher category.
        ResolveInfo info = RuntimeEnvironment.getApplication().getPackageManager().queryIntentActivities(launch, 0).get(0);
        launch.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        // asSubclass fails if the resolved class is not an Activity.
        Class<? extends Activity> type = Class.forName(info.activityInfo.name).asSubclass(Activity.class);
        Activity activity = Robolectric.buildActivity(type, launch).setup().get();
        // One second lets posted work, such as dialogs, appear before capture.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        save(activity, new File("target/start.png"));
        System.out.println("Saved " + new File("target/start.png").getAbsolutePath());
    }

    /** Draws the activity's window and, over it, the open dialog's window. */
    public static void save(Activity activity, File file) throws Exception {
        View screen = activity.getWindow().getDecorView();
        // The bitmap matches the laid-out window size.
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        screen.draw(canvas);
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (dialog != null && dialog.isShowing()) {
            View top = dialog.getWindow().getDecorView();
            // Alpha 120 of 255 dims the screen behind the dialog.
            canvas.drawARGB(120, 0, 0, 0);
            // Centres the dialog; a 1080-wide screen and 900-wide dialog give an offset of 90.
            canvas.translate((screen.getWidth() - top.getWidth()) / 2f, (screen.getHeight() - top.getHeight()) / 2f);
            top.draw(canvas);
        }
        file.getParentFile().mkdirs();
        FileOutputStream out = new FileOutputStream(file);
        // PNG is lossless, so the quality of 100 has no effect.
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        out.close();
    }
}
