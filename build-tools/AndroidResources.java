// The Android part of the Maven build, run by maven-antrun-plugin in generate-sources as a single-file
// Java program (java build-tools/AndroidResources.java key=value ...; jetifier-processor on its class path).
// It does for a Robolectric unit test what the Android Gradle plugin would do, with Debian's aapt (v1):
//   1. unpacks every AAR that maven-dependency-plugin copied to aarDir / testAarDir into work/aars/<name>/,
//      jetifying first those that still use the old support library (android.support.*)
//   2. copies each AAR's res/ to work/res/<name>/, rewriting the aapt2-only constructs aapt v1 rejects
//   3. links the app's res and every AAR's res with aapt against framework-res.apk:
//      work/resources.ap_ (binary resources for Robolectric) and work/R.txt (the symbols)
//   4. writes R.java for the app package (every symbol) and for each AAR package (the symbols of its
//      own R.txt), all with the ids of work/R.txt
//   5. extracts classes.jar (+ libs/*.jar) of the main AARs into classesDir, of the test AARs into
//      testClassesDir, so that javac and Surefire find them without listing any AAR by hand
//   6. writes com/android/tools/test_config.properties into testClassesDir (Robolectric's build-system hook)
import java.io.*;
import java.lang.reflect.*;
import java.net.*;
import java.nio.charset.StandardCharsets;
import java.nio.file.*;
import java.util.*;
import java.util.regex.*;
import java.util.stream.*;
import java.util.zip.*;

/**
 * Builds from the AARs of the build and the app's own res what a Robolectric test needs, driven
 * entirely by key=value arguments kept in opt. main runs the stages in a fixed order: unpackAll
 * yields the unpacked AAR directories that every later stage reads, frameworkAttrs and
 * collectMacros feed sanitizeTree, and sanitizeTree's output directories become aapt overlays. The
 * R.txt that aapt writes is loaded into a SymbolTable, which writes every R.java. Each stage keeps
 * its own stamp on disk (.unpacked per AAR, resources.fingerprint, the .extracted records), so an
 * unchanged input skips its work. Each stage also deletes outputs that the current inputs no
 * longer produce.
 */
public class AndroidResources {
  /**
   * Filled once by main and read by every stage. It is a TreeMap, so its toString, which
   * fingerprint folds in, has a stable key order, and any change of argument forces a relink.
   */
  static final Map<String, String> opt = new TreeMap<>();

  /**
   * Returns a required argument and fails early with the key name when it was not passed; optional
   * arguments use opt.getOrDefault instead.
   */
  static String opt(String k) {
    String v = opt.get(k);
    if (v == null) throw new IllegalArgumentException("missing argument " + k + "=...");
    return v;
  }

