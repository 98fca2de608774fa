package desktop;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Runs a desktop main of this class path in its own JVM and window: on the display DISPLAY names,
 * or under Debian's xvfb-run when there is none, with a home folder of its own that is also its
 * working folder (so the saved preferences and the editor's data folder of earlier runs play no
 * part). The run's output and exit status come back.
 */
public final class DesktopProcess {

    public final int exitCode;
    public final String output;

    private DesktopProcess(int exitCode, String output) {
        this.exitCode = exitCode;
        this.output = output;
    }

    public static DesktopProcess run(String mainClass, long timeoutSeconds) throws IOException, InterruptedException {
        List<String> command = new ArrayList<>();
        String display = System.getenv("DISPLAY");
        if (display == null || display.isEmpty()) {
            command.add("xvfb-run");
            command.add("-a");
            command.add("-s");
            command.add("-screen 0 1280x1024x24");
        }
        command.add(System.getProperty("java.home") + File.separator + "bin" + File.separator + "java");
        File home = Files.createTempDirectory("desktop-home").toFile();
        command.add("-Duser.home=" + home.getAbsolutePath());
        command.add("-cp");
        command.add(System.getProperty("java.class.path"));
        command.add(mainClass);
        File log = File.createTempFile("desktop-run", ".log");
        try {
            Process process = new ProcessBuilder(command).directory(home).redirectErrorStream(true).redirectOutput(log).start();
            if (!process.waitFor(timeoutSeconds, TimeUnit.SECONDS)) {
                process.descendants().forEach(ProcessHandle::destroyForcibly);
                process.destroyForcibly().waitFor();
                return new DesktopProcess(-1, read(log) + "\n[still running after " + timeoutSeconds + " s]");
            }
            return new DesktopProcess(process.exitValue(), read(log));
        } finally {
            log.delete();
            delete(home);
        }
    }

    private static void delete(File file) {
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                delete(child);
            }
        }
        file.delete();
    }

    private static String read(File log) throws IOException {
        return new String(Files.readAllBytes(log.toPath()), StandardCharsets.UTF_8);
    }
}
