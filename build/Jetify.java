// Jetifies the served arouter-api classes (built against the old support library) as the app's
// Android build did: their support-library names become the androidx classes, so the router sets
// its extras as arguments on the app's androidx fragments. Run by the pom after aapt.sh unpacks
// the AARs, with ASM from the test classpath: java Jetify.java <dir of classes>
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.List;
import java.util.Map;
import java.util.stream.Collectors;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.Opcodes;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.SimpleRemapper;

public class Jetify {

    /**
     * The only argument is the directory of unpacked classes. It is read as args[0], so a run with
     * no argument fails before any file is touched.
     */
    public static void main(String[] args) throws Exception {
        // Keys are internal names with slashes. SimpleRemapper renames a type only on an exact key
        // match, so a nested class such as Fragment$SavedState keeps its old name unless it is
        // listed.
        SimpleRemapper remapper = new SimpleRemapper(Opcodes.ASM9, Map.of(
                "android/support/v4/app/Fragment", "androidx/fragment/app/Fragment",
                "android/support/v4/app/ActivityCompat", "androidx/core/app/ActivityCompat",
                "android/support/v4/app/ActivityOptionsCompat", "androidx/core/app/ActivityOptionsCompat",
                "android/support/annotation/NonNull", "androidx/annotation/NonNull",
                "android/support/annotation/Nullable", "androidx/annotation/Nullable",
                "android/support/annotation/RequiresApi", "androidx/annotation/RequiresApi"));
        // Every .class file under the directory is collected, at any depth.
        List<Path> classes = Files.walk(Paths.get(args[0]))
                .filter(p -> p.toString().endsWith(".class")).collect(Collectors.toList());
        for (Path p : classes) {
            // With flags 0 nothing is recomputed. Renaming changes only names, so the existing
            // frames and maximum sizes stay valid.
            ClassWriter writer = new ClassWriter(0);
            new ClassReader(Files.readAllBytes(p)).accept(new ClassRemapper(writer, remapper), 0);
            // Each file is overwritten in place. A second run changes nothing, since the new names
            // match no key.
            Files.write(p, writer.toByteArray());
        }
    }
}