  /**
   * Stages 2 to 4 are skipped as a block when the fingerprint matches. Unpacking, class extraction
   * and the test config always run, but each carries its own stamp.
   */
  public static void main(String[] args) throws Exception {
    for (String a : args) {
      // Splits at the first '=', so a value may itself contain '='; a repeated key keeps its last
      // value.
      int i = a.indexOf('=');
      opt.put(a.substring(0, i), a.substring(i + 1));
    }
    long t0 = System.currentTimeMillis();
    Path work = Paths.get(opt("work")).toAbsolutePath();
    Path manifest = Paths.get(opt("manifest")).toAbsolutePath();
    Path appRes = Paths.get(opt("res")).toAbsolutePath();
    Path assets = Paths.get(opt("assets")).toAbsolutePath();
    // framework is kept as given, not made absolute, and it is checked below before any work
    // starts.
    Path framework = Paths.get(opt("framework"));
    Path genDir = Paths.get(opt("genDir")).toAbsolutePath();
    Path classesDir = Paths.get(opt("classesDir")).toAbsolutePath();
    Path testClassesDir = Paths.get(opt("testClassesDir")).toAbsolutePath();
    Path aarDir = Paths.get(opt("aarDir")).toAbsolutePath();
    String aapt = opt.getOrDefault("aapt", "aapt");
    // Fails before anything is unpacked, so a missing system package is reported with the install
    // hint rather than as an aapt error.
    if (!Files.isRegularFile(framework))
      throw new FileNotFoundException(framework + " is missing: apt-get install aapt android-framework-res");

    // 1. unpack (and jetify)
    List<Path> aars = unpackAll(aarDir, work.resolve("aars"), work.resolve("jetified"));
    // Main and test AARs share one jetified directory but unpack into separate roots, so each
    // call's cleanup removes only stale directories of its own kind.
    List<Path> testAars = unpackAll(Paths.get(opt("testAarDir")), work.resolve("test-aars"), work.resolve("jetified"));

    // 2-4 run again only when an input changed: app res, manifest, assets, AARs, framework, this program
    String appPackage = manifestPackage(manifest);
    Path apk = work.resolve("resources.ap_");
    Path fingerprintFile = work.resolve("resources.fingerprint");
    // The fingerprint covers all arguments plus the size and modification time of every file under
    // each root. aarDir stands for the AARs, since the unpacked copies are rebuilt from it, and
    // self makes an edit of this program relink too. testAarDir is not listed, because test AARs
    // only feed step 5.
    String fingerprint = fingerprint(List.of(appRes, manifest, assets, framework, aarDir, Paths.get(opt("self"))));
    // genDir must also still exist, so deleting the generated sources forces a rerun even when the
    // fingerprint is unchanged.
    boolean upToDate = Files.exists(fingerprintFile) && Files.readString(fingerprintFile).equals(fingerprint)
        && Files.exists(apk) && Files.isDirectory(genDir);
    String summary = "resources up to date";
    if (!upToDate) {
      // 2. library resources, made acceptable to aapt v1
      Set<String> fwAttrs = frameworkAttrs(aapt, framework);
      // work/res is rebuilt from scratch each time, so files dropped from an AAR do not linger as
      // overlay input.
      Path resOut = work.resolve("res");
      deleteTree(resOut);
      // The macros of all AARs go into one map before any tree is sanitized, because a library may
      // use a macro that another library defines; a name defined twice keeps the definition found
      // last.
      Map<String, String> macros = new HashMap<>();
      for (Path aar : aars) collectMacros(aar.resolve("res"), macros);
      List<Path> libRes = new ArrayList<>();
      for (Path aar : aars) {
        Path res = aar.resolve("res");
        // An AAR whose res is missing or empty adds no -S directory, but its R.txt is still used
        // in step 4.
        if (!Files.isDirectory(res) || isEmptyDir(res)) continue;
        // Each tree is named after its unpacked AAR directory, so every library gets its own tree
        // and equal file names in two libraries do not collide.
        Path out = resOut.resolve(aar.getFileName().toString());
        sanitizeTree(res, out, macros, fwAttrs);
        libRes.add(out);
      }

      // 3. aapt: the app's res first (it wins), then the libraries as overlays
      Path aaptR = work.resolve("aapt-r");
      // aapt-r receives aapt's own R.java, which is thrown away; it is emptied first so nothing
      // from a previous run remains.
      deleteTree(aaptR);
      Files.createDirectories(aaptR);
      List<String> cmd = new ArrayList<>(List.of(aapt, "package", "-f", "--auto-add-overlay",
          // framework-res.apk is API 29: skip -v30 and newer resource directories (their attrs are unknown to it)
          "--max-res-version", opt.getOrDefault("maxResVersion", "29"),
          "-M", manifest.toString(), "-I", framework.toString(), "-F", apk.toString(),
          // aapt writes R.txt only together with an R.java (-J); that R.java is not used
          "--output-text-symbols", work.toString(), "-m", "-J", aaptR.toString(),
          "-S", appRes.toString()));
      // Libraries follow in AAR file-name order, the order unpackAll returned.
      for (Path p : libRes) { cmd.add("-S"); cmd.add(p.toString()); }
      // Assets are optional: without the directory no -A is passed, and the test config below also
      // omits android_merged_assets.
      if (Files.isDirectory(assets)) { cmd.add("-A"); cmd.add(assets.toString()); }
      run(cmd);

      // 4. R classes
      SymbolTable table = SymbolTable.parse(work.resolve("R.txt"));
      // Keyed by the package in each AAR's manifest. The TreeMap writes R classes in package
      // order, and the value is a list because several AARs can declare the same package.
      Map<String, List<Path>> libPackages = new TreeMap<>();
      for (Path aar : aars) {
        Path rtxt = aar.resolve("R.txt");
        // An AAR with no R.txt, or an empty one, gets no R class of its own.
        if (Files.isRegularFile(rtxt) && Files.size(rtxt) > 0)
          libPackages.computeIfAbsent(manifestPackage(aar.resolve("AndroidManifest.xml")), k -> new ArrayList<>()).add(rtxt);
      }
      // framework attrs a library's styleable uses but framework-res.apk (API 29) lacks, e.g. android:lStar:
      // aapt could not link them, so put their ids (read from android-all's android.R$attr) back in the arrays
      for (List<Path> rtxts : libPackages.values())
        for (Path rtxt : rtxts) table.addMissingFrameworkAttrs(SymbolTable.parse(rtxt), Paths.get(opt("androidAll")));
      // Collects every R.java written in this run; any other file under genDir is deleted
      // afterwards.
      Set<Path> written = new HashSet<>();
      // The app's R gets every symbol of the linked table (null means no filter), with the final
      // ids.
      written.add(table.writeR(genDir, appPackage, null));
      for (String pkg : opt.getOrDefault("extraPackages", "").split(","))   // packages that share the app's R
        if (!pkg.isEmpty()) written.add(table.writeR(genDir, pkg, null));
      for (Map.Entry<String, List<Path>> e : libPackages.entrySet()) {
        // A library that shares the app's package is skipped, because the full app R already holds
        // all its symbols.
        if (e.getKey().equals(appPackage)) continue;
        Set<String> keys = new HashSet<>();
        // Takes the union of the symbols listed by all AARs of this package. Ids still come from
        // the linked table, so they match resources.ap_, and a listed symbol that the table lacks
        // is not written.
        for (Path rtxt : e.getValue()) keys.addAll(SymbolTable.parse(rtxt).keys());
        written.add(table.writeR(genDir, e.getKey(), keys));
      }
      try (Stream<Path> s = Files.walk(genDir)) {   // R.java of AARs no longer used
        // Removes every file under genDir that was not written above, including R.java of packages
        // no longer among the AARs; empty directories are left in place.
        for (Path f : (Iterable<Path>) s.filter(Files::isRegularFile)::iterator) if (!written.contains(f)) Files.delete(f);
      }
      // The fingerprint is saved only after all R classes are written, so a failure earlier in
      // this block reruns everything next time.
      Files.writeString(fingerprintFile, fingerprint);
      // The +1 counts the app's own res directory.
      summary = (libRes.size() + 1) + " res dirs linked, " + written.size() + " R classes";
    }

    // 5. classes
    extractClasses(aars, classesDir, work.resolve("classes.extracted"));
    extractClasses(testAars, testClassesDir, work.resolve("test-classes.extracted"));

    // 6. Robolectric reads /com/android/tools/test_config.properties from the test class path
    Path cfg = testClassesDir.resolve("com/android/tools/test_config.properties");
    Files.createDirectories(cfg.getParent());
    StringBuilder sb = new StringBuilder();
    // Both paths are absolute, since manifest and work were made absolute above.
    sb.append("android_merged_manifest=").append(manifest).append('\n');
    sb.append("android_resource_apk=").append(apk).append('\n');
    if (Files.isDirectory(assets)) sb.append("android_merged_assets=").append(assets).append('\n');
    sb.append("android_custom_package=").append(appPackage).append('\n');
    // Rewritten on every run, whether or not the resources changed.
    Files.writeString(cfg, sb.toString());
    System.out.printf("[android] %d AARs (+%d test), %s, %d ms%n", aars.size(), testAars.size(), summary,
        System.currentTimeMillis() - t0);
  }

