// Build helper run by Maven in generate-sources (single-file Java): unpacks the AARs' classes onto the class paths,
// patches library res that Debian's aapt 1 can't read, and runs aapt to make R and target/android/resources.ap_ for
// Robolectric.
// Args: <basedir> <build dir> <extra R packages, ':'-separated>
import java.io.*;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Turns the build's AAR downloads into unpacked classes and one aapt run, and skips all of it when
 * nothing has changed. main first compares stampKey with the stamp file. It then unpacks each AAR
 * of the main and test scopes, collecting res folders and R packages from main only. Next it
 * patches those folders in place through patchRes, sharing one seenAttrs set, and finally runs
 * aapt and tidies the R.java files it writes. main sets the static base and target fields before
 * stampKey reads them. The stamp is written last, so any failure before that makes the next build
 * redo everything.
 */
public class AndroidRes {
    /**
     * Used twice: as the -I include for aapt package and as the APK that frameworkAttrs dumps.
     */
    static final String FRAMEWORK = "/usr/share/android-framework-res/framework-res.apk";
    static Path base, target;

    public static void main(String[] args) throws Exception {
        base = Paths.get(args[0]);
        target = Paths.get(args[1]);
        String extra = args[2];

        Path stamp = target.resolve("android/stamp");
        String key = stampKey();
        // An unchanged key returns before any output is touched; a missing or different stamp
        // falls through to a full rebuild.
        if (Files.exists(stamp) && Files.readString(stamp).equals(key)) return;

        List<Path> resDirs = new ArrayList<>();
        // The TreeSet sorts and deduplicates, so a package given both here and by an AAR manifest
        // appears once in --extra-packages, in a stable order.
        Set<String> packages = new TreeSet<>(Arrays.asList(extra.split(":")));
        for (String scope : new String[]{"main", "test"}) {
            Path dir = target.resolve("aar-files").resolve(scope);
            if (!Files.isDirectory(dir)) continue;
            List<Path> aars;
            try (Stream<Path> s = Files.list(dir)) {
                // support first, so that androidx copies of the same class overwrite them
                aars = s.filter(p -> p.toString().endsWith(".aar"))
                        .sorted(Comparator.comparing((Path p) -> p.getFileName().toString().startsWith("androidx") ? 1 : 0)
                                .thenComparing(Path::toString)).collect(Collectors.toList());
            }
            // Test AARs unpack into test-classes, so their classes reach only the test class path.
            Path classes = target.resolve(scope.equals("main") ? "classes" : "test-classes");
            for (Path aar : aars) {
                String name = aar.getFileName().toString().replaceAll("\\.aar$", "");
                Path out = target.resolve("aar").resolve(scope).resolve(name);
                // The old unpacked folder is removed first, so files dropped from a newer AAR do
                // not linger next to the new ones.
                deleteTree(out);
                unzip(aar, out);
                List<Path> jars = new ArrayList<>();
                if (Files.exists(out.resolve("classes.jar"))) jars.add(out.resolve("classes.jar"));
                if (Files.isDirectory(out.resolve("libs")))
                    try (Stream<Path> s = Files.list(out.resolve("libs"))) { s.filter(p -> p.toString().endsWith(".jar")).forEach(jars::add); }
                // Jars are copied with REPLACE_EXISTING in AAR order, so when two jars hold the
                // same class file the later one wins.
                for (Path jar : jars) unzipClasses(jar, classes);
                // Only main-scope AARs add res folders and R packages; test AARs contribute
                // classes only.
                if (scope.equals("main")) {
                    Path res = out.resolve("res");
                    Path rtxt = out.resolve("R.txt");
                    boolean hasRes = Files.isDirectory(res) && Files.list(res).findAny().isPresent();
                    if (hasRes) resDirs.add(res);
                    // An AAR with no res folder but a non-empty R.txt still gets its manifest
                    // package an R class, for example one that only uses resources of its
                    // dependencies.
                    if (hasRes || (Files.exists(rtxt) && Files.size(rtxt) > 0)) {
                        String pkg = manifestPackage(out.resolve("AndroidManifest.xml"));
                        // A missing manifest or one without a package attribute gives null, and
                        // that AAR adds no package.
                        if (pkg != null) packages.add(pkg);
                    }
                }
            }
        }
        // androidx res first
        resDirs.sort(Comparator.comparing((Path p) -> p.toString().contains("/androidx.") ? 0 : 1).thenComparing(Path::toString));
        Set<String> frameworkAttrs = frameworkAttrs();
        // Shared by every patchRes call, so each library attr name keeps its format in only one
        // res folder across all AARs.
        Set<String> seenAttrs = new HashSet<>();
        // aapt reads the last -S first: that one keeps its attr formats
        for (int i = resDirs.size() - 1; i >= 0; i--) patchRes(resDirs.get(i), frameworkAttrs, seenAttrs);

        Path rDir = target.resolve("generated-sources/r");
        // Clearing the folder stops R.java files of packages no longer listed from surviving into
        // the compile.
        deleteTree(rDir);
        Files.createDirectories(rDir);
        Path android = target.resolve("android");
        Files.createDirectories(android);
        // -m writes R.java under package folders inside -J, and --auto-add-overlay lets a later -S
        // folder add resources that earlier folders lack.
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", base.resolve("src/main/AndroidManifest.xml").toString(), "-I", FRAMEWORK));
        Path mainRes = base.resolve("src/main/res");
        // The app's own res goes in as the first -S, ahead of every library folder.
        if (Files.isDirectory(mainRes)) { cmd.add("-S"); cmd.add(mainRes.toString()); }
        for (Path r : resDirs) { cmd.add("-S"); cmd.add(r.toString()); }
        Path assets = base.resolve("src/main/assets");
        if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
        cmd.addAll(List.of("-J", rDir.toString(), "-F", android.resolve("resources.ap_").toString(),
                "--extra-packages", String.join(":", packages)));
        Process p = new ProcessBuilder(cmd).inheritIO().start();
        // A failed aapt run throws before the stamp is written, so the next build retries.
        if (p.waitFor() != 0) throw new IllegalStateException("aapt failed");
        try (Stream<Path> s = Files.walk(rDir)) {
            for (Path r : s.filter(f -> f.getFileName().toString().equals("R.java")).collect(Collectors.toList())) {
                // Strips block comments across lines with a non-greedy match, then drops blank
                // lines: for example "a\n  \nb" becomes "a\nb".
                String src = Files.readString(r).replaceAll("(?s)/\\*.*?\\*/", "").replaceAll("\n\\s*\n", "\n");
                Files.writeString(r, src);
            }
        }
        Files.copy(base.resolve("src/main/AndroidManifest.xml"), android.resolve("AndroidManifest.xml"), StandardCopyOption.REPLACE_EXISTING);
        // Written only after every step above has succeeded.
        Files.writeString(stamp, key);
    }

