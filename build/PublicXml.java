import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.TreeMap;
import java.util.TreeSet;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;

/**
 * Build step: writes values/public.xml into a copy of res/ so that aapt gives each resource that
 * res/ defines the id that R.java holds for it. Usage: java build/PublicXml.java R.java resDir
 */
public class PublicXml {
    private static final Pattern CLASS = Pattern.compile("public static final class (\\w+)");
    private static final Pattern FIELD = Pattern.compile("public static final int\\s+(\\w+)\\s*=\\s*(0x[0-9a-fA-F]+|\\d+)");
    private static final Pattern NAMED = Pattern.compile("<(string-array|integer-array|string|color|dimen|bool|integer|array|style|attr|item|drawable|plurals)\\b([^>]*?)\\bname=\"([^\"]+)\"");
    private static final Pattern TYPE = Pattern.compile("\\btype=\"(\\w+)\"");
    private static final Pattern NEW_ID = Pattern.compile("@\\+id/(\\w+)");

    public static void main(String[] args) throws IOException {
        Map<String, Map<String, Long>> ids = new TreeMap<>();
        String type = null;
        for (String line : Files.readAllLines(Path.of(args[0]), StandardCharsets.UTF_8)) {
            Matcher c = CLASS.matcher(line);
            if (c.find()) {
                type = c.group(1);
                continue;
            }
            Matcher f = FIELD.matcher(line);
            if (type != null && f.find()) {
                String v = f.group(2);
                long id = v.startsWith("0x") ? Long.parseLong(v.substring(2), 16) : Long.parseLong(v);
                ids.computeIfAbsent(type, k -> new TreeMap<>()).put(f.group(1), id);
            }
        }
        Path res = Path.of(args[1]);
        Map<String, TreeSet<String>> defined = new TreeMap<>();
        TreeSet<String> valueIds = new TreeSet<>(); // ids that values/ defines; aapt wants the others defined for public
        try (Stream<Path> files = Files.walk(res)) {
            for (Path p : (Iterable<Path>) files.filter(Files::isRegularFile)::iterator) {
                String dir = p.getParent().getFileName().toString().split("-")[0];
                String file = p.getFileName().toString();
                if (!dir.equals("values")) {
                    int dot = file.indexOf('.');
                    defined.computeIfAbsent(dir, k -> new TreeSet<>()).add(dot < 0 ? file : file.substring(0, dot));
                }
                if (!file.endsWith(".xml")) {
                    continue;
                }
                String text = Files.readString(p, StandardCharsets.UTF_8);
                Matcher m = NEW_ID.matcher(text);
                while (m.find()) {
                    defined.computeIfAbsent("id", k -> new TreeSet<>()).add(m.group(1));
                }
                if (dir.equals("values")) {
                    m = NAMED.matcher(text);
                    while (m.find()) {
                        String kind = m.group(1);
                        if (kind.equals("item")) {
                            Matcher t = TYPE.matcher(m.group(2));
                            if (!t.find()) {
                                continue;
                            }
                            kind = t.group(1);
                        } else if (kind.endsWith("-array")) {
                            kind = "array";
                        }
                        if (!m.group(3).startsWith("android:")) {
                            defined.computeIfAbsent(kind, k -> new TreeSet<>()).add(m.group(3));
                            if (kind.equals("id")) valueIds.add(m.group(3));
                        }
                    }
                }
            }
        }
        StringBuilder out = new StringBuilder("<?xml version=\"1.0\" encoding=\"utf-8\"?>\n<resources>\n");
        for (Map.Entry<String, TreeSet<String>> e : defined.entrySet()) {
            Map<String, Long> known = ids.getOrDefault(e.getKey(), Map.of());
            for (String name : e.getValue()) {
                Long id = known.get(name.replace('.', '_'));
                if (id != null) {
                    out.append(String.format("  <public type=\"%s\" name=\"%s\" id=\"0x%08x\" />%n", e.getKey(), name, id));
                    if (e.getKey().equals("id") && !valueIds.contains(name)) {
                        out.append(String.format("  <item type=\"id\" name=\"%s\" />%n", name));
                    }
                }
            }
        }
        out.append("</resources>\n");
        Files.createDirectories(res.resolve("values"));
        Files.writeString(res.resolve("values/public.xml"), out.toString(), StandardCharsets.UTF_8);
    }
}
