package com.draradex.solarmanpro;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import stub.backend.Backend;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * The program's start (not a test; run by the README's start command, profile "start"): Robolectric
 * creates the Application from the manifest, the launcher activity is resolved from its intent as
 * Android would, the screen is saved as target/start.png and its visible texts are printed.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AppStart {

	@Test
	public void start() throws Exception {
		// The system property backend.data replaces the default data file.
		File data = new File(System.getProperty("backend.data", "stubs/stub/backend/data.json"));
		Backend backend = Backend.start(data);
		System.out.println("Backend stand-in on 127.0.0.1:" + backend.port() + " with " + data.getPath());
		try {
			Activity activity = launch();
			System.out.println("Started " + activity.getClass().getName());
			View root = activity.getWindow().getDecorView();
			File png = new File("target/start.png");
			savePng(root, png);
			System.out.println("Screen saved to " + png.getAbsolutePath());
			System.out.println("Visible texts:");
			for (String text : visibleTexts(root)) {
				System.out.println("  " + text);
			}
		} finally {
			backend.stop();
		}
	}

	/** Starts the manifest's launcher activity from its launch intent and lets the main looper settle. */
	public static Activity launch() {
		android.content.Context context = RuntimeEnvironment.getApplication();
		Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
		// Resolving the launch intent finds the launcher activity the same way Android does; null
		// means the manifest declares none.
		if (intent == null) {
			throw new IllegalStateException("The manifest declares no launcher activity");
		}
		Class<? extends Activity> cls;
		try {
			// The class named by the intent must be an Activity, or asSubclass throws.
			cls = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
		} catch (ClassNotFoundException e) {
			throw new IllegalStateException(e);
		}
		Activity activity = Robolectric.buildActivity(cls, intent).setup().get();
		// Runs the work posted during startup so the first screen is complete.
		ShadowLooper.idleMainLooper();
		return activity;
	}

	public static void savePng(View root, File file) throws Exception {
		int w = root.getWidth() > 0 ? root.getWidth() : 1080;
		int h = root.getHeight() > 0 ? root.getHeight() : 1920;
		// A width of 0 means the view was never laid out, so it is measured and laid out at
		// 1080×1920.
		if (root.getWidth() == 0) {
			root.measure(View.MeasureSpec.makeMeasureSpec(w, View.MeasureSpec.EXACTLY),
					View.MeasureSpec.makeMeasureSpec(h, View.MeasureSpec.EXACTLY));
			root.layout(0, 0, w, h);
		}
		Bitmap bitmap = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(bitmap);
		// A white background, so areas the views leave transparent don't come out as transparent
		// in the PNG.
		canvas.drawColor(Color.WHITE);
		root.draw(canvas);
		// Creates target/ when it doesn't exist yet.
		file.getParentFile().mkdirs();
		FileOutputStream out = new FileOutputStream(file);
		try {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		} finally {
			out.close();
		}
	}

	/** The texts of every shown TextView (and its subclasses) under the root that lie on the screen, in layout order. */
	public static List<String> visibleTexts(View root) {
		List<String> texts = new ArrayList<String>();
		collect(root, texts);
		return texts;
	}

	private static void collect(View view, List<String> texts) {
		// Returning here also skips every child, so nothing under a hidden or off-screen view is
		// collected.
		if (!view.isShown() || !view.getGlobalVisibleRect(new android.graphics.Rect())) {
			return;
		}
		if (view instanceof TextView) {
			CharSequence text = ((TextView) view).getText();
			// Texts that are blank after trimming are dropped.
			if (text != null && text.toString().trim().length() > 0) {
				texts.add(text.toString().trim());
			}
		}
		if (view instanceof ViewGroup) {
			ViewGroup group = (ViewGroup) view;
			for (int i = 0; i < group.getChildCount(); i++) {
				collect(group.getChildAt(i), texts);
			}
		}
	}
}
