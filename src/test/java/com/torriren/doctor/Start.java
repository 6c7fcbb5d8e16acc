/*
 * Runs the app from the command line. main starts the stub server on a free port, points the
 * doctor.server property at it, runs the single test through JUnitCore and exits with the failure
 * count. The test starts LoadingActivity and follows at most five started screens, paging the
 * guide and pressing its enter button when shown, and prints the visible text of each. The last
 * screen reached is drawn into a bitmap and saved as target/screen.png.
 */
package com.torriren.doctor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.io.FileOutputStream;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

import server.StubServer;

/**
 * 启动程序：起桩服务器，在 Robolectric 里启动 LoadingActivity，跟随它打开的界面，
 * (第一次启动时翻过引导页、点“立即体验”)，打印每个界面上看得见的文字，最后一个界面存成 target/screen.png。
 * mvn -q test-compile exec:java -Dexec.classpathScope=test -Dexec.mainClass=com.torriren.doctor.Start
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class Start {

	public static void main(String[] args) throws Exception {
		// These system properties are set before runClasses, so the Robolectric runner and the app
		// both see them when the test starts.
		System.setProperty("robolectric.usePreinstrumentedJars", "false");
		// Port 0 asks for any free port, and the base URL is then read back from the running
		// server instead of being built here.
		StubServer server = StubServer.start(0);
		System.setProperty("doctor.server", server.baseUrl());
		int failures = JUnitCore.runClasses(Start.class).getFailureCount();
		server.stop();
		// The exit status is the number of failed tests, so 0 means the run passed.
		System.exit(failures);
	}

	@Test
	public void run() throws Exception {
		Activity screen = Robolectric.buildActivity(LoadingActivity.class).setup().get();
		// Follows at most five screens, so a chain of screens that keep starting each other cannot
		// loop forever.
		for (int i = 0; i < 5; i++) {
			// Advances the main looper by 3 seconds so delayed transitions such as the splash
			// screen's timers run before the screen is read.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			print(screen);
			ViewPager guide = (ViewPager) screen.findViewById(R.id.activity_loading_layout_mgll);
			// Only a screen with this pager and an adapter is paged; moving to the last page lets
			// the enter button appear.
			if (guide != null && guide.getAdapter() != null) {
				guide.setCurrentItem(guide.getAdapter().getCount() - 1); // 翻到引导页的最后一页
			}
			View jump = screen.findViewById(R.id.activity_loading_bt);
			if (jump != null && jump.getVisibility() == View.VISIBLE) {
				jump.performClick(); // 引导页的“进入”按钮
				shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
			}
			Intent next = shadowOf(screen).getNextStartedActivity();
			// Stops when no activity was started or the intent names no component class to build.
			if (next == null || next.getComponent() == null) {
				break;
			}
			// Builds the next screen from the component's class name with the same intent, so its
			// extras carry over.
			screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
		}
		View root = screen.getWindow().getDecorView();
		// Each side is at least 1 because createBitmap rejects a zero width or height, which a
		// view that was never laid out can report.
		Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		try (FileOutputStream out = new FileOutputStream("target/screen.png")) {
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("截图: target/screen.png");
	}

	private static void print(Activity screen) {
		StringBuilder texts = new StringBuilder();
		collect(screen.getWindow().getDecorView(), texts);
		System.out.println("== " + screen.getClass().getSimpleName() + ":" + texts);
	}

	private static void collect(View v, StringBuilder texts) {
		// A view that is not visible is skipped together with all of its children.
		if (v.getVisibility() != View.VISIBLE) {
			return;
		}
		if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
			texts.append(" [").append(((TextView) v).getText()).append(']');
		}
		if (v instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
				collect(((ViewGroup) v).getChildAt(i), texts);
			}
		}
	}
}
