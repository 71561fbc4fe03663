// Build step (run by the pom through antrun): unpacks the AARs that Maven resolved, rewrites the
// support-library ones to androidx with jetifier, puts their classes on the class path, and makes
// R and target/resources.ap_ with Debian's aapt from the app's and the AARs' resources.
import com.android.tools.build.jetifier.core.config.ConfigParser;
import com.android.tools.build.jetifier.processor.FileMapping;
import com.android.tools.build.jetifier.processor.Processor;

import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.zip.*;

public class PrepareAndroid {
    /**
     * Arguments in order are the project directory, the framework resource file that aapt gets
     * with -I, then optional main and test class paths joined by the platform path separator; a
     * missing third or fourth argument counts as an empty list.
     */
    public static void main(String[] a) throws Exception {
        Path base = Paths.get(a[0]), target = base.resolve("target"), aarDir = target.resolve("aars");
        String frameworkRes = a[1];
        List<String> resDirs = new ArrayList<>(), packages = new ArrayList<>();
        // Only the main class path collects resource directories and packages; the test AARs add
        // classes to test-classes but nothing to R.
        unpackAll(a.length > 2 ? a[2] : "", aarDir, target.resolve("classes"), resDirs, packages);
        unpackAll(a.length > 3 ? a[3] : "", aarDir, target.resolve("test-classes"), null, null);

        Path gen = target.resolve("generated-sources/r");
        Files.createDirectories(gen);
        // -m with -J writes R.java into package directories under generated-sources/r, -F writes
        // the packaged resources, and -f overwrites both from an earlier run.
        List<String> cmd = new ArrayList<>(Arrays.asList("aapt", "package", "-f", "-m", "-J", gen.toString(),
                "-F", target.resolve("resources.ap_").toString(), "-M", base.resolve("src/main/AndroidManifest.xml").toString(),
                "-S", base.resolve("src/main/res").toString()));
        // The app's res is passed before every AAR's res, and aapt lets the first match from the
        // left take precedence, so the app's resources win where names clash.
        for (String r : resDirs) { cmd.add("-S"); cmd.add(r); }
        cmd.addAll(Arrays.asList("--auto-add-overlay", "--no-version-vectors", "-I", frameworkRes));
        // Joined with colons, e.g. two libraries give "a.b:c.d", so aapt writes an R class in each
        // library package as well as the app's.
        if (!packages.isEmpty()) { cmd.add("--extra-packages"); cmd.add(String.join(":", packages)); }
        if (Files.isDirectory(base.resolve("src/main/assets"))) { cmd.add("-A"); cmd.add(base.resolve("src/main/assets").toString()); }
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // The child shares this process's console; any nonzero exit fails the build with the full
        // command in the message.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed: " + cmd);

        Path cfg = target.resolve("test-classes/com/android/tools/test_config.properties");
        Files.createDirectories(cfg.getParent());
        // Points tests at the manifest and resource package that aapt just built, and at the app's
        // package; the file is rewritten on every run.
        Files.write(cfg, ("android_merged_manifest=" + base.resolve("src/main/AndroidManifest.xml") + "\n"
                + "android_resource_apk=" + target.resolve("resources.ap_") + "\n"
                + "android_custom_package=com.weldero.hightail.android\n").getBytes(StandardCharsets.UTF_8));
    }

    static void unpackAll(String list, Path aarDir, Path classes, List<String> resDirs, List<String> packages) throws Exception {
        for (String s : list.split(File.pathSeparator)) {
            if (s.trim().isEmpty() || !s.endsWith(".aar")) continue;
            File aar = new File(s);
            Path dir = aarDir.resolve(aar.getName().replace(".aar", ""));
            // An existing directory means an earlier run already unpacked, and if needed jetified,
            // this AAR, so that work is skipped; its jars are still copied below.
            if (!Files.isDirectory(dir)) {
                if (usesSupportLibrary(aar)) {
                    File out = aarDir.resolve(aar.getName().replace(".aar", "-jetified.aar")).toFile();
                    Files.createDirectories(aarDir);
                    Processor proc = Processor.Companion.createProcessor(
                            ConfigParser.INSTANCE.loadDefaultConfig(), false, false, true, null, null);
                    proc.transform(Collections.singleton(new FileMapping(aar, out)), true);
                    aar = out;
                }
                unzip(aar.toPath(), dir);
            }
            Files.createDirectories(classes);
            if (Files.exists(dir.resolve("classes.jar"))) unzip(dir.resolve("classes.jar"), classes);
            if (Files.isDirectory(dir.resolve("libs")))
                try (DirectoryStream<Path> jars = Files.newDirectoryStream(dir.resolve("libs"), "*.jar")) {
                    for (Path j : jars) unzip(j, classes);
                }
            // An AAR counts for resources only when its res directory has at least one entry; its
            // AndroidManifest.xml must then exist, or reading it throws.
            if (resDirs != null && Files.isDirectory(dir.resolve("res")) && dir.resolve("res").toFile().list().length > 0) {
                resDirs.add(dir.resolve("res").toString());
                Matcher m = Pattern.compile("package=\"([^\"]+)\"").matcher(
                        new String(Files.readAllBytes(dir.resolve("AndroidManifest.xml")), StandardCharsets.UTF_8));
                // Only the first package attribute is taken, and a package already seen is not
                // added twice.
                if (m.find() && !packages.contains(m.group(1))) packages.add(m.group(1));
            }
        }
    }

    /**
     * True when some class in classes.jar still names the old support-library packages; an AAR
     * whose manifest package starts with androidx., or that has no classes.jar, is never jetified.
     */
    static boolean usesSupportLibrary(File aar) throws IOException {
        byte[] needle = "android/support/".getBytes(StandardCharsets.UTF_8);
        try (ZipFile z = new ZipFile(aar)) {
            ZipEntry m = z.getEntry("AndroidManifest.xml");
            if (m != null && new String(readAll(z.getInputStream(m)), StandardCharsets.UTF_8).contains("package=\"androidx.")) return false;
            ZipEntry e = z.getEntry("classes.jar");
            if (e == null) return false;
            try (ZipInputStream in = new ZipInputStream(z.getInputStream(e))) {
                for (ZipEntry c; (c = in.getNextEntry()) != null; ) {
                    // Every entry is read in full, class or not; the scan stops at the first class
                    // holding the needle.
                    byte[] b = readAll(in);
                    if (c.getName().endsWith(".class") && indexOf(b, needle) >= 0) return true;
                }
            }
        }
        return false;
    }

    /**
     * Plain first-match search: for b = "xxandroid/support/" and the needle above it returns 2,
     * for no match -1, and for an empty needle 0.
     */
    static int indexOf(byte[] b, byte[] n) {
        outer:
        for (int i = 0; i + n.length <= b.length; i++) {
            for (int j = 0; j < n.length; j++) if (b[i + j] != n[j]) continue outer;
            return i;
        }
        return -1;
    }

    static byte[] readAll(InputStream in) throws IOException {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        byte[] buf = new byte[8192];
        for (int n; (n = in.read(buf)) > 0; ) out.write(buf, 0, n);
        return out.toByteArray();
    }

    static void unzip(Path zip, Path dir) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Entries whose normalized path leaves dir, such as ../x, and all META-INF entries
                // are not written.
                Path f = dir.resolve(e.getName()).normalize();
                if (!f.startsWith(dir) || e.getName().startsWith("META-INF/")) continue;
                if (e.isDirectory()) { Files.createDirectories(f); continue; }
                // A zip may list a file without its directory entries, so the parents are made
                // here.
                Files.createDirectories(f.getParent());
                Files.copy(in, f, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }
}
