/*
 * AndroidPrep: the "generate-sources" step of this project's plain-Maven Android build (no Gradle/AGP).
 * A JDK-only single-file program, run by exec-maven-plugin as
 *     java build/AndroidPrep.java <basedir> <targetdir> <framework-res.apk> <package>
 * Steps:
 *  1. App sources: copies src/main/java, minus the entries of the pom's <app.excludes> property
 *     (one path relative to src/main/java per line, "dir/" = whole folder, # = comment), to
 *     target/generated-sources/app, the folder kotlinc and javac compile. Files no longer wanted are removed.
 *  2. AARs (the lists target/aar-main.path / aar-test.path come from maven-dependency-plugin build-classpath):
 *     unpacks them to target/aar/NAME (target/aar-test/NAME), extracts classes.jar + libs/*.jar into
 *     target/classes (target/test-classes), and copies each res/ to target/aar-res/NAME/res rewritten so that
 *     aapt v1 and the API 29 framework-res.apk accept it (aapt2-only syntax, attrs and framework resources
 *     newer than API 29). Skipped while target/aar/.stamp (AAR lists + this file + framework apk) is unchanged.
 *  3. Writes target/AndroidManifest.xml from src/main/AndroidManifest.xml (package=, ${applicationId},
 *     android:process on <application>, which Robolectric needs for a non-null processName).
 *  4. Runs aapt v1 -> target/resources.ap_ (read by Robolectric via test_config.properties), the app's
 *     R.java in target/generated-sources/r and target/R.txt; then one R.java per AAR package from the
 *     AAR's R.txt with the app's values (missing symbols listed in target/R-missing.txt).
 *     Skipped while target/aapt.stamp (all inputs) is unchanged.
 * Background and the reason for every rewrite: gaps/build-recipe.md.
 */
import java.io.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.nio.file.attribute.BasicFileAttributes;
import java.security.MessageDigest;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;
import javax.xml.parsers.*;
import javax.xml.transform.*;
import javax.xml.transform.dom.DOMSource;
import javax.xml.transform.stream.StreamResult;
import org.w3c.dom.*;

public class AndroidPrep {
    static final String ANDROID_NS = "http://schemas.android.com/apk/res/android";
    static final String GREY = "#ff808080";                       // stand-in for framework colours newer than API 29
    static final Pattern ID_REF = Pattern.compile("@\\+?id/([\\w.]+)");
    static final Pattern FW_REF = Pattern.compile("([@?])(\\*?)android:(?:(\\w+)/)?([\\w.]+)");
    static final Pattern MACRO_REF = Pattern.compile("@macro/([\\w.]+)");
    static final Pattern ANDROID_ATTR = Pattern.compile("\\sandroid:(\\w+)\\s*=");
    static final Pattern FW_DUMP = Pattern.compile("spec resource 0x\\w+ android:(\\w+)/([^:\\s]+): flags=0x(\\w+)");

    final Path base, target;
    final String fwApk, pkg;
    final Map<String, Set<String>> fw = new HashMap<>();   // public framework resources: type -> names
    final Set<String> compatAttrs = new TreeSet<>(), aarIds = new TreeSet<>();
    final Map<String, Integer> stats = new TreeMap<>();

    AndroidPrep(String[] a) {
        base = Paths.get(a[0]).toAbsolutePath(); target = Paths.get(a[1]).toAbsolutePath(); fwApk = a[2]; pkg = a[3];
    }

    public static void main(String[] args) throws Exception {
        if (args.length != 4) { System.err.println("usage: AndroidPrep <basedir> <targetdir> <framework-res.apk> <package>"); System.exit(2); }
        long t0 = System.currentTimeMillis();
        new AndroidPrep(args).run();
        log("done in " + (System.currentTimeMillis() - t0) + " ms");
    }

    static void log(String s) { System.out.println("[android-prep] " + s); }