    static String stampKey() throws IOException {
        StringBuilder sb = new StringBuilder();
        // Each regular file under these inputs adds its path, size and modification time; inputs
        // that do not exist are skipped.
        for (String d : new String[]{"src/main/res", "src/main/assets", "src/main/AndroidManifest.xml", "src/build/AndroidRes.java", "pom.xml"}) {
            Path p = base.resolve(d);
            if (!Files.exists(p)) continue;
            try (Stream<Path> s = Files.walk(p)) {
                // Sorting makes the same tree give the same string regardless of walk order.
                for (Path f : s.filter(Files::isRegularFile).sorted().collect(Collectors.toList()))
                    sb.append(f).append(':').append(Files.size(f)).append(':').append(Files.getLastModifiedTime(f).toMillis()).append('\n');
            }
        }
        Path aars = target.resolve("aar-files");
        // Only the paths under aar-files are recorded, so adding, removing or renaming an AAR
        // changes the key.
        if (Files.exists(aars)) try (Stream<Path> s = Files.walk(aars)) { s.sorted().forEach(f -> sb.append(f).append('\n')); }
        // The key is the string's hash in hex plus its length, for example "1f3a9c:2048", so two
        // inputs must match in both to be taken as equal.
        return Integer.toHexString(sb.toString().hashCode()) + ":" + sb.length();
    }

