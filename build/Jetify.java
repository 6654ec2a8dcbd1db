import org.objectweb.asm.ClassReader;
import org.objectweb.asm.ClassWriter;
import org.objectweb.asm.commons.ClassRemapper;
import org.objectweb.asm.commons.Remapper;

import java.io.ByteArrayOutputStream;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.Map;
import java.util.zip.ZipEntry;
import java.util.zip.ZipInputStream;
import java.util.zip.ZipOutputStream;

/**
 * Rewrites, in place, a jar's references to the old support library into the AndroidX classes
 * (what Jetifier does), so the viewpagerindicator and caldroid AARs meet AndroidX's ViewPager and
 * fragments. Usage: java -cp asm.jar:asm-commons.jar build/Jetify.java classes.jar...
 */
public class Jetify {
    /**
     * Keys and values are JVM internal names, with '/' rather than '.'. Map.of throws at class
     * initialisation on a duplicate key, and its fixed-argument overloads take at most ten pairs.
     */
    static final Map<String, String> CLASSES = Map.of(
            "android/support/v4/view/ViewPager", "androidx/viewpager/widget/ViewPager",
            "android/support/v4/view/PagerAdapter", "androidx/viewpager/widget/PagerAdapter",
            "android/support/v4/view/MotionEventCompat", "androidx/core/view/MotionEventCompat",
            "android/support/v4/view/ViewConfigurationCompat", "androidx/core/view/ViewConfigurationCompat",
            "android/support/annotation/Nullable", "androidx/annotation/Nullable");

    /**
     * Nested classes keep their suffix. For example,
     * "android/support/v4/view/ViewPager$OnPageChangeListener" becomes
     * "androidx/viewpager/widget/ViewPager$OnPageChangeListener". A name that matches neither the
     * table nor the fragment rule comes back unchanged.
     */
    static String map(String name) {
        // Splitting at the first '$' carries every deeper nesting level along in rest.
        int nested = name.indexOf('$');
        String outer = nested < 0 ? name : name.substring(0, nested);
        String rest = nested < 0 ? "" : name.substring(nested);
        if (CLASSES.containsKey(outer)) {
            return CLASSES.get(outer) + rest;
        }
        // The prefix test also catches every class whose simple name starts with "Fragment". For
        // example, "android/support/v4/app/FragmentManager" becomes
        // "androidx/fragment/app/FragmentManager". DialogFragment needs its own equality test.
        return outer.startsWith("android/support/v4/app/Fragment") || outer.equals("android/support/v4/app/DialogFragment")
                ? "androidx/fragment/app/" + outer.substring("android/support/v4/app/".length()) + rest : name;
    }

    public static void main(String[] jars) throws Exception {
        // ClassRemapper passes every internal name it meets through this, including supers,
        // fields, descriptors, signatures and annotations.
        Remapper remapper = new Remapper() {
            @Override
            public String map(String internalName) {
                return Jetify.map(internalName);
            }
        };
        // Each jar is rewritten on its own. With no arguments nothing happens.
        for (String jar : jars) {
            // The new jar is built in memory and only written after the input is closed. If a
            // class fails to parse, the exception ends the run before the file is touched.
            ByteArrayOutputStream result = new ByteArrayOutputStream();
            try (ZipInputStream in = new ZipInputStream(Files.newInputStream(Path.of(jar)));
                 ZipOutputStream out = new ZipOutputStream(result)) {
                for (ZipEntry entry; (entry = in.getNextEntry()) != null; ) {
                    // Reads only the current entry, up to its end.
                    byte[] bytes = in.readAllBytes();
                    if (entry.getName().endsWith(".class")) {
                        // Flags 0 means frames and stack sizes are copied, with their type names
                        // remapped, rather than recomputed. So no referenced class has to be
                        // loaded.
                        ClassWriter writer = new ClassWriter(0);
                        new ClassReader(bytes).accept(new ClassRemapper(writer, remapper), 0);
                        bytes = writer.toByteArray();
                    }
                    // A fresh entry keeps the name and order but not the original timestamps,
                    // comments or stored method. Directory entries pass through with no bytes.
                    out.putNextEntry(new ZipEntry(entry.getName()));
                    out.write(bytes);
                }
            }
            Files.write(Path.of(jar), result.toByteArray());
        }
    }
}
