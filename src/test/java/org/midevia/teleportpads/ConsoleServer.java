package org.midevia.teleportpads;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * Runs the console server, as the README's start command does, in a fresh JVM with the given
 * folder as its working directory, and gives back what it printed.
 */
final class ConsoleServer {
	private ConsoleServer() {
	}

	static String run(File folder, String... lines) throws Exception {
		// Surefire may start tests with a class path that java.class.path does not show, so its
		// own property is tried first.
		String classPath = System.getProperty("surefire.test.class.path", System.getProperty("java.class.path"));
		Process server = new ProcessBuilder(new File(System.getProperty("java.home"), "bin/java").getPath(), "-cp", classPath,
				"org.bukkit.craftbukkit.Main").directory(folder).redirectError(ProcessBuilder.Redirect.INHERIT).start();
		// All lines go in at once and the stream is closed, so the server never waits for more.
		try(OutputStream in = server.getOutputStream()) {
			in.write((String.join("\n", lines) + "\nstop\n").getBytes(StandardCharsets.UTF_8));
		}
		ByteArrayOutputStream out = new ByteArrayOutputStream();
		try(InputStream printed = server.getInputStream()) {
			byte[] buffer = new byte[8192];
			for(int n; (n = printed.read(buffer)) > 0;) {
				out.write(buffer, 0, n);
			}
		}
		// Output is read to its end before waiting, since a server that fills the pipe would
		// otherwise stall.
		server.waitFor();
		return out.toString("UTF-8");
	}

	/** A file of the plug-in's data folder, as text, or null where it is missing. */
	static String read(File folder, String path) throws Exception {
		File file = new File(folder, "plugins/TeleportPads/" + path);
		return file.exists() ? new String(Files.readAllBytes(file.toPath()), StandardCharsets.UTF_8) : null;
	}
}