    void run() throws Exception {
        syncAppSources();
        List<Path> mainAars = pathList("aar-main.path"), testAars = pathList("aar-test.path");
        Path aarDir = target.resolve("aar"), stampFile = aarDir.resolve(".stamp");
        String stamp = hash(String.join("\n", mainAars.stream().map(Path::toString).toList()), "|",
                String.join("\n", testAars.stream().map(Path::toString).toList()), "|",
                sourceText(), "|", fwApk, fileKey(Paths.get(fwApk)));
        if (stamp.equals(read(stampFile)) && Files.isDirectory(target.resolve("classes"))) {
            log("AARs unchanged (" + mainAars.size() + " main, " + testAars.size() + " test), unpacking skipped");
        } else {
            for (String d : List.of("aar", "aar-test", "aar-res")) deleteTree(target.resolve(d));
            loadFramework();
            for (Path aar : mainAars) unpack(aar, aarDir.resolve(aarName(aar)), target.resolve("classes"));
            for (Path aar : testAars) unpack(aar, target.resolve("aar-test").resolve(aarName(aar)), target.resolve("test-classes"));
            for (Path aar : mainAars) rewriteRes(aarName(aar));
            writeCompatAttrs();
            write(target.resolve("aar-res/_compat/aar-ids.txt"), String.join("\n", aarIds));
            write(stampFile, stamp);
            log("unpacked " + mainAars.size() + " main + " + testAars.size() + " test AARs; res rewrites " + stats);
        }
        linkAndGenerate(mainAars, stamp);
    }

    // ---------------------------------------------------------------- 1. app sources
    void syncAppSources() throws Exception {
        Path src = base.resolve("src/main/java"), dst = target.resolve("generated-sources/app");
        List<String> entries = new ArrayList<>();
        Document pom = parse(Files.readAllBytes(base.resolve("pom.xml")));
        NodeList nl = pom.getElementsByTagName("app.excludes");
        if (nl.getLength() > 0) for (String line : nl.item(0).getTextContent().split("\n")) {
            line = line.trim();
            if (!line.isEmpty() && !line.startsWith("#")) entries.add(line.replace('\\', '/').replaceFirst("^\\./", ""));
        }
        Set<String> used = new HashSet<>(), wanted = new HashSet<>();
        int copied = 0, excluded = 0, removed = 0;
        List<Path> files;
        try (Stream<Path> s = Files.isDirectory(src) ? Files.walk(src) : Stream.empty()) { files = s.filter(Files::isRegularFile).sorted().toList(); }
        for (Path f : files) {
            String rel = src.relativize(f).toString().replace(File.separatorChar, '/');
            String hit = entries.stream().filter(e -> e.endsWith("/") ? rel.startsWith(e) : rel.equals(e)).findFirst().orElse(null);
            if (hit != null) { used.add(hit); excluded++; continue; }
            wanted.add(rel);
            Path out = dst.resolve(rel);
            if (!Files.exists(out) || Files.size(out) != Files.size(f)
                    || Files.getLastModifiedTime(out).toMillis() != Files.getLastModifiedTime(f).toMillis()) {
                Files.createDirectories(out.getParent());
                Files.copy(f, out, StandardCopyOption.REPLACE_EXISTING, StandardCopyOption.COPY_ATTRIBUTES);
                copied++;
            }
        }
        if (Files.isDirectory(dst)) try (Stream<Path> s = Files.walk(dst)) {
            for (Path p : s.sorted(Comparator.reverseOrder()).toList()) {
                if (Files.isRegularFile(p) && !wanted.contains(dst.relativize(p).toString().replace(File.separatorChar, '/'))) { Files.delete(p); removed++; }
                else if (Files.isDirectory(p) && !p.equals(dst)) try (Stream<Path> c = Files.list(p)) { if (c.findAny().isEmpty()) Files.delete(p); }
            }
        }
        Files.createDirectories(dst);
        List<String> stale = entries.stream().filter(e -> !used.contains(e)).toList();
        if (!stale.isEmpty()) log("WARNING: " + stale.size() + " <app.excludes> entries match no file: " + String.join(", ", stale));
        log("app sources: " + wanted.size() + " files to " + base.relativize(dst) + " (" + excluded + " excluded by "
                + entries.size() + " entries; " + copied + " copied, " + removed + " removed)");
    }

