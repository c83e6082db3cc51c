/*
 * Runs the backend server from the test classpath as a separate JVM for one test, then shuts it
 * down. The constructor copies the sample data tree into a fresh temporary directory, picks three
 * free loopback ports and launches standin.server.Main with the directory and ports as arguments.
 * It then blocks until the socket port accepts connections. Tests read received() to see what the
 * server logged. close() destroys the process and deletes the copy, so the object belongs in
 * try-with-resources.
 */
package com.mo.mam.host;

import java.io.File;
import java.io.IOException;
import java.net.ServerSocket;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.List;
import java.util.stream.Stream;

/**
 * Runs the stand-in backend (stubs/, standin.server.Main) as its own process on free loopback ports:
 * its TLS socket, its HTTP side and the HTTPS proxy that the phone's network settings name.
 */
public class StandInServer implements AutoCloseable {
    public final Path data;
    public final int socketPort, httpPort, proxyPort;
    private final Process process;

    public StandInServer() throws Exception {
        data = Files.createTempDirectory("standin-data");
        // The source defaults to ../stubs/data, resolved against the working directory, and can be
        // overridden with -Dstandin.data.
        Path sample = new File(System.getProperty("standin.data", "../stubs/data")).toPath();
        try (Stream<Path> files = Files.walk(sample)) {
            for (Path p : (Iterable<Path>) files::iterator) {
                // The first walked entry is the root itself; its relative path is empty and
                // resolves to data, which already exists, so createDirectories does nothing for
                // it.
                Path to = data.resolve(sample.relativize(p).toString());
                if (Files.isDirectory(p))
                    Files.createDirectories(to);
                else
                    Files.copy(p, to, StandardCopyOption.REPLACE_EXISTING);
            }
        }
        socketPort = freePort();
        httpPort = freePort();
        proxyPort = freePort();
        String java = System.getProperty("java.home") + "/bin/java";
        // The child reuses this JVM's java binary and classpath, so standin.server.Main must be on
        // the test classpath; stdout and stderr both go to server.out in the data directory.
        process = new ProcessBuilder(java, "-cp", System.getProperty("java.class.path"), "standin.server.Main",
                data.toString(), String.valueOf(socketPort), String.valueOf(httpPort), String.valueOf(proxyPort))
                .redirectErrorStream(true).redirectOutput(data.resolve("server.out").toFile()).start();
        // Polls every 100 ms for up to 20 s until a TCP connect to the socket port succeeds; the
        // HTTP and proxy ports are not probed.
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            try (java.net.Socket s = new java.net.Socket("127.0.0.1", socketPort)) {
                return;
            } catch (IOException e) {
                Thread.sleep(100);
            }
        }
        // On timeout, the server's captured output becomes part of the exception message.
        throw new IllegalStateException("stand-in server did not start: " + Files.readString(data.resolve("server.out")));
    }

    /**
     * Port 0 makes the OS pick a free ephemeral port, and the socket is closed at once so the
     * child process can bind that number.
     */
    private static int freePort() throws IOException {
        try (ServerSocket s = new ServerSocket(0)) {
            return s.getLocalPort();
        }
    }

    /** Every message the server received, one JSON per line. */
    public List<String> received() throws IOException {
        // Returns an empty list when the server has not written the log yet.
        Path log = data.resolve("received.jsonl");
        return Files.exists(log) ? Files.readAllLines(log) : List.of();
    }

    @Override
    public void close() throws IOException {
        process.destroy();
        // Run with -Dkeep=true to keep the data directory and server.out for inspection after the
        // test.
        if (!Boolean.getBoolean("keep"))
            try (Stream<Path> files = Files.walk(data)) {
                // Reverse order deletes children before their directories; a failed delete is
                // ignored because File.delete returns false instead of throwing.
                files.sorted(java.util.Comparator.reverseOrder()).forEach(p -> p.toFile().delete());
            }
    }
}
