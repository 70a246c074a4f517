import java.io.ByteArrayInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.StandardCopyOption;
import java.util.stream.Stream;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipInputStream;

/**
 * Build step: Maven puts no AAR on a class path, so this copies the classes of each AAR's
 * classes.jar into a class folder. Usage: java build/UnpackAar.java aarDir classesDir
 */
public class UnpackAar {
    public static void main(String[] args) throws IOException {
        Path out = Path.of(args[1]);
        try (Stream<Path> aars = Files.list(Path.of(args[0]))) {
            for (Path aar : (Iterable<Path>) aars.filter(p -> p.toString().endsWith(".aar"))::iterator) {
                try (ZipFile zip = new ZipFile(aar.toFile())) {
                    ZipEntry jar = zip.getEntry("classes.jar");
                    if (jar == null) {
                        continue;
                    }
                    byte[] bytes;
                    try (InputStream in = zip.getInputStream(jar)) {
                        bytes = in.readAllBytes();
                    }
                    try (ZipInputStream classes = new ZipInputStream(new ByteArrayInputStream(bytes))) {
                        for (ZipEntry e; (e = classes.getNextEntry()) != null; ) {
                            if (e.isDirectory() || !e.getName().endsWith(".class")) {
                                continue;
                            }
                            Path target = out.resolve(e.getName());
                            Files.createDirectories(target.getParent());
                            Files.copy(classes, target, StandardCopyOption.REPLACE_EXISTING);
                        }
                    }
                }
            }
        }
    }
}