    static Set<String> frameworkAttrs() throws Exception {
        // stderr is merged into the stream read below; lines that do not match the pattern are
        // simply ignored.
        Process p = new ProcessBuilder("aapt", "dump", "resources", FRAMEWORK).redirectErrorStream(true).start();
        Set<String> attrs = new HashSet<>();
        Pattern pat = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/(\\w+)");
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream()))) {
            String line;
            while ((line = r.readLine()) != null) {
                Matcher m = pat.matcher(line);
                if (m.find()) attrs.add(m.group(1));
            }
        }
        // The exit status is not checked; if no line matches, the set is empty and the later steps
        // drop every android: style item, styleable reference and layout attribute.
        p.waitFor();
        return attrs;
    }

    static void patchRes(Path res, Set<String> frameworkAttrs, Set<String> seenAttrs) throws IOException {
        List<Path> files;
        // Sorted so that, within one folder, the first definition to claim a name in seenAttrs is
        // always the same file.
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(f -> f.toString().endsWith(".xml")).sorted().collect(Collectors.toList()); }
        Pattern androidAttr = Pattern.compile("\\s+android:(\\w+)=\"[^\"]*\"");
        Pattern styleItem = Pattern.compile("\\s*<item name=\"android:(\\w+)\"[^>]*?(/>|>.*?</item>)", Pattern.DOTALL);
        // Group 1 holds the attributes (a slash is allowed unless it closes the tag), group 2 the
        // closing part, and group 3 the body when there is one.
        Pattern attrElem = Pattern.compile("(?s)<attr(\\s(?:[^>/]|/(?!>))*)(/>|>(.*?)</attr>)");
        Pattern nameOf = Pattern.compile("\\sname=\"([\\w:]+)\"");
        Pattern styleable = Pattern.compile("(?s)<declare-styleable[^>]*>.*?</declare-styleable>");
        for (Path f : files) {
            String s = Files.readString(f), original = s;
            // Matches "values" and qualified folders such as "values-v21"; all other folders get
            // the layout-style patch below.
            boolean values = f.getParent().getFileName().toString().startsWith("values");
            if (values) {
                // Rewrites id declarations into the equivalent item form.
                s = s.replaceAll("<id name=", "<item type=\"id\" name=");
                // Makes lStar a library-local attr name, which the attr pass below defines with a
                // float format.
                s = s.replace("android:lStar", "android_lStar");
                // drop repeated attrs inside one styleable
                Matcher sm = styleable.matcher(s);
                StringBuilder sb = new StringBuilder();
                while (sm.find()) {
                    String block = sm.group();
                    Set<String> names = new HashSet<>();
                    Matcher am = Pattern.compile("(?s)\\s*<attr\\s(?:[^>/]|/(?!>))*?name=\"([\\w:]+)\"(?:[^>/]|/(?!>))*(/>|>.*?</attr>)").matcher(block);
                    StringBuilder b2 = new StringBuilder();
                    while (am.find()) am.appendReplacement(b2, Matcher.quoteReplacement(names.add(am.group(1)) ? am.group() : ""));
                    am.appendTail(b2);
                    // quoteReplacement stops a "$" or "\" in the XML from being read as a group
                    // reference.
                    sm.appendReplacement(sb, Matcher.quoteReplacement(b2.toString()));
                }
                sm.appendTail(sb);
                s = sb.toString();
                // attr formats: framework attrs take none; a library attr keeps the format (or enum/flag values)
                // of the definition aapt reads first, later ones become plain references
                Matcher m = attrElem.matcher(s);
                sb = new StringBuilder();
                while (m.find()) {
                    Matcher nm = nameOf.matcher(m.group(1));
                    // A match with no name is left as it is, because skipping appendReplacement
                    // keeps that text for the next append.
                    if (!nm.find()) continue;
                    String name = nm.group(1), rest = m.group(1).replace(nm.group(), "");
                    String body = m.group(3) == null ? "" : m.group(3);
                    // An attr counts as a definition when it has a format or enum/flag children; a
                    // bare reference never claims its name in seenAttrs.
                    boolean defines = rest.contains("format=") || body.contains("<enum") || body.contains("<flag");
                    String out = m.group();
                    if (name.startsWith("android:")) {
                        // Keeps the other attributes and the body but drops the format: <attr
                        // name="android:textSize" format="dimension"/> becomes <attr
                        // name="android:textSize"/>.
                        if (rest.contains("format=")) out = "<attr name=\"" + name + "\"" + rest.replaceAll("\\s*format=\"[^\"]*\"", "") + m.group(2);
                    } else if (name.equals("android_lStar")) {
                        out = seenAttrs.add(name) ? "<attr name=\"android_lStar\" format=\"float\"/>" : "<attr name=\"android_lStar\"/>";
                    } else if (defines && !seenAttrs.add(name)) {
                        out = "<attr name=\"" + name + "\"/>";
                    }
                    m.appendReplacement(sb, Matcher.quoteReplacement(out));
                }
                m.appendTail(sb);
                s = sb.toString();
                // style items naming framework attrs this framework lacks
                m = styleItem.matcher(s);
                sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(frameworkAttrs.contains(m.group(1)) ? m.group() : ""));
                m.appendTail(sb);
                s = sb.toString();
                // styleable attrs naming unknown framework attrs
                m = Pattern.compile("\\s*<attr name=\"android:(\\w+)\"\\s*/>").matcher(s);
                sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(frameworkAttrs.contains(m.group(1)) ? m.group() : ""));
                m.appendTail(sb);
                s = sb.toString();
            } else {
                s = s.replace("android:lStar", "app:android_lStar");
                // Adds the res-auto namespace just before the first xmlns:android so the new app:
                // prefix resolves; a file without xmlns:android gets no declaration.
                if (s.contains("app:android_lStar") && !s.contains("xmlns:app="))
                    s = s.replaceFirst("xmlns:android=", "xmlns:app=\"http://schemas.android.com/apk/res-auto\" xmlns:android=");
                Matcher m = androidAttr.matcher(s);
                StringBuilder sb = new StringBuilder();
                while (m.find()) m.appendReplacement(sb, Matcher.quoteReplacement(frameworkAttrs.contains(m.group(1)) ? m.group() : ""));
                m.appendTail(sb);
                s = sb.toString();
            }
            // Files that need no change are not rewritten.
            if (!s.equals(original)) Files.writeString(f, s);
        }
    }

    static String manifestPackage(Path manifest) throws IOException {
        if (!Files.exists(manifest)) return null;
        // Takes the first package="..." in the file, restricted to word characters and dots.
        Matcher m = Pattern.compile("package=\"([\\w.]+)\"").matcher(Files.readString(manifest));
        return m.find() ? m.group(1) : null;
    }

    static void unzip(Path zip, Path out) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(zip))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                Path p = out.resolve(e.getName()).normalize();
                // Entries whose normalized path would land outside out, such as ones containing
                // "..", are skipped.
                if (!p.startsWith(out)) continue;
                if (e.isDirectory()) { Files.createDirectories(p); continue; }
                // Parents are created even without a directory entry, since an archive need not
                // list its folders.
                Files.createDirectories(p.getParent());
                // Copies only the current entry's bytes, because ZipInputStream stops reading at
                // the end of each entry.
                Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void unzipClasses(Path jar, Path out) throws IOException {
        try (ZipInputStream in = new ZipInputStream(Files.newInputStream(jar))) {
            for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
                // Each jar's manifest is skipped, so the jars sharing one classes folder do not
                // overwrite each other's manifest.
                if (e.isDirectory() || e.getName().equals("META-INF/MANIFEST.MF")) continue;
                Path p = out.resolve(e.getName()).normalize();
                if (!p.startsWith(out)) continue;
                Files.createDirectories(p.getParent());
                Files.copy(in, p, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    static void deleteTree(Path p) throws IOException {
        // A missing path is a no-op; NOFOLLOW_LINKS makes a dangling symlink count as existing.
        if (!Files.exists(p, LinkOption.NOFOLLOW_LINKS)) return;
        try (Stream<Path> s = Files.walk(p)) {
            // Reverse order lists children before their parents, so each folder is already empty
            // when it is deleted.
            for (Path f : s.sorted(Comparator.reverseOrder()).collect(Collectors.toList())) Files.delete(f);
        }
    }
}