  // ---------------------------------------------------------------- 1. unpacking, jetifier
  static List<Path> unpackAll(Path aarDir, Path outRoot, Path jetifiedDir) throws Exception {
    // Returns the unpacked directory of each AAR in sorted file-name order. An AAR is unpacked
    // again only when its size or modification time differ from the key in its .unpacked stamp.
    List<Path> result = new ArrayList<>();
    List<Path> files = new ArrayList<>();
    // A missing aarDir yields an empty list, and the cleanup below then removes every AAR unpacked
    // earlier.
    if (Files.isDirectory(aarDir)) try (Stream<Path> s = Files.list(aarDir)) {
      s.filter(p -> p.toString().endsWith(".aar")).sorted().forEach(files::add);
    }
    for (Path aar : files) {
      // x.aar unpacks to outRoot/x; that directory name later also names the AAR's res overlay.
      Path out = outRoot.resolve(aar.getFileName().toString().replaceFirst("\\.aar$", ""));
      Path stamp = out.resolve(".unpacked");
      // The key is the size and then the modification time in milliseconds, for example "52311
      // 1000" for a 52311-byte file.
      String key = Files.size(aar) + " " + Files.getLastModifiedTime(aar).toMillis();
      if (!Files.exists(stamp) || !Files.readString(stamp).equals(key)) {
        // The whole directory is removed before unpacking, so no entry of an older AAR survives.
        deleteTree(out);
        Path src = aar;
        if (needsJetifier(aar)) {
          // The jetified copy keeps the AAR's file name and is the one that gets unpacked; the
          // file in aarDir is not changed.
          src = jetifiedDir.resolve(aar.getFileName());
          jetify(aar, src);
        }
        unzip(src, out, n -> true, null);
        // The stamp is written last, so an interrupted unpack has no stamp and is redone on the
        // next run.
        Files.writeString(stamp, key);
      }
      result.add(out);
    }
    if (Files.isDirectory(outRoot)) try (Stream<Path> s = Files.list(outRoot)) {   // AARs no longer used
      // Deletes every entry of outRoot whose AAR is gone; result holds the same resolved paths, so
      // contains matches by equality.
      for (Path d : (Iterable<Path>) s::iterator) if (!result.contains(d)) deleteTree(d);
    }
    return result;
  }