    // ---------------------------------------------------------------- 2. AARs
    List<Path> pathList(String name) throws IOException {
        String s = read(target.resolve(name));
        return s == null ? List.of() : Arrays.stream(s.trim().split(Pattern.quote(File.pathSeparator)))
                .map(String::trim).filter(x -> !x.isEmpty()).map(Paths::get).toList();
    }

    /** repo/.../GROUPDIR/artifact/version/artifact-version.aar -> GROUPDIR_artifact-version */
    static String aarName(Path aar) {
        String file = aar.getFileName().toString().replaceFirst("\\.aar$", "");
        Path group = aar.getParent().getParent().getParent();
        return (group != null ? group.getFileName() + "_" : "") + file;
    }

    void unpack(Path aar, Path dir, Path classes) throws IOException {
        unzip(Files.newInputStream(aar), dir, null);
        List<Path> jars = new ArrayList<>(List.of(dir.resolve("classes.jar")));
        if (Files.isDirectory(dir.resolve("libs"))) try (Stream<Path> s = Files.list(dir.resolve("libs"))) {
            s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
        }
        for (Path jar : jars) if (Files.exists(jar)) unzip(Files.newInputStream(jar), classes, n ->
                !n.equals("META-INF/MANIFEST.MF") && !n.startsWith("META-INF/versions/") && !n.endsWith("module-info.class"));
    }

    static void unzip(InputStream in, Path dir, java.util.function.Predicate<String> keep) throws IOException {
        try (ZipInputStream z = new ZipInputStream(new BufferedInputStream(in))) {
            for (ZipEntry e; (e = z.getNextEntry()) != null; ) {
                if (e.isDirectory() || (keep != null && !keep.test(e.getName()))) continue;
                Path out = dir.resolve(e.getName()).normalize();
                if (!out.startsWith(dir)) throw new IOException("bad zip entry " + e.getName());
                Files.createDirectories(out.getParent());
                Files.copy(z, out, StandardCopyOption.REPLACE_EXISTING);
            }
        }
    }

