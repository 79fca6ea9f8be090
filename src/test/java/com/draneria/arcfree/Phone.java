package com.draneria.arcfree;

import static org.robolectric.Shadows.shadowOf;

import android.app.Fragment;
import android.os.Looper;
import android.widget.ListView;

import org.junit.rules.ExternalResource;
import org.robolectric.Robolectric;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Deque;
import java.util.List;
import java.util.function.BooleanSupplier;
import java.util.zip.GZIPOutputStream;

/**
 * The phone for the tests: makes the files that the tweak leaves on a phone (these tests run as
 * root) and removes them, with every folder it had to make and what the app wrote there,
 * afterwards; launches the app and waits for its threads. As on a phone, an exception that none
 * of the app's threads catches is a crash, and fails the test.
 */
public class Phone extends ExternalResource {
	static final String FILES = "/data/data/com.draneria.arcfree/files/";
	private final Deque<File> made = new ArrayDeque<File>();
	private final List<Throwable> crashes = Collections.synchronizedList(new ArrayList<Throwable>());

	public File write(String path, String text) throws IOException {
		File file = new File(path);
		folder(file.getParentFile());
		if (!file.exists()) {
			made.push(file);
		}
		Files.write(file.toPath(), text.getBytes());
		return file;
	}

	void folder(File dir) {
		if (!dir.exists()) {
			folder(dir.getParentFile());
			dir.mkdir();
			made.push(dir);
		}
	}

	/** The tweak as installed: /system/Arc, ArcVer, the mode file and the option flags folder. */
	void tweak(String version, String mode) throws IOException {
		write("/system/Arc", "");
		write("/system/bin/ArcVer", version + "\n");
		write(FILES + "mode", mode);
		folder(new File(FILES + "fantech"));
	}

	/** A packed tool as the tweak ships it (xxxB): a gzipped shell script. */
	void gzip(String path, String script) throws IOException {
		File file = write(path, "");
		GZIPOutputStream out = new GZIPOutputStream(Files.newOutputStream(file.toPath()));
		out.write(("#!/bin/sh\n" + script + "\n").getBytes());
		out.close();
	}

	static MainActivity launch() {
		return Robolectric.buildActivity(MainActivity.class).setup().get();
	}

	/** Taps a drawer entry and returns the page it shows. */
	static Fragment open(MainActivity main, int position) {
		ListView drawer = (ListView) main.findViewById(R.id.left_drawer);
		drawer.performItemClick(null, position, position);
		idle();
		return main.getFragmentManager().findFragmentById(R.id.content_frame);
	}

	static void idle() {
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** Runs the main looper until the app's own threads have brought the condition about. */
	static void await(BooleanSupplier condition) throws InterruptedException {
		for (int i = 0; i < 200 && !condition.getAsBoolean(); i++) {
			Thread.sleep(50);
			idle();
		}
	}

	static String read(String path) throws IOException {
		return new String(Files.readAllBytes(new File(path).toPath())).trim();
	}

	@Override
	protected void before() {
		Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
	}

	@Override
	protected void after() {
		Thread.setDefaultUncaughtExceptionHandler(null);
		while (!made.isEmpty()) {
			delete(made.pop());
		}
		if (!crashes.isEmpty()) {
			throw new AssertionError("the app crashed", crashes.get(0));
		}
	}

	private static void delete(File file) {
		File[] inside = file.listFiles();
		if (inside != null) {
			for (File f : inside) {
				delete(f);
			}
		}
		file.delete();
	}
}