  /** Not AndroidX (file names start with the groupId: copy-dependencies prependGroupId) and its code uses android.support. */
  static boolean needsJetifier(Path aar) throws IOException {
    String f = aar.getFileName().toString();
    // AndroidX and Material AARs are never jetified, whatever their content.
    if (f.startsWith("androidx.") || f.startsWith("com.google.android.material.")) return false;
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(aar)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        if (!e.getName().equals("classes.jar")) continue;
        // Reads the nested classes.jar directly from the outer stream without extracting it.
        ZipInputStream jar = new ZipInputStream(in);
        for (ZipEntry c; (c = jar.getNextEntry()) != null; ) {
          if (!c.getName().endsWith(".class")) continue;
          // Does a byte-wise text search of each class file. ISO-8859-1 maps every byte to one
          // char, so the string android/support/ in the constant pool is found as it is, and the
          // first hit decides.
          if (new String(jar.readAllBytes(), StandardCharsets.ISO_8859_1).contains("android/support/")) return true;
        }
      }
    }
    // Also returns false when the AAR has no classes.jar.
    return false;
  }

  /** com.android.tools.build.jetifier:jetifier-processor with its default config and Kotlin default arguments. */
  static void jetify(Path in, Path out) throws Exception {
    Files.createDirectories(out.getParent());
    // Any earlier output is removed, so the existence check at the end proves that this run wrote
    // the file.
    Files.deleteIfExists(out);
    Class<?> parser = Class.forName("com.android.tools.build.jetifier.core.config.ConfigParser");
    // ConfigParser is a Kotlin object, so its singleton is read from the static INSTANCE field.
    Object config = parser.getMethod("loadDefaultConfig").invoke(parser.getField("INSTANCE").get(null));
    Class<?> proc = Class.forName("com.android.tools.build.jetifier.processor.Processor");
    Class<?> companion = Class.forName("com.android.tools.build.jetifier.processor.Processor$Companion");
    Method create = null, transform = null;
    // The $default methods are the static methods Kotlin generates for calls that use default
    // arguments: the receiver comes first, then every parameter, then int bit masks and a trailing
    // marker object.
    for (Method m : companion.getMethods()) if (m.getName().equals("createProcessor4$default")) create = m;
    for (Method m : proc.getMethods()) if (m.getName().equals("transform2$default")) transform = m;
    // The array is sized from the method's signature, so no parameter count is fixed here.
    Object[] a = new Object[create.getParameterCount()];
    a[0] = proc.getField("Companion").get(null);
    a[1] = config;
    // Placeholders fill the parameters between config and the mask, false for booleans and null
    // for the rest; the last slot stays null.
    for (int i = 2; i < a.length - 2; i++) a[i] = create.getParameterTypes()[i] == boolean.class ? false : null;
    a[a.length - 2] = 0xFE;   // a default for every parameter after config
    // The method is static, so it is invoked with a null receiver and the companion instance goes
    // in a[0].
    Object processor = create.invoke(null, a);
    Object mapping = Class.forName("com.android.tools.build.jetifier.processor.FileMapping")
        .getConstructor(File.class, File.class).newInstance(in.toFile(), out.toFile());
    // Transforms exactly one in-to-out mapping; the values after the set are passed as they stand.
    transform.invoke(null, processor, Set.of(mapping), false, false, 0x6, null);
    // A run that produced no file becomes an error here, instead of failing later in unzip.
    if (!Files.exists(out)) throw new IOException("jetifier wrote no " + out);
    System.out.println("[android] jetified " + in.getFileName());
  }

  /**
   * Decides, from an entry's name, whether unzip extracts it.
   */
  interface NameFilter { boolean accept(String name); }

  /**
   * Extracts the file entries of zip that filter accepts into out, replacing existing files and
   * creating directories as needed. When extracted is not null, each extracted entry name is
   * appended to it; directory entries are skipped.
   */
  static void unzip(Path zip, Path out, NameFilter filter, List<String> extracted) throws IOException {
    try (ZipInputStream in = new ZipInputStream(new BufferedInputStream(Files.newInputStream(zip)))) {
      for (ZipEntry e; (e = in.getNextEntry()) != null; ) {
        if (e.isDirectory() || !filter.accept(e.getName())) continue;
        Path target = out.resolve(e.getName()).normalize();
        // An entry whose normalized path leaves out, for example ../x, aborts the whole extraction
        // with an IOException.
        if (!target.startsWith(out)) throw new IOException("bad zip entry " + e.getName());
        Files.createDirectories(target.getParent());
        // Copies only the current entry, because the zip stream ends at the entry boundary.
        Files.copy(in, target, StandardCopyOption.REPLACE_EXISTING);
        if (extracted != null) extracted.add(e.getName());
      }
    }
  }

  // ---------------------------------------------------------------- 5. classes
  static void extractClasses(List<Path> aars, Path dest, Path record) throws IOException {
    // The key lists each unpacked AAR with its .unpacked stamp, so a changed, added or removed AAR
    // gives a new key. The key ends with a \n--\n separator, and the record lists the extracted
    // names after it.
    List<String> keyParts = new ArrayList<>();
    for (Path aar : aars) keyParts.add(aar + " " + Files.readString(aar.resolve(".unpacked")));
    String key = String.join("\n", keyParts) + "\n--\n";
    String previous = Files.exists(record) ? Files.readString(record) : "";
    // Skips only when dest still exists. The comparison includes the separator, so a shorter key
    // that is a prefix of a longer one does not match.
    if (previous.startsWith(key) && Files.isDirectory(dest)) return;
    // Deletes exactly the files that the previous run recorded, leaving other classes in dest
    // alone; directories stay.
    if (previous.contains("\n--\n"))   // remove what an earlier AAR set put there
      for (String f : previous.substring(previous.indexOf("\n--\n") + 4).split("\n"))
        if (!f.isEmpty()) Files.deleteIfExists(dest.resolve(f));
    List<String> extracted = new ArrayList<>();
    for (Path aar : aars) {
      List<Path> jars = new ArrayList<>();
      if (Files.exists(aar.resolve("classes.jar"))) jars.add(aar.resolve("classes.jar"));
      Path libs = aar.resolve("libs");
      if (Files.isDirectory(libs)) try (Stream<Path> s = Files.list(libs)) {
        s.filter(p -> p.toString().endsWith(".jar")).sorted().forEach(jars::add);
      }
      // Manifests, signature files and module-info are skipped, so no single jar's manifest,
      // signatures or module descriptor ends up in the shared class directory.
      for (Path jar : jars)
        unzip(jar, dest, n -> !n.equals("META-INF/MANIFEST.MF") && !n.matches("META-INF/[^/]+\\.(SF|RSA|DSA|EC)")
            && !n.endsWith("module-info.class"), extracted);
    }
    Files.createDirectories(record.getParent());
    // The record is the key followed by one extracted entry name per line. It is written only
    // after every jar is extracted, so a failure means extraction runs again next time.
    Files.writeString(record, key + String.join("\n", extracted));
  }

  // ---------------------------------------------------------------- 2. aapt v1 compatibility
  static final Pattern MACRO = Pattern.compile("<macro\\s+name=\"([^\"]+)\"\\s*>(.*?)</macro>", Pattern.DOTALL);
  static final Pattern MACRO_REF = Pattern.compile("@macro/([A-Za-z0-9_.]+)");
  /**
   * Matches both <id name="x"/> and <id name="x"></id>, with the name in group 1.
   */
  static final Pattern ID_TAG = Pattern.compile("<id\\s+name=\"([^\"]+)\"\\s*(/>|>\\s*</id>)");
  /**
   * Matches a self-closing android: attr with a format before the name, after it, or none; group 2
   * is the bare name, for example textColor from <attr format="color" name="android:textColor"/>.
   */
  static final Pattern ANDROID_ATTR =
      Pattern.compile("<attr(\\s+format=\"[^\"]*\")?\\s+name=\"android:([A-Za-z0-9_]+)\"(\\s+format=\"[^\"]*\")?\\s*/>");
  /**
   * Matches a dimen whose value is a plain number or a percentage with an optional p, such as 30%
   * or 50%p; group 2 is the value.
   */
  static final Pattern FRACTION_DIMEN = Pattern.compile("<dimen\\s+name=\"([^\"]+)\"\\s*>\\s*([-0-9.]+%p?)\\s*</dimen>");

  /**
   * Adds every macro found in values* XML files under res to macros, storing each body trimmed; a
   * later definition of a name replaces an earlier one.
   */
  static void collectMacros(Path res, Map<String, String> macros) throws IOException {
    if (!Files.isDirectory(res)) return;
    try (Stream<Path> s = Files.walk(res)) {
      for (Path p : (Iterable<Path>) s.filter(p -> p.toString().endsWith(".xml") && isValues(p))::iterator) {
        Matcher m = MACRO.matcher(Files.readString(p));
        while (m.find()) macros.put(m.group(1), m.group(2).trim());
      }
    }
  }

  /**
   * True for a file whose own directory name starts with values, for example values-v21/x.xml.
   */
  static boolean isValues(Path file) {
    return file.getParent().getFileName().toString().startsWith("values");
  }

  static String expandMacros(String s, Map<String, String> macros, int depth) {
    if (depth > 10 || !s.contains("@macro/")) return s;
    Matcher m = MACRO_REF.matcher(s);
    StringBuilder sb = new StringBuilder();
    while (m.find()) {
      String v = macros.get(m.group(1));
      // A reference to a macro that no AAR defines stops the build.
      if (v == null) throw new IllegalStateException("unknown macro " + m.group(1));
      // quoteReplacement keeps any $ or \ in a body literal.
      m.appendReplacement(sb, Matcher.quoteReplacement(expandMacros(v, macros, depth + 1)));
    }
    m.appendTail(sb);
    return sb.toString();
  }

  /**
   * Copies src to dst file by file. Non-XML files and everything in raw* directories are copied
   * unchanged; other XML is rewritten for aapt v1 and then macro-expanded.
   */
  static void sanitizeTree(Path src, Path dst, Map<String, String> macros, Set<String> fwAttrs) throws IOException {
    try (Stream<Path> s = Files.walk(src)) {
      for (Path p : (Iterable<Path>) s::iterator) {
        Path out = dst.resolve(src.relativize(p).toString());
        // Files.walk yields a directory before its entries, so a file's directory exists before
        // the file is written into it.
        if (Files.isDirectory(p)) { Files.createDirectories(out); continue; }
        String dir = p.getParent().getFileName().toString();
        if (!p.toString().endsWith(".xml") || dir.startsWith("raw")) {
          Files.copy(p, out, StandardCopyOption.REPLACE_EXISTING);
          continue;
        }
        String t = Files.readString(p);
        if (isValues(p)) {
          t = MACRO.matcher(t).replaceAll("");                                  // <macro> (aapt2): inlined below
          t = ID_TAG.matcher(t).replaceAll("<item type=\"id\" name=\"$1\"/>");   // <id name=".."/> (aapt2)
          t = FRACTION_DIMEN.matcher(t).replaceAll("<item type=\"dimen\" name=\"$1\">$2</item>"); // <dimen>30%</dimen>
          Matcher m = ANDROID_ATTR.matcher(t);   // <attr name="android:x"/> in a declare-styleable
          StringBuilder sb = new StringBuilder();
          while (m.find()) {
            // aapt v1 takes a format on a framework attr as a redefinition: drop the format; drop the attr
            // itself when framework-res.apk does not have it (writeR puts its id back from android-all)
            String attr = m.group(2);
            // For example, with textColor in fwAttrs, <attr format="color"
            // name="android:textColor"/> becomes <attr name="android:textColor"/>, while an lStar
            // attr, which fwAttrs lacks, is removed.
            m.appendReplacement(sb, fwAttrs.contains(attr) ? "<attr name=\"android:" + attr + "\"/>" : "");
          }
          m.appendTail(sb);
          t = sb.toString();
        } else {
          // In layouts, menus and other non-values XML, every quoted @id/ reference becomes @+id/,
          // which declares the id where it is used.
          t = t.replace("\"@id/", "\"@+id/");   // aapt v1 wants an id declared before (or where) it is used
        }
        Files.writeString(out, expandMacros(t, macros, 0));
      }
    }
  }

  /**
   * Lists the attr names that framework-res.apk defines by scanning aapt's dump output for spec
   * resource lines of android:attr.
   */
  static Set<String> frameworkAttrs(String aapt, Path framework) throws Exception {
    // stderr is merged into stdout and read through the same stream, so aapt cannot block on a
    // full second pipe.
    Process p = new ProcessBuilder(aapt, "dump", "resources", framework.toString()).redirectErrorStream(true).start();
    Set<String> attrs = new HashSet<>();
    Pattern pat = Pattern.compile("spec resource 0x[0-9a-f]+ android:attr/([A-Za-z0-9_]+)");
    try (BufferedReader r = new BufferedReader(new InputStreamReader(p.getInputStream(), StandardCharsets.UTF_8))) {
      for (String line; (line = r.readLine()) != null; ) {
        Matcher m = pat.matcher(line);
        if (m.find()) attrs.add(m.group(1));
      }
    }
    // An empty set also counts as failure, because sanitizeTree would otherwise drop every
    // android: attr from the styleables.
    if (p.waitFor() != 0 || attrs.isEmpty()) throw new IOException("aapt dump resources " + framework + " failed");
    return attrs;
  }

  // ---------------------------------------------------------------- 4. R.txt -> R.java
  static class SymbolTable {
    /**
     * The LinkedHashMap keeps symbols in R.txt order within each generated class.
     */
    final Map<String, String> values = new LinkedHashMap<>();   // "attr colorPrimary" -> "0x7f0300f0"
    final Map<String, String> javaTypes = new HashMap<>();      // "attr colorPrimary" -> "int" (or "int[]")

    /**
     * Reads lines of the form "javaType resType name value". The split limit of 4 keeps a
     * styleable's whole { .. } list in the value, and a repeated key keeps the last value.
     */
    static SymbolTable parse(Path rtxt) throws IOException {
      SymbolTable t = new SymbolTable();
      for (String line : Files.readAllLines(rtxt)) {
        line = line.trim();
        if (line.isEmpty()) continue;
        String[] parts = line.split(" ", 4);   // int attr name 0x7f.. | int[] styleable Name { 0x.., .. }
        String key = parts[1] + " " + parts[2];
        t.values.put(key, parts[3]);
        t.javaTypes.put(key, parts[0]);
      }
      return t;
    }

    /**
     * A live view of the keys, in R.txt order.
     */
    Set<String> keys() { return values.keySet(); }

    /** lib R.txt has styleable S_android_x but this table lacks it: add android.R.attr.x to S, sort, re-index. */
    void addMissingFrameworkAttrs(SymbolTable lib, Path androidAll) throws Exception {
      for (String key : lib.keys()) {
        // Considers only int children of styleables that this table does not already have; the
        // int[] arrays and other symbol types are skipped.
        if (values.containsKey(key) || !key.startsWith("styleable ") || !lib.javaTypes.get(key).equals("int")) continue;
        String child = key.substring("styleable ".length());
        int i = child.indexOf("_android_");
        // A child without _android_ names a non-framework attr, which aapt linked itself.
        if (i < 0) continue;
        String styleable = child.substring(0, i), attr = child.substring(i + "_android_".length());
        // The array must already exist here; a styleable that aapt did not produce is left alone.
        if (!values.containsKey("styleable " + styleable)) continue;
        int id = frameworkAttrId(androidAll, attr);
        // Before the array changes, each existing child index is turned back into the attr id it
        // points at, so the indexes can be recomputed after sorting. For example, with array
        // {0x7f030001, 0x7f030005} and Foo_a = 1, Foo_a maps to 0x7f030005.
        List<Integer> ids = parseArray(values.get("styleable " + styleable));
        Map<String, Integer> childIds = new LinkedHashMap<>();
        String prefix = "styleable " + styleable + "_";
        for (Map.Entry<String, String> e : values.entrySet())
          if (e.getKey().startsWith(prefix) && javaTypes.get(e.getKey()).equals("int"))
            childIds.put(e.getKey(), ids.get(Integer.parseInt(e.getValue())));
        childIds.put(key, id);
        javaTypes.put(key, "int");
        ids.add(id);
        // Sorted ascending because each child index is a position in the sorted array. For
        // example, adding 0x01010001 to the array above gives {0x01010001, 0x7f030001,
        // 0x7f030005}, so Foo_a becomes 2 and the new child 0.
        Collections.sort(ids);
        values.put("styleable " + styleable,
            ids.stream().map(x -> String.format("0x%08x", x)).collect(Collectors.joining(", ", "{ ", " }")));
        for (Map.Entry<String, Integer> e : childIds.entrySet())
          values.put(e.getKey(), String.valueOf(ids.indexOf(e.getValue())));
        System.out.println("[android] styleable " + styleable + ": added android:" + attr
            + " (0x" + Integer.toHexString(id) + ", not in framework-res.apk)");
      }
    }

    /**
     * Created at the first lookup and reused for every attr afterwards. Its null parent means
     * android.R is loaded only from androidAll, not from this program's class path.
     */
    static ClassLoader androidAllLoader;

    static int frameworkAttrId(Path androidAll, String attr) throws Exception {
      if (androidAllLoader == null) androidAllLoader = new URLClassLoader(new URL[] {androidAll.toUri().toURL()}, null);
      // getField throws when android-all has no such attr, which stops the build.
      return Class.forName("android.R$attr", false, androidAllLoader).getField(attr).getInt(null);
    }

    /**
     * Turns "{ 0x7f030001, 0x7f030005 }" into a list of two ints. Integer.decode reads both 0x hex
     * and decimal, and "{ }" gives an empty list.
     */
    static List<Integer> parseArray(String v) {
      List<Integer> ids = new ArrayList<>();
      for (String s : v.replace("{", "").replace("}", "").split(",")) {
        s = s.trim();
        if (!s.isEmpty()) ids.add(Integer.decode(s));
      }
      return ids;
    }

    /** Writes genDir/pkg/R.java with the given symbols (all when only is null); leaves an unchanged file alone. */
    Path writeR(Path genDir, String pkg, Set<String> only) throws IOException {
      // The TreeMap gives one nested class per resource type, in alphabetical order, each keeping
      // the table's order.
      Map<String, StringBuilder> byType = new TreeMap<>();
      for (Map.Entry<String, String> e : values.entrySet()) {
        // With a filter, symbols outside only are skipped, and names in only that the table lacks
        // are never written.
        if (only != null && !only.contains(e.getKey())) continue;
        String[] typeName = e.getKey().split(" ");
        byType.computeIfAbsent(typeName[0], k -> new StringBuilder())
            .append("    public static final ").append(javaTypes.get(e.getKey())).append(' ').append(typeName[1])
            .append(" = ").append(e.getValue()).append(";\n");
      }
      StringBuilder out = new StringBuilder("/* Generated by build-tools/AndroidResources.java from aapt's R.txt. */\n");
      out.append("package ").append(pkg).append(";\n\npublic final class R {\n");
      for (Map.Entry<String, StringBuilder> e : byType.entrySet())
        out.append("  public static final class ").append(e.getKey()).append(" {\n").append(e.getValue()).append("  }\n");
      out.append("}\n");
      Path f = genDir.resolve(pkg.replace('.', '/')).resolve("R.java");
      Files.createDirectories(f.getParent());
      // An unchanged file is not rewritten, so its modification time is kept.
      if (!Files.exists(f) || !Files.readString(f).equals(out.toString())) Files.writeString(f, out.toString());
      // The path is returned whether or not the file was written, so main still counts it as
      // current.
      return f;
    }
  }

  /**
   * Returns the package attribute of the first <manifest> element, matching across line breaks; a
   * manifest without one fails.
   */
  static String manifestPackage(Path manifest) throws IOException {
    Matcher m = Pattern.compile("<manifest[^>]*?\\spackage=\"([^\"]+)\"", Pattern.DOTALL).matcher(Files.readString(manifest));
    if (!m.find()) throw new IOException("no package in " + manifest);
    return m.group(1);
  }

  // ---------------------------------------------------------------- helpers
  static void run(List<String> cmd) throws Exception {
    // Output is read to the end before waitFor, with stderr merged in, so a full pipe cannot block
    // aapt.
    Process p = new ProcessBuilder(cmd).redirectErrorStream(true).start();
    String output = new String(p.getInputStream().readAllBytes(), StandardCharsets.UTF_8);
    int rc = p.waitFor();
    for (String line : output.split("\n"))
      if (!line.isBlank() && !line.startsWith("max res ")) System.out.println("[aapt] " + line);
    if (rc != 0) throw new IOException("aapt failed (exit " + rc + "): " + String.join(" ", cmd));
  }

  /**
   * Builds one string from all the arguments and then, for each root in the given order, a "path
   * size mtime" line per regular file, sorted by path. A missing root adds "path -", so the string
   * changes when that root later appears.
   */
  static String fingerprint(List<Path> roots) throws IOException {
    StringBuilder sb = new StringBuilder(opt.toString()).append('\n');
    for (Path root : roots) {
      if (!Files.exists(root)) { sb.append(root).append(" -\n"); continue; }
      try (Stream<Path> s = Files.walk(root)) {
        for (Path p : (Iterable<Path>) s.filter(Files::isRegularFile).sorted()::iterator)
          sb.append(p).append(' ').append(Files.size(p)).append(' ').append(Files.getLastModifiedTime(p).toMillis()).append('\n');
      }
    }
    return sb.toString();
  }

  /**
   * Returns true only when d has no entries at all, hidden files included.
   */
  static boolean isEmptyDir(Path d) throws IOException {
    try (Stream<Path> s = Files.list(d)) { return s.findAny().isEmpty(); }
  }

  /**
   * Deletes p and everything under it; a missing p is not an error. Reverse order puts each child
   * before its parent, so every directory is empty when it is deleted.
   */
  static void deleteTree(Path p) throws IOException {
    if (!Files.exists(p)) return;
    try (Stream<Path> s = Files.walk(p)) {
      for (Path x : (Iterable<Path>) s.sorted(Comparator.reverseOrder())::iterator) Files.delete(x);
    }
  }
}