    void loadFramework() throws Exception {
        Process p = new ProcessBuilder("aapt", "dump", "resources", fwApk).redirectErrorStream(true).start();
        try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
            for (String line; (line = r.readLine()) != null; ) {
                Matcher m = FW_DUMP.matcher(line);
                if (m.find() && (Long.parseLong(m.group(3), 16) & 0x40000000L) != 0)   // public resources only
                    fw.computeIfAbsent(m.group(1), k -> new HashSet<>()).add(m.group(2));
            }
        }
        if (p.waitFor() != 0 || fw.isEmpty()) throw new IllegalStateException("aapt dump resources " + fwApk + " failed");
    }

    boolean fwHas(String type, String name) { return fw.getOrDefault(type, Set.of()).contains(name); }

    void count(String what) { stats.merge(what, 1, Integer::sum); }

    /** Copies target/aar/NAME/res to target/aar-res/NAME/res, rewritten for aapt v1 + framework API 29. */
    void rewriteRes(String name) throws Exception {
        Path res = target.resolve("aar").resolve(name).resolve("res"), out = target.resolve("aar-res").resolve(name).resolve("res");
        if (!Files.isDirectory(res)) return;
        List<Path> files;
        try (Stream<Path> s = Files.walk(res)) { files = s.filter(Files::isRegularFile).sorted().toList(); }
        if (files.isEmpty()) return;
        // pass 1: <macro> definitions (aapt2 only) of this AAR
        Map<String, String> macros = new HashMap<>();
        for (Path f : files) if (isValues(f)) {
            byte[] b = Files.readAllBytes(f);
            if (!new String(b, StandardCharsets.UTF_8).contains("<macro")) continue;
            for (Element e : children(parse(b).getDocumentElement()))
                if (e.getTagName().equals("macro")) macros.put(e.getAttribute("name"), e.getTextContent().trim());
        }
        for (Path f : files) {
            Path o = out.resolve(res.relativize(f).toString());
            Files.createDirectories(o.getParent());
            if (!f.toString().endsWith(".xml")) { Files.copy(f, o); continue; }
            byte[] b = Files.readAllBytes(f);
            String text = new String(b, StandardCharsets.UTF_8);
            Matcher ids = ID_REF.matcher(text);
            while (ids.find()) aarIds.add(ids.group(1));
            if (!isValues(f) && !needsXmlFix(text)) { Files.write(o, b); continue; }
            try {
                Document d = parse(b);
                if (isValues(f)) fixValues(d.getDocumentElement(), macros);
                else fixXmlElement(d.getDocumentElement(), macros);
                Files.write(o, serialize(d));
            } catch (Exception e) { throw new IllegalStateException("cannot rewrite " + f + ": " + e, e); }
        }
    }

    static boolean isValues(Path f) { return f.getParent().getFileName().toString().startsWith("values"); }

    boolean needsXmlFix(String text) {
        if (text.contains("@macro/")) return true;
        Matcher m = ANDROID_ATTR.matcher(text);
        while (m.find()) if (!fwHas("attr", m.group(1))) return true;
        return missingRef(text) != null;
    }

    /** First reference to a public framework resource that API 29 lacks: {type, whole match}, or null. */
    String[] missingRef(String s) {
        Matcher m = FW_REF.matcher(s);
        while (m.find()) {
            if (!m.group(2).isEmpty()) continue;                         // @*android: private, left alone
            String type = m.group(3) != null ? m.group(3) : m.group(1).equals("?") ? "attr" : null;
            if (type != null && !type.equals("id") && !fwHas(type, m.group(4))) return new String[] {type, m.group()};
        }
        return null;
    }

    static String expandMacros(String s, Map<String, String> macros) {
        for (int i = 0; i < 10 && s.contains("@macro/"); i++)
            s = MACRO_REF.matcher(s).replaceAll(m -> Matcher.quoteReplacement(macros.getOrDefault(m.group(1), m.group())));
        return s;
    }

    /** Missing framework colours -> grey; returns null when another missing reference remains. */
    String fixRefs(String s) {
        for (String[] r; (r = missingRef(s)) != null; ) {
            if (!r[0].equals("color")) return null;
            s = s.replace(r[1], GREY);
            count("framework colour -> grey");
        }
        return s;
    }

    void fixValues(Element root, Map<String, String> macros) {
        for (Element e : children(root)) {
            String tag = e.getTagName();
            if (tag.equals("macro")) { root.removeChild(e); count("macro removed"); continue; }
            if (tag.equals("id")) { rename(e, "item").setAttribute("type", "id"); count("<id> -> <item type=id>"); }
            if (tag.equals("dimen") && e.getTextContent().trim().endsWith("%")) {
                Element i = rename(e, "item"); i.setAttribute("type", "dimen"); i.setAttribute("format", "fraction"); count("fraction dimen");
            }
            if (tag.equals("declare-styleable")) fixStyleable(e);
            if (tag.equals("style")) for (Element i : children(e)) {
                String n = i.getAttribute("name");
                if (n.startsWith("android:") && !fwHas("attr", n.substring(8))) { e.removeChild(i); count("style item of newer attr dropped"); }
            }
            if (!fixValueRefs(e, macros)) { root.removeChild(e); count("resource with newer framework ref dropped"); }
        }
    }

    /** Expands macros and fixes framework refs in attributes and text below e; false = drop e. */
    boolean fixValueRefs(Element e, Map<String, String> macros) {
        NamedNodeMap as = e.getAttributes();
        for (int i = 0; i < as.getLength(); i++) {
            Attr a = (Attr) as.item(i);
            String v = fixRefs(expandMacros(a.getValue(), macros));
            if (v == null) return false;
            a.setValue(v);
        }
        for (Node c = e.getFirstChild(), next; c != null; c = next) {
            next = c.getNextSibling();
            if (c instanceof Text t && !(c instanceof Comment)) {
                String v = fixRefs(expandMacros(t.getData(), macros));
                if (v == null) return false;
                t.setData(v);
            } else if (c instanceof Element ce && !fixValueRefs(ce, macros)) { e.removeChild(ce); count("item with newer framework ref dropped"); }
        }
        return true;
    }

    void fixStyleable(Element s) {
        Map<String, Element> seen = new HashMap<>();
        for (Element a : children(s)) {
            if (!a.getTagName().equals("attr")) continue;
            String n = a.getAttribute("name");
            if (n.startsWith("android:")) {
                if (!fwHas("attr", n.substring(8))) {        // keeps R.styleable.X_android_lStar as a local attr
                    n = "android_" + n.substring(8); a.setAttribute("name", n); compatAttrs.add(n); count("newer android: attr -> local");
                }
                if (a.hasAttribute("format") || a.hasChildNodes()) count("format of android: attr removed");
                a.removeAttribute("format");
                while (a.hasChildNodes()) a.removeChild(a.getFirstChild());
            }
            Element prev = seen.get(n);
            if (prev == null) { seen.put(n, a); continue; }
            count("duplicate styleable attr removed");
            if (defines(a) && !defines(prev)) { s.removeChild(prev); seen.put(n, a); } else s.removeChild(a);
        }
    }

    static boolean defines(Element a) { return a.hasAttribute("format") || !children(a).isEmpty(); }

    /** Layouts, colours, drawables...: drop attrs newer than API 29 and attrs pointing at newer resources. */
    void fixXmlElement(Element e, Map<String, String> macros) {
        NamedNodeMap as = e.getAttributes();
        for (int i = as.getLength() - 1; i >= 0; i--) {
            Attr a = (Attr) as.item(i);
            if (ANDROID_NS.equals(a.getNamespaceURI()) && !fwHas("attr", a.getLocalName())) {
                e.removeAttributeNode(a); count("xml attr newer than API 29 dropped"); continue;
            }
            String v = fixRefs(expandMacros(a.getValue(), macros));
            if (v == null) { e.removeAttributeNode(a); count("xml attr with newer framework ref dropped"); } else a.setValue(v);
        }
        for (Element c : children(e)) fixXmlElement(c, macros);
    }

    void writeCompatAttrs() throws IOException {
        StringBuilder sb = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<!-- written by build/AndroidPrep.java: "
                + "local stand-ins for framework attrs newer than API 29 named in AAR styleables -->\n<resources>\n");
        for (String a : compatAttrs) sb.append("    <attr name=\"").append(a).append("\"/>\n");
        write(target.resolve("aar-res/_compat/res/values/compat_attrs.xml"), sb.append("</resources>\n").toString());
    }

    // ---------------------------------------------------------------- 3./4. manifest, aapt, R
    void linkAndGenerate(List<Path> mainAars, String aarStamp) throws Exception {
        Path manifestIn = base.resolve("src/main/AndroidManifest.xml"), res = base.resolve("src/main/res"), assets = base.resolve("src/main/assets");
        if (!Files.exists(manifestIn)) throw new IllegalStateException(manifestIn + " is missing");
        List<String> names = mainAars.stream().map(AndroidPrep::aarName).toList();
        String stamp = hash(aarStamp, pkg, read(manifestIn), listing(res), listing(assets));
        Path stampFile = target.resolve("aapt.stamp"), rDir = target.resolve("generated-sources/r");
        if (stamp.equals(read(stampFile)) && Files.exists(target.resolve("resources.ap_")) && Files.isDirectory(rDir)) {
            log("resources unchanged, aapt skipped"); return;
        }
        Files.deleteIfExists(stampFile);
        write(target.resolve("AndroidManifest.xml"), linkManifest(read(manifestIn)));
        // pre-declare every id named in app or AAR XML: aapt v1 rejects @id/x seen before its @+id/x
        Set<String> ids = new TreeSet<>(Arrays.asList(read(target.resolve("aar-res/_compat/aar-ids.txt")).split("\n")));
        ids.remove("");
        if (Files.isDirectory(res)) try (Stream<Path> s = Files.walk(res)) {
            for (Path f : s.filter(p -> p.toString().endsWith(".xml")).toList()) {
                Matcher m = ID_REF.matcher(read(f));
                while (m.find()) ids.add(m.group(1));
            }
        }
        write(target.resolve("aar-res/_compat/res/values/compat_ids.xml"), ids.stream()
                .map(i -> "    <item type=\"id\" name=\"" + i + "\"/>\n")
                .collect(Collectors.joining("", "<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n", "</resources>\n")));

        deleteTree(rDir);
        Files.createDirectories(rDir);
        List<String> cmd = new ArrayList<>(List.of("aapt", "package", "-f", "-m", "--auto-add-overlay",
                "-M", target.resolve("AndroidManifest.xml").toString(), "-I", fwApk, "-J", rDir.toString(),
                "-F", target.resolve("resources.ap_").toString(), "--output-text-symbols", target.toString()));
        if (Files.isDirectory(res)) cmd.addAll(List.of("-S", res.toString()));
        for (String n : names) {
            Path r = target.resolve("aar-res").resolve(n).resolve("res");
            if (Files.isDirectory(r)) cmd.addAll(List.of("-S", r.toString()));
        }
        cmd.addAll(List.of("-S", target.resolve("aar-res/_compat/res").toString()));
        if (Files.isDirectory(assets)) cmd.addAll(List.of("-A", assets.toString()));
        write(target.resolve("aapt.cmd"), String.join(" ", cmd) + "\n");
        long t = System.currentTimeMillis();
        int rc = new ProcessBuilder(cmd).inheritIO().start().waitFor();
        if (rc != 0) throw new IllegalStateException("aapt failed (exit " + rc + "), command in target/aapt.cmd");
        log("aapt: " + (cmd.stream().filter("-S"::equals).count()) + " res folders in " + (System.currentTimeMillis() - t) + " ms");
        writeLibraryR(names, rDir);
        write(stampFile, stamp);
    }

    String linkManifest(String m) {
        m = m.replace("${applicationId}", pkg);
        Matcher man = Pattern.compile("<manifest\\b[^>]*>").matcher(m);
        if (man.find() && !man.group().contains("package="))
            m = m.substring(0, man.start()) + "<manifest package=\"" + pkg + "\"" + m.substring(man.start() + 9);
        Matcher app = Pattern.compile("<application\\b[^>]*>").matcher(m);
        if (app.find() && !app.group().contains("android:process="))
            m = m.substring(0, app.start()) + "<application android:process=\"" + pkg + "\"" + m.substring(app.start() + 12);
        // foregroundServiceType flags newer than API 29 (health, specialUse, ...) are unknown to the API 29
        // framework-res.apk: keep the ones it knows, drop the attribute when none is left.
        Matcher fgs = Pattern.compile("\\s*android:foregroundServiceType=\"([^\"]*)\"").matcher(m);
        StringBuilder out = new StringBuilder();
        while (fgs.find()) {
            String kept = Arrays.stream(fgs.group(1).split("\\|")).map(String::trim).filter(FGS_TYPES_29::contains)
                    .collect(Collectors.joining("|"));
            fgs.appendReplacement(out, Matcher.quoteReplacement(kept.isEmpty() ? "" : " android:foregroundServiceType=\"" + kept + "\""));
        }
        return fgs.appendTail(out).toString();
    }

    static final Set<String> FGS_TYPES_29 = Set.of("dataSync", "mediaPlayback", "phoneCall", "location", "connectedDevice", "mediaProjection");

    /** One R per AAR package: the symbols of the AAR's R.txt with the values of the app's table (as AGP does). */
    void writeLibraryR(List<String> names, Path rDir) throws IOException {
        Map<String, String[]> app = new HashMap<>();                      // "type name" -> {javaType, value}
        for (String line : Files.readAllLines(target.resolve("R.txt"))) {
            String[] f = line.split(" ", 4);
            if (f.length == 4) app.put(f[1] + " " + f[2], new String[] {f[0], f[3]});
        }
        Map<String, TreeMap<String, TreeSet<String>>> byPkg = new TreeMap<>();  // package -> type -> names
        for (String n : names) {
            Path dir = target.resolve("aar").resolve(n), rtxt = dir.resolve("R.txt");
            if (!Files.exists(rtxt) || Files.size(rtxt) == 0) continue;
            Matcher pm = Pattern.compile("package=\"([^\"]+)\"").matcher(read(dir.resolve("AndroidManifest.xml")));
            if (!pm.find() || pm.group(1).equals(pkg)) continue;
            for (String line : Files.readAllLines(rtxt)) {
                String[] f = line.split(" ", 4);
                if (f.length == 4) byPkg.computeIfAbsent(pm.group(1), k -> new TreeMap<>())
                        .computeIfAbsent(f[1], k -> new TreeSet<>()).add(f[2]);
            }
        }
        List<String> missing = new ArrayList<>();
        for (var p : byPkg.entrySet()) {
            StringBuilder sb = new StringBuilder("/* Generated by build/AndroidPrep.java from the AAR's R.txt, values of the app's resource table. */\n")
                    .append("package ").append(p.getKey()).append(";\n\npublic final class R {\n    private R() {}\n");
            for (var t : p.getValue().entrySet()) {
                sb.append("    public static final class ").append(t.getKey()).append(" {\n        private ").append(t.getKey()).append("() {}\n");
                for (String sym : t.getValue()) {
                    String[] v = app.get(t.getKey() + " " + sym);
                    if (v == null) { missing.add(p.getKey() + " " + t.getKey() + " " + sym); continue; }
                    sb.append("        public static final ").append(v[0]).append(' ').append(sym).append(" = ").append(v[1]).append(";\n");
                }
                sb.append("    }\n");
            }
            write(rDir.resolve(p.getKey().replace('.', '/')).resolve("R.java"), sb.append("}\n").toString());
        }
        write(target.resolve("R-missing.txt"), missing.stream().map(s -> s + "\n").collect(Collectors.joining()));
        log("library R classes: " + byPkg.size() + " packages, " + missing.size() + " symbols not in the app table (target/R-missing.txt)");
    }

    // ---------------------------------------------------------------- helpers
    static List<Element> children(Element e) {
        List<Element> l = new ArrayList<>();
        for (Node c = e.getFirstChild(); c != null; c = c.getNextSibling()) if (c instanceof Element ce) l.add(ce);
        return l;
    }

    static Element rename(Element e, String tag) { return (Element) e.getOwnerDocument().renameNode(e, null, tag); }

    static Document parse(byte[] b) throws Exception {
        DocumentBuilderFactory f = DocumentBuilderFactory.newInstance();
        f.setNamespaceAware(true);
        f.setFeature("http://apache.org/xml/features/nonvalidating/load-external-dtd", false);
        Document d = f.newDocumentBuilder().parse(new ByteArrayInputStream(b));
        d.setXmlStandalone(true);
        return d;
    }

    static byte[] serialize(Document d) throws Exception {
        Transformer t = TransformerFactory.newInstance().newTransformer();
        t.setOutputProperty(OutputKeys.ENCODING, "UTF-8");
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        t.transform(new DOMSource(d), new StreamResult(out));
        return out.toByteArray();
    }

    static String read(Path p) throws IOException { return Files.exists(p) ? new String(Files.readAllBytes(p), StandardCharsets.UTF_8) : null; }

    static void write(Path p, String s) throws IOException {
        Files.createDirectories(p.getParent());
        if (!s.equals(read(p))) Files.writeString(p, s);
    }

    static void deleteTree(Path p) throws IOException {
        if (!Files.exists(p)) return;
        try (Stream<Path> s = Files.walk(p)) { for (Path x : s.sorted(Comparator.reverseOrder()).toList()) Files.delete(x); }
    }

    static String fileKey(Path p) throws IOException {
        if (!Files.exists(p)) return "-";
        BasicFileAttributes a = Files.readAttributes(p, BasicFileAttributes.class);
        return a.size() + "@" + a.lastModifiedTime().toMillis();
    }

    static String listing(Path dir) throws IOException {
        if (!Files.isDirectory(dir)) return "-";
        try (Stream<Path> s = Files.walk(dir)) {
            StringBuilder sb = new StringBuilder();
            for (Path p : s.filter(Files::isRegularFile).sorted().toList()) sb.append(dir.relativize(p)).append(' ').append(fileKey(p)).append('\n');
            return sb.toString();
        }
    }

    String sourceText() throws IOException { return read(base.resolve("build/AndroidPrep.java")); }

    static String hash(String... parts) throws Exception {
        MessageDigest md = MessageDigest.getInstance("SHA-256");
        for (String p : parts) { md.update(String.valueOf(p).getBytes(StandardCharsets.UTF_8)); md.update((byte) 0); }
        return HexFormat.of().formatHex(md.digest());
    }
}
